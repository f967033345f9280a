package unnamed

/** A pair of two values. */
object PairFactory {
    @JvmStatic
    fun <A, B> create(first: A, second: B): Pair<A, B> = Pair(first, second)
}
