package unnamed

/** An exam question's option: its text and the address of its picture, if it has one. */
object OptionFactory {
    @JvmStatic
    fun create(text: String, imageUrl: String?): Pair<String, String?> = text to imageUrl
}
