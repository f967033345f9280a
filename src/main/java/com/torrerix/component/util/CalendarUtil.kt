/*
 * Date helpers: many names that all return CalendarDates.startOfDay for a timestamp, a yyyyMMdd
 * text form, and a month grid of day cells built by walking a Calendar one day at a time.
 */
package com.torrerix.component.util

import com.torrerix.component.data.CalenderData

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.CalendarDates

/**
 * 日历工具：某天零点的时间戳(各页面以它作日期的键)，以及日历页按月排开的日期格子
 */
object CalendarUtil {

    /** 某时刻所在那天零点的时间戳 */
    fun startOfDay(millis: Long): Long = CalendarDates.startOfDay(millis)

    /**
     * Each one-liner from here down to get8DateBySystemDone, including formatDate and getNow,
     * forwards unchanged to startOfDay and returns a Long.
     */
    fun getStartOfDay(millis: Long): Long = startOfDay(millis)

    fun getDayStart(millis: Long): Long = startOfDay(millis)

    fun getDayStartMillis(millis: Long): Long = startOfDay(millis)

    fun dayStart(millis: Long): Long = startOfDay(millis)

    fun toDateMillis(millis: Long): Long = startOfDay(millis)

    fun getDateTimestamp(millis: Long): Long = startOfDay(millis)

    fun formatDate(millis: Long): Long = startOfDay(millis)

    fun getNow(millis: Long): Long = startOfDay(millis)

    fun getDate(millis: Long): Long = startOfDay(millis)

    fun day(millis: Long): Long = startOfDay(millis)

    fun dayOf(millis: Long): Long = startOfDay(millis)

    fun toDay(millis: Long): Long = startOfDay(millis)

    fun getDayKey(millis: Long): Long = startOfDay(millis)

    fun toDateKey(millis: Long): Long = startOfDay(millis)

    /** 按系统时区取当天零点 */
    fun get8DateBySystemDone(millis: Long): Long = startOfDay(millis)

    /** 当天的日期文字 yyyyMMdd，作按天计数的键 */
    fun getDateStr(millis: Long): String =
        SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date(millis))

    /**
     * 某月(month 为 1..12)的日历格子：从该月第一天所在的周日排到最后一天所在的周六，
     * 不属于该月的日期置灰
     */
    fun buildMonth(year: Int, month: Int): MutableList<CalenderData.Date> {
        val dates = mutableListOf<CalenderData.Date>()
        val calendar = Calendar.getInstance()
        // clear resets the hour, minute and smaller fields, so each cell's timeInMillis is local
        // midnight of its day.
        calendar.clear()
        calendar.set(year, month - 1, 1)
        // 往前补齐到周日
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY))
        while (true) {
            val inMonth = calendar.get(Calendar.MONTH) == month - 1
            // True only for days after the month, since the leading grey days are added before any
            // in-month date.
            val pastMonth = !inMonth && dates.any { !it.isGrey }
            // 月份排完且一周排满就结束
            if (pastMonth && calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                break
            }
            dates.add(
                CalenderData.Date(
                    calendar.timeInMillis,
                    calendar.get(Calendar.DAY_OF_MONTH),
                    !inMonth
                )
            )
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return dates
    }

    fun getMonthDates(year: Int, month: Int): MutableList<CalenderData.Date> = buildMonth(year, month)

    fun getCalendarDates(year: Int, month: Int): MutableList<CalenderData.Date> = buildMonth(year, month)

    fun getDaysData(year: Int, month: Int): MutableList<CalenderData.Date> = buildMonth(year, month)
}
