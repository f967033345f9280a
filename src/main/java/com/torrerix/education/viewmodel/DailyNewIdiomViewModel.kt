/*
 * Keeps two lists of DailyIdiomData in MMKV as Gson JSON strings, each under a key returned by
 * StringDecryptor.decrypt. The load methods turn a blank or missing string into a new empty list.
 * The save methods overwrite the stored string with the JSON of the whole list, so a caller
 * changes a list by loading it, editing it and saving it back.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.education.data.DailyIdiomData
import unnamed.MmkvProvider
import unnamed.StringDecryptor
import unnamed.StringUtils

class DailyNewIdiomViewModel : ViewModel() {

    /**
     * A blank stored string gives a new empty list, so this never returns null for that case. The
     * anonymous TypeToken keeps the generic element type, so Gson builds DailyIdiomData objects
     * rather than maps.
     */
    fun loadSavedIdioms(context: Context): MutableList<DailyIdiomData> {
        val preferences = MmkvProvider.getMmkv(context)
        val json = preferences.getString(StringDecryptor.decrypt(""), "") ?: ""
        return if (StringUtils.isBlank(json)) {
            mutableListOf()
        } else {
            Gson().fromJson(json, object : TypeToken<MutableList<DailyIdiomData>>() {}.type)
        }
    }

    /**
     * Clears the loaded copies and saves them, which stores the JSON of an empty list under each
     * save method's key rather than removing the entries.
     */
    fun resetIdioms(context: Context) {
        val savedIdioms: MutableList<DailyIdiomData> = loadSavedIdioms(context)
        val pendingIdioms: MutableList<DailyIdiomData> = loadPendingIdioms(context)
        savedIdioms.clear()
        pendingIdioms.clear()
        saveDailyIdioms(context, savedIdioms)  // 保存空数组
        savePendingIdioms(context, pendingIdioms)
    }

    fun loadPendingIdioms(context: Context): MutableList<DailyIdiomData> {
        val preferences = MmkvProvider.getMmkv(context)
        val json = preferences.getString(StringDecryptor.decrypt(""), "") ?: ""
        return if (StringUtils.isBlank(json)) {
            mutableListOf()
        } else {
            Gson().fromJson(json, object : TypeToken<MutableList<DailyIdiomData>>() {}.type)
        }
    }

    fun saveDailyIdioms(context: Context, idioms: List<DailyIdiomData>) {
        val preferences = MmkvProvider.getMmkv(context)
        preferences.putString(
            StringDecryptor.decrypt(""),
            Gson().toJson(idioms)
        )
    }

    fun savePendingIdioms(context: Context, idioms: MutableList<DailyIdiomData>) {
        val preferences = MmkvProvider.getMmkv(context)
        preferences.putString(
            StringDecryptor.decrypt(""),
            Gson().toJson(idioms)
        )
    }
}
