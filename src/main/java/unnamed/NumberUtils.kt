package unnamed

/** Numbers read from what the user typed. */
object NumberUtils {
    @JvmStatic
    fun parseDoubleOrNull(text: String?): Double? = text?.trim()?.toDoubleOrNull()
}
