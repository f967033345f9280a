/*
 * Gives a TextView the same rounded-background scheme: a single GradientDrawable takes over from a
 * color or missing background, and setBackgroundColor fills it. The radius property writes through
 * to that drawable, so changing it reshapes the background already in use without assigning it
 * again.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * 圆角背景的TextView
 * 背景色（布局里的颜色或 setBackgroundColor 设置的颜色）按圆角填充
 */
class RoundTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 圆角半径(px)，超过高度一半时两端为半圆
     */
    var radius: Float = 10f * resources.displayMetrics.density
        set(value) {
            field = value
            // The property initializer does not run this setter, so the starting radius reaches
            // the shape only through the apply block that copies it.
            shape.cornerRadius = value
        }

    private val shape = GradientDrawable().apply {
        cornerRadius = radius
        setColor((background as? ColorDrawable)?.color ?: Color.TRANSPARENT)
    }

    init {
        // 布局没有给背景或给的是颜色时用圆角背景
        if (background == null || background is ColorDrawable) {
            background = shape
        }
    }

    override fun setBackgroundColor(color: Int) {
        shape.setColor(color)
        if (background !== shape) {
            background = shape
        }
    }

}
