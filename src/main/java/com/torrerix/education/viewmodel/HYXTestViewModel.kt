/*
 * Stores a Long-to-Int map as Gson JSON in MMKV. Every loaded map, whether parsed or empty, is
 * wrapped with a default of 0.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.MMKVHelper
import unnamed.StringUtils
import unnamed.text

class HYXTestViewModel {
    // 加载日期映射
    fun loadDateMap(context: Context): MutableMap<Long, Int> {
        val sharedPreferences = MMKVHelper.getMMKV(context)
        val json = sharedPreferences.getString("".text(), "") ?: ""
        return if (!StringUtils.isEmpty(json)) {
            val data: MutableMap<Long, Int> =
                Gson().fromJson(json, DateMapToken().type)
            // withDefault affects only getValue. For a missing key, getValue returns 0, but get
            // and [] still return null.
            data.withDefault { 0 }
        } else {
            mutableMapOf<Long, Int>().withDefault { 0 }
        }
    }

    // 保存日期映射
    fun saveDateMap(context: Context, data: Map<Long, Int>) {
        // Gson writes the Long keys as JSON property names, and DateMapToken lets loading turn
        // them back into Long.
        val json = Gson().toJson(data)
        MMKVHelper.getMMKV(context).putString("".text(), json)
    }
}

class DateMapToken : TypeToken<MutableMap<Long, Int>>()
