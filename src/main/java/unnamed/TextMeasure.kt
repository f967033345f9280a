package unnamed

import android.graphics.Paint
import android.graphics.Rect

/** The bounds a text takes when drawn with a paint. */
object TextMeasure {
    @JvmStatic
    fun measure(paint: Paint, text: String): Rect = Rect().also { paint.getTextBounds(text, 0, text.length, it) }
}
