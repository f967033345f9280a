// Stand-in for the maker's com.branevan.game.utils.util.DateTimeUtil (its library is not to be
// fetched): the day checks that the daily counters and resets call.
package com.branevan.game.utils.util

import java.util.Calendar

object DateTimeUtil {

    /**
     * Whether the time (milliseconds since the epoch) falls on today's calendar date, in the
     * device's time zone.
     */
    fun isToday(timeMillis: Long): Boolean {
        val then = Calendar.getInstance().apply { timeInMillis = timeMillis }
        val now = Calendar.getInstance()
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Whether the last recorded time is still today: true keeps today's saved progress, false
     * means a new day has begun and the daily data starts over.
     */
    fun checkLastTime(lastTime: Long): Boolean {
        return isToday(lastTime)
    }
}
