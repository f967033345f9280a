/*
 * ConstraintLayout that draws a 10dp rounded GradientDrawable behind its children, filled with the
 * layout's background color when one was given. Both the fill color and a 1dp border go into that
 * shape, and either setter puts the shape back as the background.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 圆角背景、可带边框的ConstraintLayout
 */
class RoundConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density

    private val shape = GradientDrawable().apply {
        cornerRadius = 10f * density
        setColor((background as? ColorDrawable)?.color ?: Color.TRANSPARENT)
    }

    init {
        // 布局没有给背景或给的是颜色时用圆角背景
        if (background == null || background is ColorDrawable) {
            // Any other drawable from the layout, such as an image, stays as the background until
            // setBackgroundColor or setBorderColor replaces it with the shape.
            background = shape
        }
    }

    override fun setBackgroundColor(color: Int) {
        shape.setColor(color)
        if (background !== shape) {
            background = shape
        }
    }

    /**
     * 边框颜色，边框宽 1dp
     */
    fun setBorderColor(color: Int) {
        // round(density) is 1dp in px, for example 3 at density 2.75.
        shape.setStroke(Math.round(density), color)
        if (background !== shape) {
            background = shape
        }
    }

    /**
     * This is an alias of setBorderColor.
     */
    fun setStrokeColor(color: Int) = setBorderColor(color)

}
