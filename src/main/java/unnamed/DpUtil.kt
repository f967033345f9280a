package unnamed

/** dp to pixels, for drawing. */
object DpUtil {
    @JvmStatic
    fun dp(dp: Float): Float = DensityUtils.px(dp)
}
