package unnamed

import android.content.Context
import android.content.res.Resources

/** dp to pixels, with the density of the given context or of the screen. */
object DensityUtils {
    @JvmStatic
    fun dp(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density

    /** With the screen's density. */
    @JvmStatic
    fun dpToPx(dp: Number): Int = (dp.toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
