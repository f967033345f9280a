package unnamed

/** How long a page was open. */
object TimeUtils {
    @JvmStatic
    fun getTimeDiff(start: Long, end: Long): TimeSpan = CalendarDates.between(start, end)
}
