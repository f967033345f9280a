/*
 * Keeps a Long-to-Long map as one JSON string in MMKV. loadRhythmRecords parses it back, and
 * saveRhythmRecords overwrites it with the full map passed in.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.MmkvManager
import unnamed.StringUtils
import unnamed.Strings

class RhythmPracticeViewModel   : ViewModel(){
    fun loadRhythmRecords(context: Context): MutableMap<Long, Long> {
        val mmkv = MmkvManager.getMMKV(context)
        val jsonString = mmkv.getString(Strings.get(""), "") ?: ""
        
        return if (!StringUtils.isEmpty(jsonString)) {
            val gson = Gson()
            // JSON object keys are strings, so the TypeToken lets Gson convert them back into Long
            // keys.
            gson.fromJson(jsonString, object : TypeToken<MutableMap<Long, Long>>() {}.type)
        } else {
            mutableMapOf()
        }
    }

     fun saveRhythmRecords(context: Context, map: Map<Long, Long>) {
        val gson = Gson()
        val jsonString = gson.toJson(map)
        
        val mmkv = MmkvManager.getMMKV(context)
        mmkv.putString(Strings.get(""), jsonString)
    }
}
