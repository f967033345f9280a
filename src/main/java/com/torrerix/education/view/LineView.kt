/*
 * Draws one straight line between two points in the view's own coordinates with an anti-aliased
 * paint whose stroke width comes from DensityUtils.dp2px with 2. setPoints and setColor change
 * state and call invalidate so onDraw repaints. Until setPoints is called, both ends sit at (0,
 * 0).
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import unnamed.DensityUtils
import unnamed.StringDecoder

class LineView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {

    private var color: String = StringDecoder.decode("")
    private val strokeWidth = DensityUtils.dp2px(context, 2)
    private var startPoint: Pair<Float, Float> = Pair(0f, 0f)
    private var endPoint: Pair<Float, Float> = Pair(0f, 0f)

    /**
     * color and strokeWidth are declared above, so they are already set when this initializer
     * reads them. The this@LineView qualifier is needed because Paint has its own strokeWidth and
     * color.
     */
    private val paint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        strokeWidth = this@LineView.strokeWidth
        color = Color.parseColor(this@LineView.color)
    }

    constructor(context: Context) : this(context, null)

    fun setPoints(startPoint: Pair<Float, Float>, endPoint: Pair<Float, Float>) {
        this.startPoint = startPoint
        this.endPoint = endPoint
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawLine(startPoint.first, startPoint.second, endPoint.first, endPoint.second, paint)
    }

    fun setColor(color: String) {
        this.color = color
        paint.color = Color.parseColor(color)
        invalidate()
    }
}
