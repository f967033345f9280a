/*
 * Keeps the month and date state for a drink-record calendar and stores a map from date to drink
 * amount in key-value storage. prevMonth and nextMonth shift currentDate by one month and move
 * selectedDate along with it. startDate stays at the day the view model was created.
 * getDrinkRecords parses the whole map from JSON, and recordDrink reads that map, sets one entry
 * and writes it all back.
 */
package com.torrerix.component.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.util.CalendarUtil

import java.util.Calendar

import unnamed.KVStorage
import unnamed.StringDecoder
import unnamed.StringUtils

class WalkEasilyDrinkViewModel : ViewModel() {
    val startDate = MutableLiveData(CalendarUtil.toDateMillis(System.currentTimeMillis()))
    val currentDate = MutableLiveData(CalendarUtil.toDateMillis(System.currentTimeMillis()))

    var selectedDate: Long

    init {
        selectedDate = CalendarUtil.toDateMillis(System.currentTimeMillis())
    }

    fun prevMonth() {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = currentDate.value ?: CalendarUtil.toDateMillis(System.currentTimeMillis())
        }
        // If currentDate is null, today is used instead. Calendar.add clamps the day, so 31 March
        // minus one month gives the last day of February.
        calendar.add(Calendar.MONTH, -1)
        currentDate.value = calendar.timeInMillis
        selectedDate = currentDate.value ?: CalendarUtil.toDateMillis(System.currentTimeMillis())
        // postValue queues the same value for the main thread, so observers may be notified a
        // second time.
        currentDate.postValue(selectedDate)
    }

    fun nextMonth() {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = currentDate.value ?: CalendarUtil.toDateMillis(System.currentTimeMillis())
        }
        calendar.add(Calendar.MONTH, 1)
        currentDate.value = calendar.timeInMillis
        selectedDate = currentDate.value ?: CalendarUtil.toDateMillis(System.currentTimeMillis())
        currentDate.postValue(selectedDate)
    }

    fun getDrinkRecords(context: Context): MutableMap<Long, Int> {
        val defaultMMKV = KVStorage.getKV(context)
        val jsonStr = defaultMMKV.getString(StringDecoder.decode(""), "") ?: ""
        return if (!StringUtils.isBlank(jsonStr)) {
            Gson().fromJson(jsonStr, object : TypeToken<MutableMap<Long, Int>>() {}.type)
        } else {
            mutableMapOf()
        }
    }

    fun recordDrink(haveDrink:Int, context: Context,date: Long) {
        val records = getDrinkRecords(context)
        // A second record for the same date replaces the earlier amount; it is not added to it.
        records[date] = haveDrink
        val json = Gson().toJson(records)
        val defaultMMKV = KVStorage.getKV(context)
        defaultMMKV.putString(StringDecoder.decode(""), json)
    }
}
