/*
 * Draws a pill-shaped bar in bgColor and, from its left end, a pill of the same height in fgColor
 * whose width is progress times the view's width. progress is clamped to 0..1, and each setter
 * invalidates.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 水平进度条：圆角的底条上画已完成的部分
 */
class HorizontalProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var bgColor: Int = 0xFFEEEEEE.toInt()

    private var fgColor: Int = 0xFF3F8CFF.toInt()

    /**
     * 进度，0 到 1
     */
    var progress: Float = 0f
        /**
         * JvmName keeps this setter from clashing with setProgress(Float) on the JVM. setProgress
         * goes through it, so 1.3 becomes 1 and -0.2 becomes 0.
         */
        @JvmName("updateProgress")
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val rect = RectF()

    fun setProgress(progress: Float) {
        this.progress = progress
    }

    fun setBgColor(color: Int) {
        bgColor = color
        invalidate()
    }

    fun setFgColor(color: Int) {
        fgColor = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 高度没有给定时默认 8dp
        val defaultHeight = Math.round(8 * resources.displayMetrics.density)
        // getDefaultSize returns the parent's width for both exact and at-most specs, so
        // wrap_content fills the available width.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(defaultHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the height as the corner radius gives fully rounded ends; for example, a bar 200px
        // wide at progress 0.25 fills 50px.
        val radius = height / 2f

        // 底条
        paint.color = bgColor
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)

        // 已完成的部分
        if (progress > 0f) {
            paint.color = fgColor
            rect.set(0f, 0f, width * progress, height.toFloat())
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }

}
