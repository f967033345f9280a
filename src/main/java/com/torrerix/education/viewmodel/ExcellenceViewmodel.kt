/*
 * Holds the selected day for a plan screen and stores plans in MMKV as Gson JSON of a map from day
 * millis to plan lists. The day is kept twice: as LiveData for observers and as selectedDate for
 * direct reads, and the stepping methods and setDate update both. addPlan reads the whole map
 * through loadPlanMap, appends one plan and writes the whole string back, while savePlanMap
 * replaces the stored map with the caller's map.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.util.CalendarUtil
import com.torrerix.education.data.ExcellencePlanData
import unnamed.MMKVUtil
import unnamed.StringDecoder
import unnamed.StringUtils

class ExcellenceViewmodel : ViewModel() {
    /**
     * Starts at CalendarUtil.toDateMillis of the current time, the same start value selectedDate
     * gets.
     */
    val dateData =
        MutableLiveData(CalendarUtil.toDateMillis(System.currentTimeMillis()))

    val date: LiveData<Long> = dateData

    var selectedDate =
        CalendarUtil.toDateMillis(System.currentTimeMillis())

    fun stepBackDate() {
        // Moves back 86,400,000 ms, which is one day, so 86,400,000 becomes 0; a null value stays
        // null. Assigning value directly must happen on the main thread.
        dateData.value = dateData.value?.minus((24 * 3600) * 1000)
        // Falls back to today when the LiveData holds null.
        selectedDate =
            dateData.value ?: CalendarUtil.toDateMillis(System.currentTimeMillis())
    }

    fun setDate(date: Long) {
        selectedDate = date
        // postValue is applied later on the main thread, so right after this call selectedDate
        // already holds date while dateData.value may still hold the old day.
        dateData.postValue(date)
    }

    fun stepForwardDate() {
        dateData.value = dateData.value?.plus((24 * 3600) * 1000)
        selectedDate =
            dateData.value ?: CalendarUtil.toDateMillis(System.currentTimeMillis())
    }

    fun addPlan(
        excellencePlanData: ExcellencePlanData,
        date: Long,
        context: Context
    ) {
        val map = loadPlanMap(context)
        // A day not yet in the map gets a new list, so the first plan added for a day creates that
        // day's entry.
        val list = map[date] ?: mutableListOf()
        list.add(excellencePlanData)
        map[date] = list

        val json = Gson().toJson(map)
        MMKVUtil.getMMKV(context).putString(StringDecoder.decode(""), json)
    }

    fun loadPlanMap(context: Context): MutableMap<Long, MutableList<ExcellencePlanData>> {
        val json = MMKVUtil.getMMKV(context).getString(StringDecoder.decode(""), "") ?: ""
        // Gson writes the Long keys as JSON strings, and the TypeToken turns them back into Long
        // keys; blank storage gives a new empty map.
        return if (!StringUtils.isBlank(json)) Gson().fromJson(
            json,
            object :
                TypeToken<MutableMap<Long, MutableList<ExcellencePlanData>>>() {}.type
        ) else {
            mutableMapOf()
        }
    }

    fun savePlanMap(
        planMap: Map<Long, List<ExcellencePlanData>>,
        context: Context
    ) {
        val json = Gson().toJson(planMap)
        MMKVUtil.getMMKV(context).putString(StringDecoder.decode(""), json)
    }
}
