package unnamed

/**
 * Stands where the app hid its strings: hands back the text it is called on, decoding nothing.
 */
fun String.toolkit(): String = this
