package unnamed

/**
 * Stands where the app hid its strings: each call hands back the text it is given, decoding nothing.
 */
object Strings {
    @JvmStatic
    fun decode(text: String): String = text

    @JvmStatic
    fun decrypt(text: String): String = text

    @JvmStatic
    fun get(text: String): String = text

    @JvmStatic
    fun text(text: String): String = text
}
