package unnamed

/** Puts the items of a list in a random order, as [ListCopier] does. */
object CollectionUtils {
    @JvmStatic
    fun <T> arrange(items: Iterable<T>): MutableList<T> = ListCopier.shuffle(items)
}
