package unnamed

import android.graphics.drawable.GradientDrawable

/** Plain shapes to use as backgrounds. */
object DrawableFactory {
    /** A rectangle of [color] with corners of [cornerRadius] pixels. */
    @JvmStatic
    fun roundedRect(color: Int, cornerRadius: Int): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(color)
        this.cornerRadius = cornerRadius.toFloat()
    }
}
