/*
 * Draws a circular day-progress indicator: a faint full ring, an amber arc clockwise from the top
 * covering progress × 360°, and an optional drawable centred inside. setProgress and setIcon only
 * store their value and invalidate. All sizing is worked out in onDraw from the current width and
 * height, so the drawing follows any resize.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * 天气图标：中间画天气图标，外圈的弧按一天过去的比例(0 到 1)画出
 */
class WeatherIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density

    /** 一天过去的比例，0 到 1 */
    var progress: Float = 0f
        private set

    /** 当前的天气图标 */
    var icon: Drawable? = null
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // The arc rectangle is inset by half this 2dp stroke in onDraw so the stroke stays inside
        // the view.
        strokeWidth = 2 * density
        strokeCap = Paint.Cap.ROUND
    }

    private val rect = RectF()

    fun setProgress(progress: Float) {
        // Values outside 0 to 1 are clamped, so 1.5 draws a full circle and -0.2 draws no arc.
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    fun setIcon(drawable: Drawable?) {
        icon = drawable
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = Math.min(width, height).toFloat()
        val half = paint.strokeWidth / 2
        val left = (width - size) / 2 + half
        val top = (height - size) / 2 + half
        // In a 200×100 view, size is 100 and a 2px stroke gives a half of 1. The oval then runs
        // from (51,1) to (149,99), square and centred.
        rect.set(left, top, left + size - paint.strokeWidth, top + size - paint.strokeWidth)

        // 底环
        paint.color = 0x33FFFFFF
        canvas.drawArc(rect, 0f, 360f, false, paint)

        // 一天已过去的部分
        if (progress > 0f) {
            paint.color = 0xFFFFC107.toInt()
            // -90° is the top; progress 0.25 sweeps 90° and ends at three o'clock.
            canvas.drawArc(rect, -90f, 360f * progress, false, paint)
        }

        // 图标画在圆环内
        icon?.let {
            // The icon fills the middle three fifths of the square: for size 100 the inset is 20,
            // leaving a 60px box.
            val inset = (size / 5).toInt()
            val l = ((width - size) / 2).toInt() + inset
            val t = ((height - size) / 2).toInt() + inset
            it.setBounds(l, t, l + size.toInt() - 2 * inset, t + size.toInt() - 2 * inset)
            it.draw(canvas)
        }
    }
}
