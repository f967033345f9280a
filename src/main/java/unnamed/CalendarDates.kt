package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date helpers of the calendar pages: formats, parts of a date (month 1..12) and spans, plus the
 * date a calendar page shows now ([setCurrentTime], [getYearMonthDay]).
 */
object CalendarDates {
    private const val DATE_PATTERN = "yyyy年MM月dd日"
    private const val MONTH_PATTERN = "yyyy年MM月"
    private const val TIME_PATTERN = "HH:mm"
    private const val DAY_KEY_PATTERN = "yyyy-MM-dd"
    private const val DIGITS_PATTERN = "yyyyMMdd"

    private var currentTime = System.currentTimeMillis()

    private fun formatWith(pattern: String, millis: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    private fun calendarOf(millis: Long): Calendar = Calendar.getInstance().apply { timeInMillis = millis }

    /** The day as text, e.g. 2024年05月03日. */
    @JvmStatic
    fun formatDate(millis: Long): String = formatWith(DATE_PATTERN, millis)

    @JvmStatic
    fun format(millis: Long): String = formatDate(millis)

    /** Year and month, e.g. 2024年05月. */
    @JvmStatic
    fun formatMonthTitle(millis: Long): String = formatWith(MONTH_PATTERN, millis)

    /** The time of day, e.g. 08:30. */
    @JvmStatic
    fun formatLabel(millis: Long): String = formatWith(TIME_PATTERN, millis)

    /** The day as a key to store and compare, e.g. 2024-05-03. */
    @JvmStatic
    fun dayKey(millis: Long): String = formatWith(DAY_KEY_PATTERN, millis)

    /** Midnight of a day written as yyyyMMdd. */
    @JvmStatic
    fun parseDate(text: String): Long = SimpleDateFormat(DIGITS_PATTERN, Locale.getDefault()).parse(text)!!.time

    /** Midnight of the day of [millis]. */
    @JvmStatic
    fun startOfDay(millis: Long): Long = calendarOf(millis).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean = startOfDay(first) == startOfDay(second)

    /** Calendar days from the day of [start] to the day of [end]. */
    @JvmStatic
    fun daysBetween(start: Long, end: Long): Int =
        // rounding absorbs the hour that a daylight-saving change adds or takes
        Math.round((startOfDay(end) - startOfDay(start)).toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()

    @JvmStatic
    fun between(start: Long, end: Long): TimeSpan = TimeSpan(start, end)

    @JvmStatic
    fun getTimeSpan(start: Long, end: Long): TimeSpan = between(start, end)

    /** (year, month 1..12, day of month) of [millis]. */
    @JvmStatic
    fun getDateParts(millis: Long): Triple<Int, Int, Int> {
        val calendar = calendarOf(millis)
        return Triple(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    }

    @JvmStatic
    fun splitDate(millis: Long): Triple<Int, Int, Int> = getDateParts(millis)

    @JvmStatic
    fun getCurrentDateParts(): Triple<Int, Int, Int> = getDateParts(System.currentTimeMillis())

    @JvmStatic
    fun today(): Triple<Int, Int, Int> = getCurrentDateParts()

    @JvmStatic
    fun getDay(millis: Long): Int = getDateParts(millis).third

    @JvmStatic
    fun dayOfMonth(millis: Long): Int = getDay(millis)

    /** Sets the date the calendar page shows. */
    @JvmStatic
    fun setCurrentTime(millis: Long) {
        currentTime = millis
    }

    @JvmStatic
    fun setTime(millis: Long) = setCurrentTime(millis)

    @JvmStatic
    fun setCurrentDate(millis: Long) = setCurrentTime(millis)

    /** (year, month 1..12, day of month) of the date the calendar page shows. */
    @JvmStatic
    fun getYearMonthDay(): Triple<Int, Int, Int> = getDateParts(currentTime)

    @JvmStatic
    fun currentYearMonthDay(): Triple<Int, Int, Int> = getYearMonthDay()
}
