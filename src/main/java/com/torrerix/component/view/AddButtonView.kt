/*
 * Draws a filled circle in bgColor, centered in the view with a radius of half its shorter side,
 * and over it a white, round-capped plus sign scaled to that radius; setBgColor recolors it
 * through invalidate.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 添加按钮：彩色圆形中间一个白色加号
 */
class AddButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var bgColor: Int = 0xFF3F8CFF.toInt()

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val plusPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * 圆形的颜色
     */
    fun setBgColor(color: Int) {
        bgColor = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 大小没有给定时默认 48dp
        val defaultSize = Math.round(48 * resources.displayMetrics.density)
        // resolveSize uses the parent's exact size when one is given, caps 48dp at an at-most
        // limit, and uses 48dp when unconstrained.
        setMeasuredDimension(
            resolveSize(defaultSize, widthMeasureSpec),
            resolveSize(defaultSize, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val radius = Math.min(width, height) / 2f

        // 圆形
        circlePaint.color = bgColor
        canvas.drawCircle(cx, cy, radius, circlePaint)

        // 加号
        val arm = radius * 0.45f
        // For example, a 144px square gives radius 72, arms of 32.4px on each side of the center
        // and an 11.52px stroke; the round caps extend each end by half the stroke.
        plusPaint.strokeWidth = radius * 0.16f
        canvas.drawLine(cx - arm, cy, cx + arm, cy, plusPaint)
        canvas.drawLine(cx, cy - arm, cx, cy + arm, plusPaint)
    }

}
