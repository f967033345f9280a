package unnamed

/** dp to whole pixels. */
object ScreenUtils {
    @JvmStatic
    fun dp2px(dp: Int): Int = DensityUtils.dpToPx(dp)
}
