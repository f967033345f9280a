package unnamed

/** Keys of the ink idiom game's records. */
object InkIdiomKeys {
    /** The key of today's entry in the game's day-keyed status map, as [TimeKeyUtil] gives it. */
    @JvmStatic
    val key: String
        get() = TimeKeyUtil.getTimeKey()
}
