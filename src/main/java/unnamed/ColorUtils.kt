package unnamed

import android.graphics.Color

/** A colour given as text (#RRGGBB or #AARRGGBB) with its own opacity. */
object ColorUtils {
    /** [alpha] from 0 (clear) to 1 (opaque). */
    @JvmStatic
    fun withAlpha(color: String, alpha: Float): Int {
        val rgb = Color.parseColor(color)
        return Color.argb((alpha * 255).toInt(), Color.red(rgb), Color.green(rgb), Color.blue(rgb))
    }
}
