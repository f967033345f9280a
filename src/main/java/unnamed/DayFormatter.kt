package unnamed

import java.util.concurrent.TimeUnit

/** The day that comes [days] days after today, as text: when a study plan ends. */
object DayFormatter {
    @JvmStatic
    fun formatDays(days: Int): String =
        CalendarDates.formatDate(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days.toLong()))
}
