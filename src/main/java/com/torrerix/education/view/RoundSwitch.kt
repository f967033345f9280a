/*
 * Draws a pill-shaped toggle: a rounded background plus a rounded thumb that slides horizontally
 * between two offsets. Assigning checked, whether by code or by the click handler set up in init,
 * notifies the listener and starts a ValueAnimator. The animator writes thumbPosition on each
 * frame and calls invalidate, and onDraw reads thumbPosition back. Colours follow checked straight
 * away, so only the thumb's movement is animated. onMeasure sizes the view to switchSize whatever
 * the parent's measure specs say.
 */
package com.torrerix.education.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import unnamed.DimensionUtils
import unnamed.StringHelper

class RoundSwitch : View {

    constructor (context: Context) : super(context)
    constructor (context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    data class SwitchSize(val width: Int, val height: Int)

    // 开关状态
    var checked: Boolean = false
        set(value) {
            field = value
            // The listener runs on every assignment, including one that repeats the current value,
            // and it runs before the animation starts.
            onCheckedListener.invoke(value)
            animateThumb(value)
        }

    /**
     * Worked example with the defaults: with padding 4dp, thumbWidth is 32 - 8 = 24dp, and the
     * checked offset is 66 - 24 - 4 = 38dp.
     */
    var switchSize: SwitchSize = SwitchSize(DimensionUtils.dp(66), DimensionUtils.dp(32))
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Read only when an animation is created, so a change affects the next toggle and not one
     * already running.
     */
    var duration: Long = 200

    // 开启状态背景颜色
    var checkedContainerColor: Int = Color.parseColor(StringHelper.decode(""))
        set(value) {
            field = value
            invalidate()
        }

    // 开启状态滑块颜色
    var checkedThumbColor: Int = Color.parseColor(StringHelper.decode(""))
        set(value) {
            field = value
            invalidate()
        }

    // 关闭状态背景颜色
    var uncheckedContainerColor: Int = Color.parseColor(StringHelper.decode(""))
        set(value) {
            field = value
            invalidate()
        }

    // 关闭状态滑块颜色
    var uncheckedThumbColor: Int = Color.parseColor(StringHelper.decode(""))
        set(value) {
            field = value
            invalidate()
        }

    // 滑块与背景的间隔
    var padding: Int = DimensionUtils.dp(4)
        private set(value) {
            field = value
            invalidate()
        }

    private val containerColor: Int
        get() {
            return if (checked) {
                checkedContainerColor
            } else {
                uncheckedContainerColor
            }
        }

    private val thumbColor: Int
        get() {
            return if (checked) {
                checkedThumbColor
            } else {
                uncheckedThumbColor
            }
        }

    /**
     * The thumb's width equals its drawn height (view height minus padding top and bottom), so
     * with radius thumbWidth / 2 it draws as a circle.
     */
    private val thumbWidth: Int
        get() = switchSize.height - padding * 2

    private val checkedThumbOffset: Int
        get() = switchSize.width - thumbWidth - padding

    private val uncheckedThumbOffset: Int
        get() = padding

    private val paint: Paint = Paint().apply {
        style = Paint.Style.FILL
    }

    private val rect = RectF()

    private var onCheckedListener: (Boolean) -> Unit = {}

    /**
     * Starts at the unchecked offset, which matches checked's initial false.
     */
    private var thumbPosition: Float = padding.toFloat()

    init {
        setOnClickListener {
            checked = !checked
        }
    }

    /**
     * Kept so that a new toggle can cancel the running animation.
     */
    private var thumbAnimator: ValueAnimator? = null

    fun setOnCheckedListener(listener: (Boolean) -> Unit) {
        onCheckedListener = listener
    }

    // 在开启和关闭状态之间动画滚动
    private fun animateThumb(checked: Boolean) {
        // 取消之前的动画
        thumbAnimator?.cancel()

        // 设置拇指的动画
        thumbAnimator = ValueAnimator.ofFloat(
            thumbPosition,
            if (checked) checkedThumbOffset.toFloat() else uncheckedThumbOffset.toFloat()
        )
        // The new animation starts from the current thumbPosition, so reversing mid-slide carries
        // on from where the thumb is and does not jump.
        thumbAnimator!!.apply {
            duration = this@RoundSwitch.duration
            addUpdateListener { updateThumbPosition(it) }
            start()
        }
    }

    private fun updateThumbPosition(animator: ValueAnimator) {
        // The cast is safe because the animator was built with ofFloat.
        thumbPosition = animator.animatedValue as Float
        invalidate() // 重绘以更新动画
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制背景
        paint.color = containerColor
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        // A corner radius of half the height gives the background semicircular ends.
        canvas.drawRoundRect(rect, height / 2f, height / 2f, paint)


        // 绘制拇指
        paint.color = thumbColor
        // The thumb is inset by padding at the top and bottom, and horizontally it spans from
        // thumbPosition across thumbWidth.
        rect.set(
            thumbPosition,
            padding.toFloat(),
            thumbPosition + thumbWidth,
            height - padding.toFloat()
        )
        canvas.drawRoundRect(rect, thumbWidth / 2f, thumbWidth / 2f, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The result of super.onMeasure is overwritten by the following setMeasuredDimension call.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val desiredWidth = switchSize.width
        val desiredHeight = switchSize.height

        // 设置测量尺寸
        setMeasuredDimension(desiredWidth, desiredHeight)
    }
}
