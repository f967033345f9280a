/*
 * Draws a filled pie chart from a list of weighted, colored, labelled entries, with each label
 * placed inside its slice. setPieChartList and setTextColor store new state and call invalidate,
 * and onDraw then rebuilds every slice and label from that state.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.torrerix.education.data.PieChartData
import unnamed.DimensionUtils
import unnamed.StringDecoder
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class PieChartView : View {
    private var pieChartList: MutableList<PieChartData> = mutableListOf()
    private var fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(StringDecoder.decode(""))
        textSize = DimensionUtils.sp(context, 14)
        textAlign = Paint.Align.CENTER
    }
    private var textColor = Color.parseColor(StringDecoder.decode(""))

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    )

    private fun drawPie(canvas: Canvas) {
        // Moving the origin to the view center lets the arc bounds and label points be given
        // relative to the center; the bounds span the whole view, so a non-square view draws an
        // oval.
        canvas.translate(width / 2f, height / 2f)
        val rectf = RectF(-width / 2f, -height / 2f, width / 2f, height / 2f)//矩形
        var pieStart = 0f // 饼状图初始角度
        var pieChartText = mutableListOf<Pair<Float, Float>>()
        // textColor is copied into the paint on each draw, which is how a setTextColor call shows
        // on the next frame.
        textPaint.color = textColor
        pieChartList.forEach {
            fillPaint.color = it.color
            // Each sweep is weight times 360 degrees, starting at 0, which Android puts at three
            // o'clock, going clockwise; e.g. weights 0.25 and 0.75 cover 0–90 and 90–360.
            canvas.drawArc(rectf, pieStart, 360f * it.weight, true, fillPaint)
            //扇形中点坐标算法
            val midAngle = it.weight * 360 / 2 + pieStart
            // Labels sit at the slice's middle angle, a quarter of the width from the center; for
            // weight 0.25 starting at 0, midAngle is 45, so on a 400 px wide view the label lands
            // near (70.7, 70.7).
            val radius = (width / 2f / 2).toDouble()
            val radian = midAngle * PI / 180
            pieChartText.add(
                Pair(
                    (cos(radian) * radius).toFloat(),
                    (radius * sin(radian)).toFloat()
                )
            )
            pieStart += (it.weight) * 360
        }
        // Labels are drawn in a second pass after every arc, so no later slice paints over an
        // earlier label.
        pieChartList.forEachIndexed { index, pieChartData ->
            canvas.drawText(
                pieChartData.text,
                pieChartText[index].first,
                pieChartText[index].second,
                textPaint
            )
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawPie(canvas)
    }

    fun setPieChartList(pieChartList: MutableList<PieChartData>) {
        this.pieChartList = pieChartList
        invalidate()
    }

    fun setTextColor(color: Int) {
        textColor = color
        invalidate()
    }
}
