package unnamed

/** A record's day as text, as [CalendarDates.formatDate] writes it. */
object DateFormatUtil {
    @JvmStatic
    fun formatDate(millis: Long): String = CalendarDates.formatDate(millis)
}
