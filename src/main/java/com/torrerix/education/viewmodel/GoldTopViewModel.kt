/*
 * Stores countdown timers in MMKV as a Gson JSON list and returns them filtered and sorted.
 * loadTimerList drops timers whose end day is before today and orders the rest by end date.
 * addTimer and updateTimer both start from that filtered list, change it and write the whole list
 * back, so any save also removes expired timers from storage.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.education.data.GoldTopTimerData
import java.util.Calendar
import unnamed.CompareUtil
import unnamed.MMKVUtil
import unnamed.StringDecoder
import unnamed.StringUtils

class GoldTopViewModel : ViewModel() {
    fun loadTimerList(context: Context): MutableList<GoldTopTimerData> {
        val json = MMKVUtil.getMMKV(context).getString(StringDecoder.decode(""), "") ?: ""
        return if (!StringUtils.isBlank(json)) {
            val list: MutableList<GoldTopTimerData> =
                Gson().fromJson(
                    json,
                    object : TypeToken<MutableList<GoldTopTimerData>>() {}.type
                )
            // Midnight today in local time, the cut-off for the filter below.
            val curCalendar = Calendar.getInstance()
            curCalendar.set(Calendar.HOUR_OF_DAY, 0)
            curCalendar.set(Calendar.MINUTE, 0)
            curCalendar.set(Calendar.SECOND, 0)
            curCalendar.set(Calendar.MILLISECOND, 0)
            // Keep timers ending today or later, ordered by end date
            list.asSequence()
                .filter {
                    // Builds the end day from endTime's year, monthOfYear and dayOfMonth, then
                    // zeroes the time so only whole days are compared: a timer ending today is
                    // kept and one that ended yesterday is dropped.
                    val endCalendar = Calendar.getInstance()
                    endCalendar.set(
                        it.endTime.year,
                        it.endTime.monthOfYear,
                        it.endTime.dayOfMonth
                    )
                    endCalendar.set(Calendar.HOUR_OF_DAY, 0)
                    endCalendar.set(Calendar.MINUTE, 0)
                    endCalendar.set(Calendar.SECOND, 0)
                    endCalendar.set(Calendar.MILLISECOND, 0)
                    !endCalendar.before(curCalendar)
                }
                .sortedWith(Comparator { t1, t2 ->
                    val endCalendar1 = Calendar.getInstance()
                    endCalendar1.set(
                        t1.endTime.year,
                        t1.endTime.monthOfYear,
                        t1.endTime.dayOfMonth
                    )
                    val long1 = endCalendar1.timeInMillis
                    val endCalendar2 = Calendar.getInstance()
                    endCalendar2.set(
                        t2.endTime.year,
                        t2.endTime.monthOfYear,
                        t2.endTime.dayOfMonth
                    )
                    val long2 = endCalendar2.timeInMillis
                    CompareUtil.compareValues(long1, long2)
                })
                .toMutableList()
        } else {
            mutableListOf()
        }
    }

    fun updateTimer(context: Context, data: GoldTopTimerData, position: Int) {
        val timerList = loadTimerList(context)
        // position indexes the filtered, sorted list from loadTimerList, not the stored one, and
        // an out-of-range position throws IndexOutOfBoundsException. The updated timer goes to the
        // end, so stored order no longer follows end date until the next load sorts it.
        timerList.removeAt(position)
        timerList.add(data)
        val json = Gson().toJson(timerList)
        MMKVUtil.getMMKV(context)
            .putString(StringDecoder.decode(""), json)
    }

    fun addTimer(context: Context, data: GoldTopTimerData) {
        val timerList = loadTimerList(context)
        // The new timer is appended after the sorted ones, and loadTimerList sorts the list again
        // on the next read.
        timerList.add(data)
        val json = Gson().toJson(timerList)
        MMKVUtil.getMMKV(context)
            .putString(StringDecoder.decode(""), json)
    }
}
