/*
 * Draws a line chart with three series and reports horizontal swipes. The poem and idiom series
 * are plotted against a left axis running from 0 to maxYValue, the time series against a right
 * axis of 0–24 hours, and all three share date labels along the bottom edge. The data setters
 * store string lists and call invalidate. onDraw draws nothing until all four lists are non-empty.
 * It then draws the three axes first, because they fill valuePoints, timeLabelPoints,
 * dateLabelPoints and valueLabelHeight, which the series routines read to place each point. Entry
 * i of every series sits at the horizontal centre of date label i, so dateData must be at least as
 * long as each series.
 */
package com.torrerix.education.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.torrerix.education.data.PointData
import unnamed.DpUtil
import unnamed.StringDecoder
import unnamed.TextMeasure
import kotlin.math.floor

class DataLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Receives the swipe direction that onTouchEvent decides on finger lift.
     */
    interface OnSwipeListener {
        fun onSwipeLeft()
        fun onSwipeRight()
    }

    private var moveCallback: OnSwipeListener? = null
    /**
     * Series colours start at 0, which is fully transparent, until their setters are called.
     */
    private var idiomColor: Int = 0
    private var timeColor: Int = 0
    private var poemColor: Int = 0
    /**
     * X position of the last ACTION_DOWN, used on ACTION_UP to choose the swipe direction.
     */
    private var touchStartX = 0f
    private var touchStartY = 0f

    private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(StringDecoder.decode(""))
        textSize = 26f
    }
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(StringDecoder.decode(""))
        style = Paint.Style.FILL
        strokeWidth = 20f
    }
    private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(StringDecoder.decode(""))
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    /**
     * Set by drawValueLabels and used by drawPoemLine and drawIdiomLine as the top offset of their
     * plots.
     */
    private var valueLabelHeight: Float = 0f
    private var timeLabelHeight: Float = 0f

    /**
     * Pixel positions of the plotted dots, rebuilt on every draw.
     */
    private val poemPoints: MutableList<PointData> = mutableListOf()
    private val idiomPoints: MutableList<PointData> = mutableListOf()
    private val timePoints: MutableList<PointData> = mutableListOf()

    private var dateData: List<String> = listOf()

    /**
     * Series values are numeric strings parsed with toFloat at draw time, so a non-numeric entry
     * throws NumberFormatException during onDraw.
     */
    private var poemData: List<String> = mutableListOf()

    private var idiomData: List<String> = mutableListOf()

    private var timeData: List<String> = mutableListOf()

    /**
     * Label positions written by the axis routines in onDraw and read by the series routines later
     * in the same pass.
     */
    private var valuePoints: MutableList<PointData> = mutableListOf()
    private var timeLabelPoints: MutableList<PointData> = mutableListOf()
    private var dateLabelPoints: MutableList<PointData> = mutableListOf()

    private var maxYValue: Int = 100

    fun setDateData(data: List<String>) {
        dateData = data
        invalidate()
    }

    fun setIdiomData(data: List<String>) {
        idiomData = data
        invalidate()
    }

    fun setIdiomPaintColor(color: Int) {
        idiomColor = color
    }

    /**
     * A value of 0 or below makes computeLabels throw on the next draw.
     */
    fun setMaxYData(value: Int) {
        poemPoints.clear()
        maxYValue = value
        invalidate()
    }

    fun setMoveCallback(callback: OnSwipeListener) {
        moveCallback = callback
    }

    fun setPoemData(data: List<String>) {
        poemData = data
        invalidate()
    }

    fun setPoemPaintColor(color: Int) {
        poemColor = color
    }

    fun setTimeData(data: List<String>) {
        timeData = data
        invalidate()
    }

    /**
     * The colour setters do not invalidate, so a new colour appears only at the next redraw.
     */
    fun setTimePaintColor(color: Int) {
        timeColor = color
    }

    // Evenly spaced axis labels starting at minValue
    private fun computeLabels(
        minValue: Int = 0,
        maxValue: Int,
        numberOfLabels: Int
    ): List<Int> {
        // For example, setMaxYData(0) reaches this throw.
        if (maxValue <= minValue) {
            throw IllegalArgumentException(StringDecoder.decode(""))
        }
        // The gap is floored, so the last label can fall short of maxValue: 100 with 6 labels
        // gives gap 20 and labels 0,20,…,100, but 7 with 6 labels gives gap 1 and labels 0..5.
        val gap = floor((maxValue - minValue) / (numberOfLabels - 1).toDouble()).toInt()
        return (0..<numberOfLabels).map { index -> minValue + index * gap}
    }

    // Left axis: count labels, right-aligned against the widest (last) label's width
    private fun drawValueLabels(
        canvas: Canvas,
        height: Float,
    ) {
        val labels = computeLabels(
            maxValue = maxYValue,
            numberOfLabels = 6
        )
        // Label widths and heights come from the last label, the largest value, and serve as the
        // column width for right alignment.
        val rect = TextMeasure.measure(textPaint, labels.last().toString())
        valueLabelHeight = rect.height().toFloat()
        valuePoints.clear()
        val maxWidth = rect.width()
        val maxHeight = rect.height()

        val yAxis = height - maxHeight - DpUtil.dp(10f)
        // The span is divided by 6 although there are six labels, so the top label (i = 5) sits at
        // yAxis − 5·yGap − its height rather than at the very top.
        val yGap = yAxis / 6

        for (i in labels.indices) {
            val measure = TextMeasure.measure(textPaint, labels[i].toString())
            // Shorter labels are shifted right by the width difference so that all of them end at
            // maxWidth.
            val xPadding = maxWidth - measure.width()
            val yP = yAxis - (i * yGap + measure.height())
            valuePoints.add(
                PointData(
                    xPointValue = xPadding.toFloat(),
                    yPointValue = yP.toFloat()
                )
            )
            canvas.drawText(
                labels[i].toString(),
                xPadding.toFloat(),
                yP.toFloat(),
                textPaint
            )
        }
    }

    // Right axis: hour labels from 0 to 24
    private fun drawTimeLabels(
        canvas: Canvas,
        height: Float,
        width: Float
    ) {
        // Produces 0, 6, 12, 18, 24 (gap floor(24/4) = 6).
        val labels = computeLabels(
            maxValue = 24,
            numberOfLabels = 5
        )
        val rect = TextMeasure.measure(textPaint, labels.last().toString())
        timeLabelHeight = rect.height().toFloat()
        timeLabelPoints.clear()
        val maxWidth = rect.width()
        val maxHeight = rect.height()

        // All hour labels start at the same x, leaving room for the width of "24" plus dp(10) from
        // the right edge.
        val xAxis = width - maxWidth - DpUtil.dp(10f)
        val yAxis = height - maxHeight - DpUtil.dp(10f)
        val yGap = yAxis / 6

        for (i in labels.indices) {
            // Every label uses the height of "24", so with 5 labels and yGap = yAxis/6 the top one
            // (24) is at yAxis − 4·yGap − maxHeight.
            val yP = yAxis - (i * yGap + maxHeight)
            timeLabelPoints.add(
                PointData(
                    xPointValue = xAxis,
                    yPointValue = yP
                )
            )
            canvas.drawText(
                labels[i].toString(),
                xAxis,
                yP,
                textPaint
            )
        }
    }


    // Bottom axis: date labels along the view's bottom edge
    private fun drawDateLabels(
        canvas: Canvas,
        width: Float
    ) {
        dateLabelPoints.clear()
        // Measures the last date as the size reference; onDraw only calls this routine when
        // dateData is non-empty, so last() cannot throw here.
        val dateRect = TextMeasure.measure(textPaint, dateData.last())
        val maxWidth = dateRect.width()
        val maxHeight = dateRect.height()

        val xAxis = width
        // Uses the View's own height property, so baselines sit one date-label height above the
        // bottom edge.
        val yAxis = height - maxHeight

        // Spacing assumes 8 slots: the width less the first date's width and dp(10), divided by 7.
        // Any dates past the eighth are drawn further right.
        val xGap = (xAxis - TextMeasure.measure(textPaint, dateData[0])
            .width() - DpUtil.dp(10f)) / (8 - 1)

        for ((index, date) in dateData.withIndex()) {
            // Reduces to 2·(last date width) + index·xGap, the left edge of label index.
            val xP = maxWidth + (index * xGap + dateRect.width())
            val yP = yAxis
            dateLabelPoints.add(
                PointData(
                    xPointValue = xP,
                    yPointValue = yP.toFloat()
                )
            )
            canvas.drawText(
                date,
                xP,
                yP.toFloat(),
                textPaint
            )
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun drawPoemLine(canvas: Canvas) {
        poemPoints.clear()
        fillPaint.color = poemColor
        // The pixel span between the 0 label (index 0, lowest) and the max label (last, highest).
        val yAxis = valuePoints[0].yPointValue - valuePoints[valuePoints.size - 1].yPointValue
        for ((index, poem) in poemData.withIndex()) {
            val dateRect = TextMeasure.measure(textPaint, dateData[index])
            val r = dateRect.width() / 2f
            // This maps the value linearly from the top down. With maxYValue 100 and a span of
            // 400, a value of 25 gives 0.75·400 = 300 plus valueLabelHeight + dp(12), while a
            // value of 100 sits at valueLabelHeight + dp(12).
            var yP = ((maxYValue - poem.toFloat()) / maxYValue) * yAxis + valueLabelHeight  + DpUtil.dp(12f)
            // Adding half the date's width centres the dot over its date label.
            val xP = dateLabelPoints[index].xPointValue + r
            // Only a value far enough above maxYValue gives a y at or above the top edge. It is
            // then pinned to the value label at index timeLabelPoints.size − 1, which is 4 with
            // five hour labels.
            if (yP <= 0) {
                yP = valuePoints[timeLabelPoints.size - 1].yPointValue
            }
            poemPoints.add(
                PointData(
                    xPointValue = xP,
                    yPointValue = yP
                )
            )
            canvas.drawCircle(xP, yP, 6f, fillPaint)
        }
        // moveTo goes to the first point, then lineTo visits every point including the first, so
        // the first segment has zero length.
        val path = Path()
        linePaint.color = poemColor
        if (poemPoints.isNotEmpty()) {
            path.moveTo(poemPoints[0].xPointValue, poemPoints[0].yPointValue)
        }
        for (point in poemPoints) {
            path.lineTo(point.xPointValue, point.yPointValue)
        }
        canvas.drawPath(path, linePaint)
    }

    @SuppressLint("SuspiciousIndentation")
    private fun drawIdiomLine(canvas: Canvas) {
        idiomPoints.clear()
        // fillPaint and linePaint are shared by all three series and recoloured at the start of
        // each series routine.
        fillPaint.color = idiomColor
        val yAxis = valuePoints[0].yPointValue - valuePoints[valuePoints.size - 1].yPointValue
        for ((index, idiom) in idiomData.withIndex()) {
            val dateRect = TextMeasure.measure(textPaint, dateData[index])
            val r = dateRect.width() / 2f

            var yP = ((maxYValue - idiom.toFloat()) / maxYValue) * yAxis + valueLabelHeight + DpUtil.dp(12f)
            val xP = dateLabelPoints[index].xPointValue + r
            if (yP <= 0) {
                yP = valuePoints[timeLabelPoints.size - 1].yPointValue
            }
            idiomPoints.add(
                PointData(
                    xPointValue = xP,
                    yPointValue = yP
                )
            )
            canvas.drawCircle(xP, yP, 6f, fillPaint)
        }
        val path = Path()
        linePaint.color = idiomColor
        if (idiomPoints.isNotEmpty()) {
            path.moveTo(idiomPoints[0].xPointValue, idiomPoints[0].yPointValue)
        }
        for (point in idiomPoints) {
            path.lineTo(point.xPointValue, point.yPointValue)
        }
        canvas.drawPath(path, linePaint)
    }

    @SuppressLint("SuspiciousIndentation")
    private fun drawTimeLine(canvas: Canvas) {
        timePoints.clear()
        fillPaint.color = timeColor
        // The span between the 0-hour and 24-hour labels.
        val yAxis = timeLabelPoints[0].yPointValue - timeLabelPoints[timeLabelPoints.size - 1].yPointValue
        for ((index, time) in timeData.withIndex()) {
            val dateRect = TextMeasure.measure(textPaint, dateData[index])
            val r = dateRect.width() / 2f

            // Time values are in minutes, scaled to the 24-hour axis
            var yP = (24 - ((time.toFloat()) / 60)) / 24 * yAxis + timeLabelPoints[timeLabelPoints.size - 1].yPointValue - DpUtil.dp(5f)
            // Because the date positions are indexed by series position, timeData must not be
            // longer than dateData.
            val xP = dateLabelPoints[index].xPointValue + r
            // The formula can only reach y ≤ 0 when time is more than 1440 minutes; the dot is
            // then pinned to the 24-hour label.
            if (yP <= 0) {
                yP = timeLabelPoints[timeLabelPoints.size - 1].yPointValue
            }
            timePoints.add(
                PointData(
                    xPointValue = xP,
                    yPointValue = yP
                )
            )
            canvas.drawCircle(xP, yP, 6f, fillPaint)
        }
        val path = Path()
        linePaint.color = timeColor
        if (timePoints.isNotEmpty()) {
            path.moveTo(timePoints[0].xPointValue, timePoints[0].yPointValue)
        }
        for (point in timePoints) {
            path.lineTo(point.xPointValue, point.yPointValue)
        }
        canvas.drawPath(path, linePaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Skipping the whole draw while any list is empty keeps the index lookups into the
        // position lists from failing on an empty list.
        if (dateData.isNotEmpty() && timeData.isNotEmpty() && idiomData.isNotEmpty() && poemData.isNotEmpty()) {
            // The order of these calls matters, because each series routine reads positions that
            // the axis calls above it have just written.
            drawValueLabels(canvas, height.toFloat())
            drawTimeLabels(canvas, height.toFloat(), width.toFloat())
            drawDateLabels(canvas, width.toFloat())
            drawPoemLine(canvas)
            drawIdiomLine(canvas)
            drawTimeLine(canvas)
        }

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.x
                touchStartY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
            }
            MotionEvent.ACTION_UP -> {
                val diffX = event.x - touchStartX
                // Any release less than or equal to 10 px to the right of the press counts as a
                // left swipe, including taps and leftward drags. For example, a press at 100 and
                // release at 105 calls onSwipeLeft.
                if (diffX > 10) {
                    moveCallback?.let {
                        it.onSwipeRight()
                    }
                } else {
                    moveCallback?.let {
                        it.onSwipeLeft()
                    }
                }

                touchStartX = 0f
                touchStartY = 0f
            }
        }
        // Returning true for every event, DOWN included, makes the view keep receiving the
        // gesture, so ACTION_UP arrives.
        return true
    }
}
