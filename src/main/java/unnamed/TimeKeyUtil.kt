package unnamed

/** The key of today's entry in the day-keyed records (yyyy-MM-dd). */
object TimeKeyUtil {
    @JvmStatic
    fun getTimeKey(): String = DateHelper.today()
}
