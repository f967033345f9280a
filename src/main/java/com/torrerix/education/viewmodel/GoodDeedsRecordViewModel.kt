/*
 * Keeps a month-stepped date as LiveData and stores two lists as Gson JSON in MMKV. The month
 * methods read selectedDate, shift it by one calendar month, write it back, copy it into
 * dateMillis and post it again. The load methods parse the stored string with the token classes at
 * the bottom, and give an empty mutable list when nothing is stored. The save methods serialize
 * the whole list and overwrite the stored string.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.util.CalendarUtil
import com.torrerix.education.data.HobbyCheckData
import java.util.Calendar
import unnamed.MMKVHelper
import unnamed.StringUtils
import unnamed.text

class GoodDeedsRecordViewModel : ViewModel() {

    // 存储当前显示的月份的日期

    val selectedDate = MutableLiveData<Long>(CalendarUtil.day(System.currentTimeMillis()))
    /**
     * Starts from the same CalendarUtil.day value as selectedDate and changes only in the two
     * month methods, so callers can read the current date without observing LiveData.
     */
    var dateMillis = CalendarUtil.day(System.currentTimeMillis())



    // 切换到上一个月
    fun moveToPreviousMonth() {
        Calendar.getInstance().apply {
            // If selectedDate holds null, the shift starts from today's day value.
            timeInMillis = selectedDate.value ?: CalendarUtil.day(System.currentTimeMillis())
            // Calendar.add rolls the year and clamps the day. For example, January minus one month
            // gives December of the year before, and March 31 gives the last day of February.
            add(Calendar.MONTH, -1)
            // setValue is synchronous, so the next read of selectedDate already sees the shifted
            // time. It must run on the main thread.
            selectedDate.value = timeInMillis
        }
        dateMillis = selectedDate.value ?: CalendarUtil.day(System.currentTimeMillis())
        selectedDate.postValue(dateMillis)
    }

    // 切换到下一个月
    fun moveToNextMonth() {
        Calendar.getInstance().apply {
            timeInMillis = selectedDate.value ?: CalendarUtil.day(System.currentTimeMillis())
            // Same as the previous-month path with the opposite sign. For example, December plus
            // one month gives January of the next year.
            add(Calendar.MONTH, 1)
            selectedDate.value = timeInMillis
        }
        dateMillis = selectedDate.value ?: CalendarUtil.day(System.currentTimeMillis())
        selectedDate.postValue(dateMillis)
    }

    // 加载 List<String>
    fun loadStringList(context: Context): List<String> {
        val sharedPreferences = MMKVHelper.getMMKV(context)
        // A null from getString becomes an empty string, so a single isEmpty check covers both a
        // missing value and an empty one.
        val json = sharedPreferences.getString("".text(), "") ?: ""
        return if (!StringUtils.isEmpty(json)) {
            Gson().fromJson(json, StringListToken().type)
        } else {
            mutableListOf()
        }
    }

    // 加载 List<HobbyCheckData>
    fun loadHobbyChecks(context: Context): List<HobbyCheckData> {
        val sharedPreferences = MMKVHelper.getMMKV(context)
        val json = sharedPreferences.getString("".text(), "") ?: ""
        return if (!StringUtils.isEmpty(json)) {
            Gson().fromJson(json, HobbyCheckListToken().type)
        } else {
            mutableListOf()
        }
    }

    // 保存 List<String>
    fun saveStringList(context: Context, data: List<String>) {
        val json = Gson().toJson(data)
        MMKVHelper.getMMKV(context).putString("".text(), json)
    }

    // 保存 List<HobbyCheckData>
    fun saveHobbyChecks(context: Context, data: List<HobbyCheckData>) {
        val json = Gson().toJson(data)
        MMKVHelper.getMMKV(context).putString("".text(), json)
    }

}

/**
 * Each subclass keeps the full generic type at runtime, so Gson builds typed elements instead of
 * generic maps.
 */
class StringListToken : TypeToken<MutableList<String>>()
class HobbyCheckListToken : TypeToken<MutableList<HobbyCheckData>>()
