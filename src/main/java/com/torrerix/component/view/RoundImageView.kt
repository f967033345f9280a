/*
 * ImageView that clips its drawing to a rounded rectangle of the given radius in px; setting
 * radius redraws the view.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * 圆角图片
 */
class RoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 圆角半径(px)
     */
    var radius: Float = 10f * resources.displayMetrics.density
        set(value) {
            field = value
            invalidate()
        }

    private val clipPath = Path()
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        // 按圆角裁剪后再画图片
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        // The path is rebuilt from the current size on every draw, so size changes need no extra
        // handling. It covers the full view bounds, padding included, and a radius of 0 gives a
        // plain rectangle.
        clipPath.reset()
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
    }

}
