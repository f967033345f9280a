package unnamed

import java.util.Calendar

/** Date helpers of the learning statistics. */
object DateUtil {
    /** Midnight of today. */
    @JvmStatic
    fun getTodayTime(): Long = CalendarDates.startOfDay(System.currentTimeMillis())

    /** The month of [millis] as Calendar counts it (0 = January). */
    @JvmStatic
    fun getMonth(millis: Long): Int = Calendar.getInstance().apply { timeInMillis = millis }.get(Calendar.MONTH)

    @JvmStatic
    fun getDayOfMonth(millis: Long): Int = CalendarDates.getDay(millis)
}
