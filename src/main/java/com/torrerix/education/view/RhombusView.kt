/*
 * Draws three diamond outlines stacked down the view, joined by vertical connector lines.
 * initAttributes reads color, stroke width and corner radius from XML attributes, falling back to
 * 1dp and 10dp, and sets the paint's color and stroke style. Each onDraw runs drawRhombus, which
 * applies the width and a corner effect and strokes every shape. setPaintColor changes the color
 * at runtime and triggers a redraw.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.torrerix.education.R
import unnamed.DensityUtils
import unnamed.StringDecoder

class RhombusView : View {

    /**
     * Defaults only; each constructor calls initAttributes, which overwrites all three fields.
     */
    private var lineColor: Int = Color.parseColor(StringDecoder.decode(""))
    private var lineWidth: Float = DensityUtils.dp(context,1).toFloat()
    private var lineCorner: Float = DensityUtils.dp(context,10).toFloat()

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : super(context, null) {
        initAttributes(context, null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    private fun drawRhombus(canvas: Canvas) {
        val path = Path()
        paint.strokeWidth = lineWidth
        // Rounds the diamond corners with radius lineCorner.
        paint.pathEffect = CornerPathEffect(lineCorner)

        // Height minus three width-sized squares, split into two gaps; width 100, height 400 gives
        // (400 - 300) / 2 = 50. A view shorter than three widths gives a negative gap.
        val itemPadding = (height - width * 3) / 2f
        val centerX = width / 2f
        // First diamond sits in the top width-by-width square; for width 100 its points are
        // (50,0), (0,50), (50,100), (100,50).
        path.moveTo(centerX, 0f)
        path.lineTo(0f, centerX)
        path.lineTo(centerX, width.toFloat())
        path.lineTo(width.toFloat(), centerX)
        path.close()
        canvas.drawPath(path, paint)

        path.rewind()
        // Connector from the first diamond's bottom to the second's top, y 100 to 150 in the
        // example.
        path.moveTo(centerX, width.toFloat())
        path.lineTo(centerX, width.toFloat() + itemPadding)
        canvas.drawPath(path, paint)

        path.rewind()
        // Second diamond spans y 150 to 250 in the example.
        path.moveTo(centerX, width.toFloat() + itemPadding)
        path.lineTo(0f, width.toFloat() + itemPadding + centerX)
        path.lineTo(centerX, width * 2f + itemPadding)
        path.lineTo(width.toFloat(), width.toFloat() + itemPadding + centerX)
        path.close()
        canvas.drawPath(path, paint)

        path.rewind()
        path.moveTo(centerX, width * 2.toFloat() + itemPadding)
        path.lineTo(centerX, width * 2.toFloat() + itemPadding + itemPadding)
        canvas.drawPath(path, paint)

        path.rewind()
        // Third diamond spans y 300 to 400, ending at the view's height.
        path.moveTo(centerX, width * 2.toFloat() + itemPadding + itemPadding)
        path.lineTo(0f, width * 2.toFloat() + itemPadding + itemPadding + centerX)
        path.lineTo(centerX, width * 3.toFloat() + itemPadding + itemPadding)
        path.lineTo(width.toFloat(),
            width * 2.toFloat() + itemPadding + itemPadding + centerX)
        path.close()
        canvas.drawPath(path, paint)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // With null attrs this still returns a TypedArray, so the fallbacks below apply.
        val typedArray = context.obtainStyledAttributes(attrs,
            R.styleable.RhombusView)
        lineColor = typedArray.getColor(R.styleable.RhombusView_line_color, Color.parseColor(StringDecoder.decode("")))
        lineWidth = typedArray.getDimension(R.styleable.RhombusView_line_width,
            DensityUtils.dp(context,1).toFloat()
        )
        lineCorner = typedArray.getDimension(R.styleable.RhombusView_line_corner,
            DensityUtils.dp(context,10).toFloat()
        )
        // A TypedArray must be recycled after use.
        typedArray.recycle()

        paint.apply {
            color = lineColor
            style = Paint.Style.STROKE
            // Stroke width is applied per draw in drawRhombus
            strokeWidth = strokeWidth
        }
    }

    override fun onDraw(canvas: Canvas) {
        drawRhombus(canvas)
        super.onDraw(canvas)
    }

    fun setPaintColor(color: Int) {
        this.lineColor = color
        // Sets the paint as well as the field, because initAttributes is the only other place the
        // paint gets its color.
        paint.color = color
        invalidate()
    }
}
