/*
 * Tracks a displayed month as a timestamp and stores check-in records and diary lists as JSON
 * strings in MMKV storage reached through MmkvHelper. The two month methods shift dateLiveData by
 * one calendar month and then copy the result into selectedDate, so observers of the LiveData and
 * readers of selectedDate end up with the same value. The load and save methods keep no state in
 * the ViewModel: each call builds a new Gson, and a blank stored string gives back an empty
 * mutable collection.
 */
package com.torrerix.education.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.util.CalendarUtil
import com.torrerix.education.data.CheckInDate
import com.torrerix.education.data.CheckInDiary

import java.util.Calendar

import unnamed.MmkvHelper
import unnamed.StringDecoder

class CheckInDiaryViewModel : ViewModel() {
    // 用于存储和更新当前显示的日期
    val dateLiveData = MutableLiveData<Long>(CalendarUtil.getStartOfDay(System.currentTimeMillis()))
    /**
     * Set in init from the same CalendarUtil.getStartOfDay call that seeds dateLiveData, and after
     * each month move it matches dateLiveData again.
     */
    var selectedDate: Long = 0

    init {
        // 初始化当前日期
        selectedDate = CalendarUtil.getStartOfDay(System.currentTimeMillis())
    }

    // 移动到下一个月
    fun moveToNextMonth() {
        // When dateLiveData holds null, the step starts from the current day's start instead.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = dateLiveData.value ?: CalendarUtil.getStartOfDay(System.currentTimeMillis())
        }
        calendar.run {
            // Calendar.add clamps the day to the target month's length, so a January 31 timestamp
            // becomes the last day of February rather than rolling into March.
            add(Calendar.MONTH, 1)
            dateLiveData.value = timeInMillis
        }

        // Reads back the value just set synchronously on the line above, so selectedDate is the
        // shifted month.
        selectedDate = dateLiveData.value ?: CalendarUtil.getStartOfDay(System.currentTimeMillis())

        // postValue hands the same timestamp to observers again later, on the main thread.
        dateLiveData.postValue(selectedDate)
    }

    // 移动到上一个月
    fun moveToPreviousMonth() {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = dateLiveData.value ?: CalendarUtil.getStartOfDay(System.currentTimeMillis())
        }
        calendar.run {
            // The same clamping applies going back: March 31 minus one month gives the last day of
            // February.
            add(Calendar.MONTH, -1)
            dateLiveData.value = timeInMillis
        }

        selectedDate = dateLiveData.value ?: CalendarUtil.getStartOfDay(System.currentTimeMillis())

        dateLiveData.postValue(selectedDate)
    }

    fun loadCheckInDates(context: Context): MutableMap<Long, CheckInDate> {
        // The "" default and the elvis fallback both lead a missing entry into the empty-map
        // branch below.
        val json = MmkvHelper.getMmkv(context).getString(StringDecoder.decode(""), "") ?: ""
        val checkInDates: MutableMap<Long, CheckInDate> = if (json.isNotBlank()) {
            // Gson writes map keys as JSON strings; this runtime type lets it parse them back into
            // Long keys with CheckInDate values.
            val type = object : TypeToken<MutableMap<Long, CheckInDate>>() {}.type
            Gson().fromJson(json, type)
        } else {
            mutableMapOf()
        }
        return checkInDates
    }

    fun saveCheckInDates(context: Context,checkInDates: Map<Long, CheckInDate>) {
        // The whole map is written as one string, replacing whatever was stored under the key.
        val json = Gson().toJson(checkInDates)
        MmkvHelper.getMmkv(context).putString(StringDecoder.decode(""), json)
    }

    fun loadDiaries(context: Context): MutableList<CheckInDiary> {
        val json = MmkvHelper.getMmkv(context).getString(StringDecoder.decode(""), "") ?: ""
        val diaries: MutableList<CheckInDiary> = if (json.isNotBlank()) {
            // The TypeToken keeps the element type, so list items come back as CheckInDiary
            // objects rather than generic maps.
            val type = object : TypeToken<MutableList<CheckInDiary>>() {}.type
            Gson().fromJson(json, type)
        } else {
            mutableListOf()
        }
        return diaries
    }

    fun loadDiaryCopy(context: Context): MutableList<CheckInDiary> {
        val json = MmkvHelper.getMmkv(context).getString(StringDecoder.decode(""), "") ?: ""
        val diariesCopy: MutableList<CheckInDiary> = if (json.isNotBlank()) {
            val type = object : TypeToken<MutableList<CheckInDiary>>() {}.type
            Gson().fromJson(json, type)
        } else {
            mutableListOf()
        }
        return diariesCopy
    }

    fun saveDiaries(context: Context, diaries: MutableList<CheckInDiary>) {
        val json = Gson().toJson(diaries)
        MmkvHelper.getMmkv(context).putString(StringDecoder.decode(""), json)
    }

    fun saveDiaryCopy(context: Context, diariesCopy: MutableList<CheckInDiary>) {
        val json = Gson().toJson(diariesCopy)
        MmkvHelper.getMmkv(context).putString(StringDecoder.decode(""), json)
    }

}
