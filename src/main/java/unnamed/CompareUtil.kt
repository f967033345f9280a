package unnamed

/** Orders two values, nulls first. */
object CompareUtil {
    @JvmStatic
    fun <T : Comparable<T>> compareValues(first: T?, second: T?): Int = kotlin.comparisons.compareValues(first, second)
}
