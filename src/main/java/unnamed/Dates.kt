package unnamed

/** Gives the calendar date helpers as `Dates.CalendarDates`. */
object Dates {
    @JvmField
    val CalendarDates: unnamed.CalendarDates = unnamed.CalendarDates
}
