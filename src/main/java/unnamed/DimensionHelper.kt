package unnamed

/** dp to whole pixels. */
object DimensionHelper {
    @JvmStatic
    fun dp(dp: Float): Int = DensityUtils.dpToPx(dp)
}
