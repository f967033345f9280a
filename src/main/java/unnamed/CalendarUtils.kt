package unnamed

/** Whether two instants fall on the same calendar day. */
object CalendarUtils {
    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean = CalendarDates.isSameDay(first, second)
}
