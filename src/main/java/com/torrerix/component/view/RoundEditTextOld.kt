/*
 * FrameLayout wrapping a borderless EditText that fills it with 12dp by 8dp padding, behind a 10dp
 * rounded shape in light gray or the layout's background color. Text settings on the frame are
 * forwarded to editText, which callers can also reach directly.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatEditText

/**
 * 圆角框里放一个输入框（旧版）
 * 文字相关的设置转给里面的 editText
 */
class RoundEditTextOld @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density

    /**
     * 里面的输入框
     */
    val editText: EditText = AppCompatEditText(context).apply {
        background = null
        val horizontal = Math.round(12 * density)
        val vertical = Math.round(8 * density)
        setPadding(horizontal, vertical, horizontal, vertical)
    }

    private val shape = GradientDrawable().apply {
        cornerRadius = 10f * density
        setColor((background as? ColorDrawable)?.color ?: 0xFFF5F5F5.toInt())
    }

    init {
        // A non-color background from the layout is kept, and the shape then goes unused.
        if (background == null || background is ColorDrawable) {
            background = shape
        }
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * This applies to the text inside editText, not to the frame's children.
     */
    fun setGravity(gravity: Int) {
        editText.gravity = gravity
    }

    /**
     * 文字大小(sp)
     */
    fun setTextSize(size: Float) {
        editText.textSize = size
    }

    fun setTextColor(color: Int) {
        editText.setTextColor(color)
    }

    fun setHint(hint: CharSequence?) {
        editText.hint = hint
    }

    /**
     * 最多输入的字数
     */
    fun setMaxLength(maxLength: Int) {
        // Assigning the array replaces every filter set earlier; with 10, for example, input
        // beyond ten characters is cut off.
        editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

}
