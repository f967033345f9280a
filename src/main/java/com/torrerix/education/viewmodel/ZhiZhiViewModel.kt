/*
 * Tracks a month timestamp for a calendar screen and stores task lists for each day in MMKV as
 * Gson JSON. selectedDate is the observed value and currentMillis is a plain copy that the
 * month-stepping methods keep in step with it, while setCurrentMillis changes only the copy.
 * loadTasks reads the stored map as a whole and saveTasks overwrites it as a whole. getWeeks
 * builds labelled day entries for the current real month, not for the selected one.
 */
package com.torrerix.education.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.util.CalendarUtil
import com.torrerix.education.data.TaskData
import com.torrerix.education.data.WeeksData

import java.util.Calendar

import unnamed.MmkvHelper
import unnamed.StringDecoder

class ZhiZhiViewModel : ViewModel() {
    // 当前月份状态
    val selectedDate = MutableLiveData<Long>(CalendarUtil.getNow(System.currentTimeMillis()))
    private var currentMillis = CalendarUtil.getNow(System.currentTimeMillis())

    // 获取当前月份时间戳
    fun getMillis(): Long = currentMillis

    // 切换到上个月
    fun goToPreviousMonth() {
        // Calendar.add clamps the day, so stepping back one month from 31 March gives the last day
        // of February.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = selectedDate.value ?: currentMillis
        }

        calendar.add(Calendar.MONTH, -1)
        // setValue notifies observers at once and must run on the main thread, and the postValue
        // below dispatches the same value again later.
        selectedDate.value = calendar.timeInMillis
        currentMillis = selectedDate.value ?: CalendarUtil.getNow(System.currentTimeMillis())
        selectedDate.postValue(currentMillis)
    }

    // 切换到下个月
    fun goToNextMonth() {
        val calendar = Calendar.getInstance().apply {
            // Unlike goToPreviousMonth, a null value here falls back to CalendarUtil.getNow rather
            // than to currentMillis.
            timeInMillis = selectedDate.value ?: CalendarUtil.getNow(System.currentTimeMillis())
        }

        calendar.add(Calendar.MONTH, 1)
        selectedDate.value = calendar.timeInMillis
        currentMillis = selectedDate.value ?: CalendarUtil.getNow(System.currentTimeMillis())
        selectedDate.postValue(currentMillis)
    }
    
    // 加载任务数据
    fun loadTasks(context: Context): Map<Long, List<TaskData>> {
        val mmkv = MmkvHelper.getMmkv(context)
        val tasksJson = mmkv.getString(StringDecoder.decode(""), "") ?: ""
        
        return if (tasksJson.isNotBlank()) {
            val gson = Gson()
            // The TypeToken keeps the generic types, so Gson turns the JSON object's keys back
            // into Long values.
            val type = object : TypeToken<Map<Long, List<TaskData>>>() {}.type
            gson.fromJson<Map<Long, List<TaskData>>>(tasksJson, type)
        } else {
            mutableMapOf<Long, List<TaskData>>()
        }
    }
    
    // 保存任务数据
    fun saveTasks(context: Context, tasks: Map<Long, List<TaskData>>) {
        val gson = Gson()
        val json = gson.toJson(tasks)
        val mmkv = MmkvHelper.getMmkv(context)
        mmkv.putString(StringDecoder.decode(""), json)
    }
    
    // 获取每周数据
    fun getWeeks(): List<WeeksData> {
        val nowCalendar = Calendar.getInstance().apply {
            // 设置当前时间
            timeInMillis = CalendarUtil.getNow(System.currentTimeMillis())
        }
        val daysData = CalendarUtil.getDaysData(
            nowCalendar[Calendar.YEAR],
            nowCalendar[Calendar.MONTH] + 1
        )
        
        // 星期几对应的文字，键为Calendar.DAY_OF_WEEK
        val daysText = mapOf(
            1 to StringDecoder.decode(""),
            2 to StringDecoder.decode(""),
            3 to StringDecoder.decode(""),
            4 to StringDecoder.decode(""),
            5 to StringDecoder.decode(""),
            6 to StringDecoder.decode(""),
            7 to StringDecoder.decode("")
        )
        
        val dataList = mutableListOf<WeeksData>()
        daysData.forEach {
            // Only entries not flagged isGrey are kept. Each kept entry gets the label for its
            // weekday, where Calendar.SUNDAY is 1 and SATURDAY is 7, or an empty label if none
            // matches.
            if (!it.isGrey) {
                val millsCalendar = Calendar.getInstance().apply {
                    timeInMillis = it.date
                }
                dataList.add(WeeksData(
                    it.day,
                    it.date,
                    daysText[millsCalendar[Calendar.DAY_OF_WEEK]] ?: "",
                    1
                ))
            }
        }

        return dataList
    }

    // 设置当前月份
    fun setCurrentMillis(millis: Long) {
        currentMillis = millis
    }
}
