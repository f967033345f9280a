/*
 * Holds the state of a sayings test screen: the loaded sayings and their items, the selected
 * position, the search text and usage counters. recordAction and recordPageView share one pattern:
 * add the time since their own start stamp to a running duration, restamp, then bump a count. That
 * means each stamp must be set before its first call. incrementDailyCount keeps a separate per-day
 * counter in shared preferences, keyed by the current date string.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.torrerix.component.util.CalendarUtil
import com.torrerix.education.data.SayingData
import com.torrerix.education.data.SayingItemData
import unnamed.SharedPrefs
import unnamed.StringDecoder

class SayingTestViewmodel : ViewModel() {

    var enabled = false

    var sayings: List<SayingData> = ArrayList()
    /**
     * -1 means no saying is selected; any other value is used directly as an index into sayings,
     * so it must stay below sayings.size.
     */
    var currentIndex = -1
    var lastIndex = -1
        set(value) {
            field = value
        }

    var sayingItems: List<SayingItemData> = ArrayList()

    /**
     * Built once when the view model is created; each element is whatever StringDecoder.decode
     * returns for its argument.
     */
    val placeholders = listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    var searchText = ""

    /*关联统计数据*/
    var startTime = System.currentTimeMillis()
    var sayingCount = 0
    /**
     * Starts at 0, so callers set it to the current time before the first recordAction; otherwise
     * the first interval is measured from the epoch.
     */
    var sayingStartTime = 0L
    var sayingDuration = 0L
    var pageCount = 0
    /**
     * Like sayingStartTime, it needs a real timestamp before the first recordPageView call.
     */
    var pageStartTime = 0L
    var pageDuration = 0L
    var actionCount = 0

    /**
     * Example: with sayingStartTime 1000 and the clock at 4000, sayingDuration grows by 3000, the
     * stamp moves to 4000 and actionCount goes up by one.
     */
    fun recordAction() {
        sayingDuration += System.currentTimeMillis() - sayingStartTime
        sayingStartTime = System.currentTimeMillis()
        actionCount += 1
    }

    fun getCurrentSayingText(): String {
        // Gives an empty string when nothing is selected, when the list is empty, or when the
        // selected saying's part2 is null.
        val text = if (currentIndex!=-1 && sayings.isNotEmpty()) sayings[currentIndex].part2?:"" else ""
        return text
    }

    fun incrementDailyCount(context: Context): Int {
        // The date string is part of the key, so each new date starts its own counter at 0.
        // Example: a stored 3 is rewritten as 4 and 4 is returned.
        val key = CalendarUtil.getDateStr(System.currentTimeMillis())
        val value = SharedPrefs.getPrefs(context).getInt(StringDecoder.decode("") + key, 0)
        SharedPrefs.getPrefs(context).putInt(StringDecoder.decode("") + key, value + 1)
        return value + 1
    }

    /**
     * Same timing pattern as recordAction, but it feeds pageDuration and pageCount.
     */
    fun recordPageView() {
        pageDuration += System.currentTimeMillis() - pageStartTime
        pageStartTime = System.currentTimeMillis()
        pageCount += 1
    }
}
