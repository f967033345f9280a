package unnamed

/**
 * Stands where the app hid its strings: each call hands back the text it is given, decoding nothing.
 */
object StringTable {
    @JvmStatic
    fun decode(text: String): String = text

    @JvmStatic
    fun get(text: String): String = text

    @JvmStatic
    fun getString(text: String): String = text
}
