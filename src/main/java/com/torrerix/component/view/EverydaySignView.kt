/*
 * Center-cropped ImageView that loads a sign image through Glide, clips it to 10dp rounded corners
 * and writes today's date over the top-left corner in white, shadowed text. The day of the month
 * is drawn large, with the year and month in a smaller line directly below it. The date is read
 * from the calendar on each draw, so it follows the device date at the next redraw.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.torrerix.component.data.ChouQianBaseData

import java.util.Calendar

/**
 * 每日一签：圆角的签图，左上角写上今天的日期
 */
class EverydaySignView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density

    private val radius = 10 * density

    private val clipPath = Path()

    private val rect = RectF()

    private val dayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 32 * density
        isFakeBoldText = true
        setShadowLayer(2 * density, 0f, density, 0x66000000)
    }

    private val monthPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 12 * density
        setShadowLayer(2 * density, 0f, density, 0x66000000)
    }

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * 设置签的数据，加载签图
     */
    fun setData(data: ChouQianBaseData) {
        // 签的数据只有一项：签图地址
        val (imgUrl) = data
        // The destructured first component of the data is passed to Glide as the image model and
        // loaded into this view.
        Glide.with(context).load(imgUrl).into(this)
    }

    override fun onDraw(canvas: Canvas) {
        // 圆角裁剪后画签图
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        // restore drops the clip, so the date text below is drawn without it.
        canvas.restore()

        // 今天的日期
        val calendar = Calendar.getInstance()
        val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        // Calendar.MONTH is 0-based, hence the +1, and %02d pads it, so month index 0 prints as 01
        // after the year and a dot.
        val month = String.format("%d.%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
        val left = 12 * density
        // ascent is negative, so subtracting it puts the top of the day text 12dp below the view's
        // top. The month baseline sits the day's descent plus the month's ascent further down, so
        // the two lines meet without overlapping.
        val dayBaseline = 12 * density - dayPaint.ascent()
        canvas.drawText(day, left, dayBaseline, dayPaint)
        canvas.drawText(month, left, dayBaseline + dayPaint.descent() - monthPaint.ascent(), monthPaint)
    }

}
