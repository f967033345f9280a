package unnamed

/** dp to whole pixels. */
object DisplayUtils {
    @JvmStatic
    fun dp2px(dp: Int): Int = DensityUtils.dpToPx(dp)
}
