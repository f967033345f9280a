/*
 * Stores a list of Event as Gson JSON in MMKV. Loading gives an empty mutable list when nothing is
 * stored, and saving replaces the whole stored string.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.education.data.Event
import unnamed.MMKVHelper
import unnamed.StringUtils
import unnamed.text

class GuestsSeatedViewModel : ViewModel() {
    // 加载 Events
    fun loadEvents(context: Context): MutableList<Event> {
        val sharedPreferences = MMKVHelper.getMMKV(context)
        val json = sharedPreferences.getString("".text(), "") ?: ""
        return if (!StringUtils.isEmpty(json)) {
            // EventListToken gives Gson the full MutableList<Event> type, so each element becomes
            // an Event object.
            Gson().fromJson(json, EventListToken().type)
        } else {
            mutableListOf()
        }
    }

    // 保存 Events
    fun saveEvents(context: Context, data: List<Event>) {
        val json = Gson().toJson(data)
        MMKVHelper.getMMKV(context).putString("".text(), json)
    }
}

class EventListToken : TypeToken<MutableList<Event>>()
