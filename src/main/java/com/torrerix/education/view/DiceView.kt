/*
 * Draws a rounded tile in one of four colour schemes, with one to four dots placed like the faces
 * of a die, and fills those dots one at a time. Callers choose the face with setPointCount, which
 * also clears progress. Each fillNextDot call then raises filledCount, requests a redraw and
 * notifies the dot listener; on the last dot it also notifies the completion listener. onDraw
 * reads pointCount and filledCount to pick the colours and decide which dots are drawn solid.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class DiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Kept in 1..4 because setPointCount ignores other values, so the dotColors lookup and the
     * when branches in onDraw always match.
     */
    private var pointCount = 1
    /**
     * Ranges from 0 to pointCount; the n-th dot (counting from 1) is drawn solid once this is at
     * least n.
     */
    private var filledCount = 0

    /**
     * Keyed by pointCount: first is the tile background and second is the dot colour, both plain
     * RGB values.
     */
    private val dotColors: Map<Int, Pair<Int, Int>> = mapOf(
        1 to Pair(0xF8DFE0, 0xFF747B),
        2 to Pair(0xDDF6C8, 0x83BA53),
        3 to Pair(0xF2F5CD, 0xE5AB4B),
        4 to Pair(0xD7F0FB, 0x5891CE)
    )
    private var fillCompleteListener: FillCompleteListener? = null

    private var dotFilledListener: DotFilledListener? = null

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    fun getFilledCount() = filledCount

    fun setPointCount(count: Int) {
        // A count such as 0 or 5 is ignored, leaving both the face and the current progress
        // unchanged.
        if (count in 1..4) {
            pointCount = count
            filledCount = 0
            invalidate()
        }
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 4f
    }

    private fun drawDot(canvas: Canvas, cx: Float, cy: Float, radius: Float, filled: Boolean) {
        // The shared paint's style is switched for each dot, so a filled dot is a solid disc and
        // an empty one is a 4px outline in the same colour.
        strokePaint.style = if (filled) Paint.Style.FILL else Paint.Style.STROKE
        canvas.drawCircle(cx, cy, radius, strokePaint)
    }


    /**
     * Starts false, because filledCount begins at 0 and pointCount is at least 1.
     */
    fun isComplete(): Boolean = filledCount == pointCount


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val colors = dotColors[pointCount]
        // colors are stored without alpha, so force them opaque
        fillPaint.color = (colors?.first?:0) or 0xFF000000.toInt()
        canvas.drawRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            width / 10f,
            width / 10f,
            fillPaint
        )

        strokePaint.color = (colors?.second?:0) or 0xFF000000.toInt()
        // Everything scales with width; for example, width 200 gives radius 20 and padding 50, so
        // the corner dots sit 50px in from each edge and the tile corners are also rounded by 20.
        val radius = width / 10f
        val padding = width / 4f
        when (pointCount) {
            1 -> drawDot(canvas, width / 2f, height / 2f, radius, filledCount >= 1)
            2 -> {
                drawDot(canvas, padding, padding, radius, filledCount >= 1)
                drawDot(canvas, width - padding, height - padding, radius, filledCount >= 2)
            }
            3 -> {
                drawDot(canvas, padding, padding, radius, filledCount >= 1)
                drawDot(canvas, width / 2f, height / 2f, radius, filledCount >= 2)
                drawDot(canvas, width - padding, height - padding, radius, filledCount >= 3)
            }
            4 -> {
                drawDot(canvas, padding, padding, radius, filledCount >= 1)
                drawDot(canvas, width - padding, padding, radius, filledCount >= 2)
                drawDot(canvas, padding, height - padding, radius, filledCount >= 3)
                drawDot(canvas, width - padding, height - padding, radius, filledCount >= 4)
            }
        }
    }

    interface FillCompleteListener {
        fun onFillComplete()
    }

    interface DotFilledListener{
        fun onDotFilled(currentFilledCount : Int)
    }

    fun setOnDotFilledListener(listener: DotFilledListener?){
        dotFilledListener = listener
    }
    fun setOnFillCompleteListener(listener: FillCompleteListener?) {
        fillCompleteListener = listener
    }

    fun fillNextDot() {
        // Once all dots are filled, further calls do nothing, so the completion listener fires
        // only once until setPointCount starts a new round.
        if (filledCount < pointCount) {
            filledCount++
            invalidate()
            // The listeners run synchronously, before the requested redraw has actually happened.
            dotFilledListener?.onDotFilled(filledCount)
            if (filledCount == pointCount) {
                fillCompleteListener?.onFillComplete()
            }
        }
    }



}
