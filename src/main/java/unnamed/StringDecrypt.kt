package unnamed

/**
 * Stands where the app hid its strings: each call hands back the text it is given, decoding nothing.
 */
object StringDecrypt {
    @JvmStatic
    fun decrypt(text: String): String = text
}
