/*
 * Keeps StepMusicSheetData entries as one JSON list in MMKV. saveSheet reads the whole list
 * through loadSheets, changes it and writes it back.
 */
package com.torrerix.education.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.education.data.StepMusicSheetData

import unnamed.MmkvHelper
import unnamed.StringUtils
import unnamed.Strings

class StepMusicSheetViewModel : ViewModel() {

    fun loadSheets(context: Context): MutableList<StepMusicSheetData> {
        val json = MmkvHelper.getMMKV(context)
            .getString(Strings.text(""), "").orEmpty()

        return if (!StringUtils.isEmpty(json)) {
            val type = object : TypeToken<MutableList<StepMusicSheetData>>() {}.type
            Gson().fromJson(json, type)
        } else {
            mutableListOf()
        }
    }

    fun saveSheet(context: Context, data: StepMusicSheetData) {
        val list = loadSheets(context)
        // Inserting at index 0 keeps the newest first: saving C onto [B, A] stores [C, B, A].
        list.add(0, data)
        val json = Gson().toJson(list)
        MmkvHelper.getMMKV(context)
            .putString(Strings.text(""), json)
    }

    companion object {
        private val KEY_FIRST = Strings.text("")

        private val KEY_SECOND = Strings.text("")
    }
}
