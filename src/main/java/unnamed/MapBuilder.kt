package unnamed

/** A map of the given pairs, in their order. */
object MapBuilder {
    @JvmStatic
    fun <K, V> build(vararg pairs: Pair<K, V>): Map<K, V> = linkedMapOf(*pairs)
}
