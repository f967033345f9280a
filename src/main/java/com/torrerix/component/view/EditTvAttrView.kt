/*
 * TextView built with the edit-text style but without a background, so it looks like plain text
 * yet edits like an input, with an editable buffer and an arrow-key movement method for the
 * cursor.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.text.method.ArrowKeyMovementMethod
import android.text.method.MovementMethod
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * 贺卡上可直接编辑的文字：点一下就能改，文字用主题色
 * 按输入框的样式创建，只是不带输入框的背景
 */
class EditTvAttrView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        background = null
    }

    /**
     * 主题色，如 #FF6A3D
     */
    fun setThemeColor(color: String) {
        // Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for strings it cannot parse.
        setTextColor(Color.parseColor(color))
    }

    // 和输入框一样：文字可编辑，可以移动光标
    override fun getDefaultEditable(): Boolean = true

    override fun getDefaultMovementMethod(): MovementMethod = ArrowKeyMovementMethod.getInstance()

}
