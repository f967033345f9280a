package unnamed

/** Date helpers, as [CalendarDates] works them out. */
object DateHelper {
    /** Today as a key to store and compare (yyyy-MM-dd). */
    @JvmStatic
    fun today(): String = CalendarDates.dayKey(System.currentTimeMillis())

    @JvmStatic
    fun getTodayDate(): String = today()

    /** Midnight of today. */
    @JvmStatic
    fun getDay(): Long = CalendarDates.startOfDay(System.currentTimeMillis())

    @JvmStatic
    fun formatDate(millis: Long): String = CalendarDates.formatDate(millis)

    @JvmStatic
    fun between(start: Long, end: Long): TimeSpan = CalendarDates.between(start, end)

    @JvmStatic
    fun timeGap(start: Long, end: Long): TimeSpan = CalendarDates.between(start, end)

    @JvmStatic
    fun setDate(millis: Long) = CalendarDates.setCurrentTime(millis)

    @JvmStatic
    fun getYearMonthDay(): Triple<Int, Int, Int> = CalendarDates.getYearMonthDay()
}
