package unnamed

/**
 * Stands where the app hid its strings: each call hands back the text it is given, decoding nothing.
 */
object TextDecoder {
    @JvmStatic
    fun decode(text: String): String = text
}
