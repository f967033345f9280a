/*
 * Tracks study plans in MMKV: a JSON list of LearnPlanData, plan counts, a per-day planned flag
 * and a stored day stamp. recordPlan is the counting write path. It reads the recent count through
 * getRecentPlanCount and the value from getPlanLimit, then writes the new count, today's flag and
 * today's day start. Day boundaries come from CalendarUtil.getDayStart on the current time.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.CalenderData
import com.torrerix.component.util.CalendarUtil
import com.torrerix.education.data.LearnPlanData
import unnamed.MmkvManager
import unnamed.StringUtils
import unnamed.Strings

class LeanPlanViewmodel : ViewModel() {
    /**
     * Calendar dates held in memory for callers; no method here reads or writes it.
     */
    var dates: MutableList<CalenderData.Date> = mutableListOf<CalenderData.Date>()


    fun getRecentPlanCount(context: Context): Int {
        val lastPlanTime = MmkvManager.getMMKV(context).getLong(Strings.get(""), 0)
        val today = CalendarUtil.getDayStart(System.currentTimeMillis())
        // Day starts are compared. A stamp from yesterday's start differs by exactly 86,400,000 ms
        // and keeps the count, while one from two days back differs by 172,800,000 ms and yields
        // 0.
        return if (lastPlanTime == 0L || today - lastPlanTime > 24 * 60 * 60 * 1000L) {
            0  // Not planned in the last 24 hours
        } else {
            MmkvManager.getMMKV(context).getInt(Strings.get(""), 0)
        }
    }

    fun isPlannedToday(context: Context): Boolean {
        val today = CalendarUtil.getDayStart(System.currentTimeMillis())
        // Appending the day start to the key gives each day its own flag, which defaults to false.
        return MmkvManager.getMMKV(context).getBoolean(Strings.get("") + today, false)
    }

    fun incrementPlanCount(context: Context) {
        val currentCount = getPlanCount(context)
        MmkvManager.getMMKV(context).putInt(Strings.get(""), currentCount + 1)
    }

    fun getPlanCount(context: Context): Int {
        return MmkvManager.getMMKV(context).getInt(Strings.get(""), 0)
    }

    fun loadLearnPlans(context: Context): List<LearnPlanData> {
        val mmkv = MmkvManager.getMMKV(context)
        val jsonString = mmkv.getString(Strings.get(""), "") ?: ""
        return if (!StringUtils.isEmpty(jsonString)) {
            Gson().fromJson(jsonString, object : TypeToken<List<LearnPlanData>>() {}.type)
        } else {
            mutableListOf<LearnPlanData>()
        }
    }

    fun getPlanLimit(context: Context): Int {
        return MmkvManager.getMMKV(context).getInt(Strings.get(""), 0)
    }

    fun recordPlan(context: Context, isPlan: Boolean) {
        val today = CalendarUtil.getDayStart(System.currentTimeMillis())
        val recentCount = getRecentPlanCount(context)
        val planLimit = getPlanLimit(context)
        // Written under that key only when the new count exceeds getPlanLimit's value. For
        // example, recent 2 with limit 2 writes 3.
        if (recentCount + 1 > planLimit) {
            MmkvManager.getMMKV(context).putInt(Strings.get(""), recentCount + 1)
        }
        MmkvManager.getMMKV(context).putInt(Strings.get(""), recentCount + 1)
        MmkvManager.getMMKV(context).putBoolean(Strings.get("") + today, isPlan)
        MmkvManager.getMMKV(context).putLong(Strings.get(""), today)
    }

    fun saveLearnPlans(context: Context, learnPlans: List<LearnPlanData>) {
        val jsonString = Gson().toJson(learnPlans)
        MmkvManager.getMMKV(context).putString(Strings.get(""), jsonString)
    }
}
