package unnamed

/** Empties a text builder for reuse. */
object TextBuilderUtils {
    @JvmStatic
    fun clearBuilder(builder: StringBuilder) {
        builder.setLength(0)
    }
}
