/*
 * Draws a light gray full ring and, over it, an arc in fgColor that starts at 12 o'clock and runs
 * clockwise over the progress fraction of the circle. progress is clamped to 0..1 and every change
 * invalidates; the ring fits the shorter side and is centered.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 圆环进度：灰色圆环上从顶部顺时针画已完成的部分
 */
class CircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density

    private var fgColor: Int = 0xFF3F8CFF.toInt()

    /**
     * 进度，0 到 1
     */
    var progress: Float = 0f
        /**
         * JvmName renames the property setter for Java so it does not clash with the explicit
         * setProgress(Float). That method routes through this setter and its clamp, so 1.4 is
         * stored as 1.
         */
        @JvmName("updateProgress")
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6 * density
        strokeCap = Paint.Cap.ROUND
    }

    private val rect = RectF()

    fun setProgress(progress: Float) {
        this.progress = progress
    }

    fun setFgColor(color: Int) {
        fgColor = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 大小没有给定时默认 80dp
        val defaultSize = Math.round(80 * density)
        setMeasuredDimension(
            resolveSize(defaultSize, widthMeasureSpec),
            resolveSize(defaultSize, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = Math.min(width, height).toFloat()
        val half = paint.strokeWidth / 2
        // The rect is inset by half the stroke so the stroke is not cut at the edges. For example,
        // a 200×100 view with a 12px stroke gives size 100 and a rect from 56,6 to 144,94.
        val left = (width - size) / 2 + half
        val top = (height - size) / 2 + half
        rect.set(left, top, left + size - paint.strokeWidth, top + size - paint.strokeWidth)

        // 底环
        paint.color = 0xFFEEEEEE.toInt()
        canvas.drawArc(rect, 0f, 360f, false, paint)

        // 已完成的部分
        if (progress > 0f) {
            paint.color = fgColor
            // Angle 0 is 3 o'clock, so -90 starts at the top; progress 0.25 sweeps 90° and ends at
            // 3 o'clock.
            canvas.drawArc(rect, -90f, 360f * progress, false, paint)
        }
    }

}
