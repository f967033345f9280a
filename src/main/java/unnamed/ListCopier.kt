package unnamed

/** Copies of lists in a random order. */
object ListCopier {
    @JvmStatic
    fun <T> shuffle(items: Iterable<T>): MutableList<T> = items.shuffled().toMutableList()

    @JvmStatic
    fun <T> copy(items: Iterable<T>): MutableList<T> = shuffle(items)

    @JvmStatic
    fun <T> copyList(items: Iterable<T>): MutableList<T> = shuffle(items)
}
