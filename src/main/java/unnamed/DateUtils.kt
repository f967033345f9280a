package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date helpers of the records: when a record was made, and how long a page was open. */
object DateUtils {
    /** Now as text, e.g. 2024-05-03 08:30. */
    @JvmStatic
    fun currentTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())

    @JvmStatic
    fun diff(start: Long, end: Long): TimeSpan = CalendarDates.between(start, end)

    object TodayHolder {
        /** Today as a key to store and compare (yyyy-MM-dd). */
        @JvmStatic
        fun currentDate(): String = DateHelper.today()
    }
}
