/*
 * FrameLayout with a 10dp rounded GradientDrawable background, filled with the layout's background
 * color or, without one, transparent. Another drawable given in the layout is kept until
 * setBackgroundColor fills the shape and puts it back as the background.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 圆角背景的FrameLayout
 */
class RoundFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val shape = GradientDrawable().apply {
        cornerRadius = 10f * resources.displayMetrics.density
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
