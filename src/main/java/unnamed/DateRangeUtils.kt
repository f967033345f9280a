package unnamed

import java.util.Calendar

/** The span of one calendar day. */
object DateRangeUtils {
    /** (midnight, last millisecond) of the day of [millis]. */
    @JvmStatic
    fun dayRange(millis: Long): Pair<Long, Long> {
        val start = CalendarDates.startOfDay(millis)
        val nextDay = Calendar.getInstance().apply {
            timeInMillis = start
            add(Calendar.DAY_OF_MONTH, 1)
        }
        return start to nextDay.timeInMillis - 1
    }

    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean = CalendarDates.isSameDay(first, second)
}
