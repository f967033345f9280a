/*
 * Converts dp through DensityUtils with the screen's density, and sp with the given context's
 * scaled density.
 */
package unnamed

import android.content.Context

/** dp and sp to pixels. */
object DimensionUtils {
    @JvmStatic
    fun dp(dp: Int): Int = DensityUtils.dpToPx(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Int = DensityUtils.dpToPx(dp)

    @JvmStatic
    fun sp(context: Context, sp: Int): Float = sp * context.resources.displayMetrics.scaledDensity
}
