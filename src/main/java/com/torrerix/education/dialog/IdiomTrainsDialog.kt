/*
 * A dialog that shows a given title in a theme colour and offers two buttons. Back runs the back
 * callback and then closes the dialog. Continue instead hands the caller a function that dismisses
 * the dialog, so the caller decides when, or whether, it closes.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater

import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EduactionDialogIdiomTrainsBinding

/**
 * 成语训练弹窗
 *
 */
class IdiomTrainsDialog(
    context: Context,
    private val title:String, private val back:()->Unit,
    private val continues:(()->Unit)->Unit,
    private val themColor:String
) :
    BaseDialog<EduactionDialogIdiomTrainsBinding>(context) {
    /**
     *  创建视图绑定实例
     */
    override fun inflateBinding(): EduactionDialogIdiomTrainsBinding {
        return EduactionDialogIdiomTrainsBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * 初始化视图和事件
     */
    override fun initView() {
        setupViews()
    }

    /**
     * 初始化视图与事件
     */
    private fun setupViews() {
        binding.back.setOnClickListener {
            back.invoke()
            dismiss()
        }
        binding.continues.setOnClickListener {
            // The lambda passed in is this dialog's dismiss, so continues must invoke it for the
            // dialog to close.
            continues.invoke { dismiss() }
        }

        // Color.parseColor throws IllegalArgumentException when themColor is not a parsable colour
        // string such as #RRGGBB, so all three colour calls depend on a valid value.
        binding.backBg.setBackgroundColor(Color.parseColor(themColor))
        binding.back.setTextColor(Color.parseColor(themColor))
        binding.continues.setBackgroundColor(Color.parseColor(themColor))
        binding.title.text=title

    }

}
