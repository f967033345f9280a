package unnamed

/**
 * Stands where the app hid its strings: each call hands back the text it is given, decoding nothing.
 */
object o00oO8oou3007bjcy {
    @JvmStatic
    fun `O8〇oO8〇88bjcy`(text: String): String = text
}
