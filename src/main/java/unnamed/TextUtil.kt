package unnamed

/** Checks on texts, as [StringUtils] makes them. */
object TextUtil {
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = StringUtils.isBlank(text)
}
