/*
 * Draws the text as a filled outline. On each draw the text becomes a Path, which is stroked with
 * strokeColor and strokeWidth and then filled with the current text color on top. The stroke
 * values come from XML attributes in init and can be changed later through the properties. Text
 * size, color and typeface are copied from the TextView on every draw, so the normal TextView
 * setters still take effect.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.torrerix.component.R

/**
 * 描边文字的View
 */
class StrokeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Setting either stroke property calls invalidate, so the next onDraw uses the new value.
     */
    var strokeColor: Int = Color.BLACK
        set(value) {
            field = value
            invalidate()
        }

    var strokeWidth: Float = 3f
        set(value) {
            field = value
            invalidate()
        }

    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private val strokePath = Path()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView).apply {
            // Each attribute falls back to the current default. strokeWidth is read as a
            // dimension, so XML units are converted to pixels.
            strokeColor = getColor(R.styleable.StrokeTextView_strokeColor, strokeColor)
            strokeWidth = getDimension(R.styleable.StrokeTextView_strokeWidth, strokeWidth)
            recycle()
        }
        updatePaints()
    }

    private fun updatePaints() {
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth
        textPaint.color = currentTextColor
        textPaint.textSize = textSize
        textPaint.typeface = typeface
    }

    /**
     * super.onDraw is not called, so only the path is drawn, padding and gravity are not applied,
     * and the text is always centered in the view.
     */
    override fun onDraw(canvas: Canvas) {
        val text = text.toString()
        if (text.isEmpty()) return

        // 更新画笔属性
        updatePaints()

        // 计算文字位置
        val metrics = textPaint.fontMetrics
        // Centers the glyphs vertically: with height 100, ascent -40 and descent 10, the baseline
        // is 50 - (-30)/2 = 65. Note that height/2 is integer division.
        val baseline = height / 2 - (metrics.descent + metrics.ascent) / 2
        // Centers horizontally: a width of 200 and a measured text width of 120 give startX 40.
        val startX = (width - textPaint.measureText(text)) / 2

        // 绘制描边
        strokePath.reset()
        textPaint.getTextPath(text, 0, text.length, startX, baseline, strokePath)
        // The stroke is drawn first, so the fill drawn next covers its inner half and leaves about
        // strokeWidth/2 visible outside the glyphs.
        canvas.drawPath(strokePath, strokePaint)

        // 绘制文字
        canvas.drawPath(strokePath, textPaint)
    }

}
