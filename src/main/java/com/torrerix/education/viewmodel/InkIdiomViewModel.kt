/*
 * Keeps a map of string keys to integer flags as one JSON string in MMKV. loadIdioms parses the
 * map, or returns an empty one when nothing is stored. saveIdiom loads that map, sets one entry
 * and writes the whole map back.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.IdiomConstants
import unnamed.MmkvManager
import unnamed.StringUtils
import unnamed.Strings

class InkIdiomViewModel  : ViewModel(){

    fun loadIdioms(context: Context): MutableMap<String, Int> {
        val mmkv = MmkvManager.getMMKV(context)
        val jsonString = mmkv.getString(Strings.get(""), "") ?: ""

        return if (!StringUtils.isEmpty(jsonString)) {
            val gson = Gson()
            gson.fromJson(jsonString, object : TypeToken<MutableMap<String, Int>>() {}.type)
        } else {
            mutableMapOf()
        }
    }

    fun saveIdiom(context: Context, flag: Int) {
        // Loading first keeps all other stored entries, and any existing value under the same key
        // is replaced.
        val map = loadIdioms(context)
        map[IdiomConstants.idiomKey()] = flag
        val gson = Gson()
        val jsonString = gson.toJson(map)

        val mmkv = MmkvManager.getMMKV(context)
        mmkv.putString(Strings.get(""), jsonString)
    }


}
