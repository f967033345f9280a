package unnamed

/** Today's date as the calendar pages show it. */
object TodayHolder {
    @JvmStatic
    fun todayLabel(): String = CalendarDates.formatDate(System.currentTimeMillis())
}
