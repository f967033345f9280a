package unnamed

/**
 * Stands where the app hid its strings: each call hands back the text it is given, decoding nothing.
 */
object ResourceMessages {
    @JvmStatic
    fun message(text: String): String = text
}
