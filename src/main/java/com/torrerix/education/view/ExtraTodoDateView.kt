package com.torrerix.education.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import java.util.Calendar

/**
 * 待办的周视图、日视图：每列一天（周视图 7 列，日视图 1 列），
 * 自上而下为一天的 0 点到 24 点，每条待办按开始、结束时间画成一段色条
 */
class ExtraTodoDateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class DisplayMode(val columns: Int) {
        Week(7),
        Day(1)
    }

    // 列序号 -> 该列各条待办的 (开始, 结束) 时间戳
    private var data: Map<Int, List<Pair<Long, Long>>> = emptyMap()

    var displayMode: DisplayMode = DisplayMode.Week
        set(value) {
            field = value
            invalidate()
        }

    // 待办色条的颜色
    var barSelectedColor: Int = Color.GRAY
        set(value) {
            field = value
            barPaint.color = value
            invalidate()
        }

    // 每列底色
    var barBackgroundColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            backgroundPaint.color = value
            invalidate()
        }

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = barSelectedColor }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = barBackgroundColor }
    private val rect = RectF()
    private val calendar = Calendar.getInstance()

    fun setData(map: Map<Int, List<Pair<Long, Long>>>) {
        data = map
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val columns = displayMode.columns
        val columnWidth = width.toFloat() / columns
        val gap = columnWidth * 0.1f
        for (column in 0 until columns) {
            val left = column * columnWidth + gap
            val right = (column + 1) * columnWidth - gap
            rect.set(left, 0f, right, height.toFloat())
            canvas.drawRect(rect, backgroundPaint)
            data[column]?.forEach { (start, end) ->
                rect.set(left, dayFraction(start) * height, right, endFraction(start, end) * height)
                canvas.drawRect(rect, barPaint)
            }
        }
    }

    // 时间戳在当天中的位置，0 为 0 点，1 为 24 点
    private fun dayFraction(millis: Long): Float {
        calendar.timeInMillis = millis
        val minutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        return minutes / (24f * 60)
    }

    // 结束时间落在开始之后的日子里时，色条画到当天 24 点
    private fun endFraction(start: Long, end: Long): Float {
        calendar.timeInMillis = start
        val startDay = calendar.get(Calendar.DAY_OF_YEAR) + calendar.get(Calendar.YEAR) * 1000
        calendar.timeInMillis = end
        val endDay = calendar.get(Calendar.DAY_OF_YEAR) + calendar.get(Calendar.YEAR) * 1000
        return if (endDay > startDay) 1f else dayFraction(end)
    }
}
