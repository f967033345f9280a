package unnamed

/** An empty set. */
object SetFactory {
    @JvmStatic
    fun <T> empty(): Set<T> = emptySet()
}
