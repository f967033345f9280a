package unnamed

/**
 * Stands where the app hid its strings: each call hands back the text it is given, decoding nothing.
 */
object StringResolver {
    @JvmStatic
    fun resolve(text: String): String = text
}
