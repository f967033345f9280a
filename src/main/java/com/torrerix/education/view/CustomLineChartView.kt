/*
 * Draws one integer series as a line chart over string labels, scaling each value between zero and
 * maxValue and spacing points evenly inside fixed pixel margins. setData stores the series and
 * computes maxValue; onDraw then recomputes graphWidth and graphHeight from the view size and
 * calls the draw helpers in a fixed order, so value labels land on top. Every helper and
 * onTouchEvent repeat the same value-to-pixel mapping, so a change to it must be made in all of
 * them. A tap near a point sets selectedIndex, notifies the listener and redraws so that point is
 * enlarged and its value shown.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import unnamed.StringDecoder

/**
 * 自定义折线图组件
 */
class CustomLineChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var dates: List<String> = emptyList()
    private var values: List<Int> = emptyList()
    private var label: String = ""
    /**
     * -1 means no point is selected; setData does not reset it, so the index carries over to new
     * data.
     */
    private var selectedIndex: Int = -1
    private var onPointClickListener: ((Int) -> Unit)? = null

    // 属性变量
    private var _axisColor: Int = Color.parseColor(StringDecoder.decode(""))
    private var _lineColor: Int = Color.parseColor(StringDecoder.decode(""))
    private var _pointColor: Int = Color.parseColor(StringDecoder.decode(""))
    private var _highlightColor: Int = Color.parseColor(StringDecoder.decode(""))
    private var _textColor: Int = Color.parseColor(StringDecoder.decode(""))
    private var _fillColor: Int = 0

    /**
     * Each color setter stores its value and calls updatePaints, which copies every color field
     * into the paints and requests a redraw.
     */
    fun setAxisColor(color: Int) {
        _axisColor = color
        updatePaints()
    }

    fun setLineColor(color: Int) {
        _lineColor = color
        updatePaints()
    }

    fun setPointColor(color: Int) {
        _pointColor = color
        updatePaints()
    }

    fun setHighlightColor(color: Int) {
        _highlightColor = color
        updatePaints()
    }

    fun setTextColor(color: Int) {
        _textColor = color
        updatePaints()
    }

    fun setFillColor(color: Int) {
        _fillColor = color
        updatePaints()
    }

    /**
     * The listener receives the index into values of the tapped point and is called only from
     * onTouchEvent.
     */
    fun setOnPointClickListener(listener: (Int) -> Unit) {
        onPointClickListener = listener
    }

    // 绘制对象
    private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 1f
        textSize = 30f
        // The color fields are declared above these paints, so they already hold their values
        // here; later changes reach the paints only through updatePaints.
        color = _axisColor
    }

    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 1f
        color = _axisColor
    }

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 2f
        style = Paint.Style.STROKE
        color = _lineColor
    }

    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 3f
        color = _pointColor
    }

    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 3f
        color = _highlightColor
    }

    private val labelBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    private val valueTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 24f
        color = Color.BLACK
    }

    // 内部参数
    private var maxValue: Int = 0
    /**
     * Fixed margins in pixels around the plot area; the axis labels are drawn inside them.
     */
    private val paddingLeft = 80f
    private val paddingRight = 60f
    private val paddingTop = 40f
    private val paddingBottom = 80f
    /**
     * Set at the start of each onDraw; onTouchEvent uses the values from the last draw, so both
     * are 0 before the first draw.
     */
    private var graphHeight: Float = 0f
    private var graphWidth: Float = 0f

    // 更新画笔颜色
    private fun updatePaints() {
        axisPaint.color = _axisColor
        gridPaint.color = _axisColor
        linePaint.color = _lineColor
        pointPaint.color = _pointColor
        highlightPaint.color = _highlightColor
        // axisPaint both strokes the axes and draws the axis labels, so its final color here is
        // _textColor; gridPaint keeps _axisColor.
        axisPaint.color = _textColor

        // 如果需要更新填充颜色，可以在这里添加更多的绘图对象
        invalidate()
    }

    /**
     * 设置数据
     */
    fun setData(dates: List<String>, values: List<Int>, label: String = "") {
        this.dates = dates
        this.values = values
        this.label = label
        // maxValue is at least 10, so the scale never divides by zero and small series keep
        // headroom: values [3, 7] give 10, values [4, 25] give 25.
        this.maxValue = if (values.isEmpty()) 10 else (values.maxOrNull() ?: 10).coerceAtLeast(10)
        invalidate() // 触发重绘
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Horizontal spacing comes from dates.size while the plotted points come from values, so
        // both must be present.
        if (dates.isEmpty() || values.isEmpty()) return

        // For example, a 600 by 400 view gives graphWidth 460 and graphHeight 280.
        graphWidth = width - paddingLeft - paddingRight
        graphHeight = height - paddingTop - paddingBottom

        drawAxes(canvas)
        drawGrid(canvas)
        drawLineSeries(canvas)
        drawPoints(canvas)
        drawXLabels(canvas)
        drawYLabels(canvas)
        drawValueLabels(canvas) // 绘制数值标签在最后，确保在所有元素之上显示
    }

    private fun drawAxes(canvas: Canvas) {
        // X轴
        canvas.drawLine(
            paddingLeft, paddingTop + graphHeight,
            paddingLeft + graphWidth, paddingTop + graphHeight,
            axisPaint
        )

        // Y轴
        canvas.drawLine(
            paddingLeft, paddingTop,
            paddingLeft, paddingTop + graphHeight,
            axisPaint
        )
    }

    private fun drawGrid(canvas: Canvas) {
        // With 5 dates and graphWidth 460, xStep is 115; with a single date only index 0 is used,
        // so the step size does not matter.
        val xStep = if (dates.size > 1) graphWidth / (dates.size - 1) else graphWidth

        // 垂直网格线
        for (i in dates.indices) {
            val x = paddingLeft + i * xStep
            canvas.drawLine(x, paddingTop, x, paddingTop + graphHeight, gridPaint)
        }

        // 水平网格线
        val yStep = graphHeight / 5
        // 0..5 draws six lines, the x axis and the top edge included, splitting the height into
        // five equal bands that match the Y labels.
        for (i in 0..5) {
            val y = paddingTop + graphHeight - i * yStep
            canvas.drawLine(paddingLeft, y, paddingLeft + graphWidth, y, gridPaint)
        }
    }

    private fun drawLineSeries(canvas: Canvas) {
        val path = Path()
        val xStep = if (dates.size > 1) graphWidth / (dates.size - 1) else graphWidth

        for (i in values.indices) {
            val x = paddingLeft + i * xStep
            // Value 5 with maxValue 10, graphHeight 280 and paddingTop 40 maps to y = 40 + 280 -
            // 140 = 180; larger values sit higher.
            val y = paddingTop + graphHeight - (values[i].toFloat() / maxValue * graphHeight)

            // The first point starts the path with moveTo, so no segment runs from the canvas
            // origin.
            if (i == 0) {
                path.moveTo(x, y)
            } else {
                path.lineTo(x, y)
            }
        }

        canvas.drawPath(path, linePaint)

    }

    private fun drawPoints(canvas: Canvas) {
        val xStep = if (dates.size > 1) graphWidth / (dates.size - 1) else graphWidth

        for (i in values.indices) {
            val x = paddingLeft + i * xStep
            val y = paddingTop + graphHeight - (values[i].toFloat() / maxValue * graphHeight)

            // 绘制点
            if (i == selectedIndex) {
                canvas.drawCircle(x, y, 8f, highlightPaint)
            } else {
                canvas.drawCircle(x, y, 6f, pointPaint)
            }
        }
    }

    private fun drawValueLabels(canvas: Canvas) {
        val xStep = if (dates.size > 1) graphWidth / (dates.size - 1) else graphWidth

        for (i in values.indices) {
            val x = paddingLeft + i * xStep
            val y = paddingTop + graphHeight - (values[i].toFloat() / maxValue * graphHeight)
            val valueText = values[i].toString()
            val textBounds = Rect()
            valueTextPaint.getTextBounds(valueText, 0, valueText.length, textBounds)
            val textX = x - textBounds.width() / 2
            // textY is the top of the label box, 10 px above the point; the text baseline is drawn
            // one text height lower.
            val textY = y - textBounds.height() - 10

            // 绘制标签背景
            if (i == selectedIndex) {
                val padding = 5f
                val verticalPadding = 3f
                canvas.drawRoundRect(
                    textX - padding,
                    textY - verticalPadding,
                    textX + textBounds.width() + padding,
                    textY + textBounds.height() + verticalPadding,
                    4f, 4f, labelBackgroundPaint
                )

                canvas.drawText(valueText, textX, textY + textBounds.height(), valueTextPaint)
            }
        }
    }

    private fun drawXLabels(canvas: Canvas) {
        val xStep = if (dates.size > 1) graphWidth / (dates.size - 1) else graphWidth

        for (i in dates.indices) {
            val x = paddingLeft + i * xStep
            val text = dates[i]
            val textBounds = Rect()
            axisPaint.getTextBounds(text, 0, text.length, textBounds)

            // When there is more than one date, width - paddingRight equals the x of the last
            // point, so this centers the last label on it.
            val textX = if (i == dates.size - 1) {
                width - paddingRight - textBounds.width() / 2
            } else {
                x - textBounds.width() / 2
            }

            canvas.drawText(
                text, textX, paddingTop + graphHeight + textBounds.height() + 10, axisPaint
            )
        }
    }

    private fun drawYLabels(canvas: Canvas) {
        val yStep = graphHeight / 5

        for (i in 0..5) {
            val y = paddingTop + graphHeight - i * yStep
            // Labels are truncated to Int: maxValue 25 gives 0, 5, 10, 15, 20, 25, while maxValue
            // 12 gives 0, 2, 4, 7, 9, 12.
            val value = (maxValue / 5f * i).toInt()
            val text = value.toString()
            val textBounds = Rect()
            axisPaint.getTextBounds(text, 0, text.length, textBounds)

            // Each label is right-aligned 10 px left of the Y axis and shifted down by half its
            // height to sit near its grid line.
            canvas.drawText(
                text, paddingLeft - textBounds.width() - 10, y + textBounds.height() / 2, axisPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The defaults come to 560 by 420 px, the margins plus a 420 by 300 plot area.
        val desiredWidth = (paddingLeft + paddingRight + 420).toInt() // 默认宽度
        val desiredHeight = (paddingTop + paddingBottom + 300).toInt() // 默认高度

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // EXACTLY uses the parent's size, AT_MOST caps the default at the allowed size, and
        // UNSPECIFIED uses the default.
        val width = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> Math.min(desiredWidth, widthSize)
            else -> desiredWidth
        }

        val height = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> Math.min(desiredHeight, heightSize)
            else -> desiredHeight
        }

        setMeasuredDimension(width, height)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val touchX = event.x
            val touchY = event.y

            // 检查是否点击了某个数据点
            val xStep = if (dates.size > 1) graphWidth / (dates.size - 1) else graphWidth

            // The search picks the point with the smallest Manhattan distance to the touch; on a
            // tie the earlier index wins because the comparison is strict.
            var closestIndex = -1
            var minDistance = Float.MAX_VALUE

            values.indices.forEach { i ->
                val x = paddingLeft + i * xStep
                val y = paddingTop + graphHeight - (values[i].toFloat() / maxValue * graphHeight)
                val distance = Math.abs(touchX - x) + Math.abs(touchY - y)

                if (distance < minDistance) {
                    minDistance = distance
                    closestIndex = i
                }
            }

            // 如果点击靠近某个点，则显示其值
            if (closestIndex != -1 && minDistance < 50) {
                selectedIndex = closestIndex
                onPointClickListener?.invoke(closestIndex)
                invalidate()
            }

            // Returning true for ACTION_DOWN keeps later events of the gesture coming to this
            // view; every other event is consumed as well.
            return true
        }

        return true
    }

}
