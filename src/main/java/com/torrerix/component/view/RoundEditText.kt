/*
 * EditText whose background is always a 10dp rounded GradientDrawable, filled with the layout's
 * background color or, when there is none, light gray. setBackgroundColor recolors that shape and
 * restores it if another background was set.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

/**
 * 圆角背景的输入框
 * 没有给背景色时填充浅灰色，setBackgroundColor 设置的颜色同样按圆角填充
 */
class RoundEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val shape = GradientDrawable().apply {
        cornerRadius = 10f * resources.displayMetrics.density
        setColor((background as? ColorDrawable)?.color ?: 0xFFF5F5F5.toInt())
    }

    init {
        // 换掉输入框默认的下划线背景
        background = shape
    }

    override fun setBackgroundColor(color: Int) {
        shape.setColor(color)
        if (background !== shape) {
            background = shape
        }
    }

}
