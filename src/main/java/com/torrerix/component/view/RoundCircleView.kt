/*
 * View whose whole background is one GradientDrawable with 10dp corners and a 1.5dp stroke in
 * strokeColor. Its fill comes from a ColorDrawable background in the layout, or is transparent
 * without one, and any fill color set later goes into the same shape.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

/**
 * 圆角描边框：画一个圆角矩形的边框（如按钮外的一圈描边），也可以按圆角填充背景色
 */
class RoundCircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokeWidth = Math.round(1.5f * resources.displayMetrics.density)

    private val shape = GradientDrawable().apply {
        cornerRadius = 10f * resources.displayMetrics.density
        setColor((background as? ColorDrawable)?.color ?: Color.TRANSPARENT)
    }

    /**
     * 描边颜色
     */
    var strokeColor: Int = Color.LTGRAY
        @JvmName("updateStrokeColor")
        set(value) {
            field = value
            shape.setStroke(strokeWidth, value)
        }

    init {
        // A property's initial value does not run its setter, so the first stroke has to be
        // applied here.
        shape.setStroke(strokeWidth, strokeColor)
        background = shape
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
    }

    override fun setBackgroundColor(color: Int) {
        shape.setColor(color)
        // If the background was swapped for another drawable, the shape is put back so the color
        // keeps its rounded corners.
        if (background !== shape) {
            background = shape
        }
    }

}
