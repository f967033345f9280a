/*
 * Shows a title and message over a background image loaded from bgUrl, with the title text and
 * confirm button tinted by themeColor. Confirm runs the callback and then dismisses; the close
 * icon only dismisses. The dialog asks for bottom gravity.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.databinding.EducationDialogAuthenticationResultBinding

class AuthenticationResultDialog(context: Context,titleStr: String, contentStr: String, private val bgUrl: String, private val themeColor: String, private val callback: () -> Unit) : BaseDialog<EducationDialogAuthenticationResultBinding>(context) {

    private var title : String = ""
    private var content : String = ""

    /**
     * Stores the constructor strings in fields that initView reads.
     */
    init {
        title = titleStr
        content = contentStr
    }

    override fun inflateBinding(): EducationDialogAuthenticationResultBinding = EducationDialogAuthenticationResultBinding.inflate(LayoutInflater.from(context))

    override fun initView() {
        binding.run {
            titleText.text = title
            contentText.text = content

            GlideUtils.loadBackground(bgUrl, getBinding().root)

            // Color.parseColor throws IllegalArgumentException if themeColor cannot be parsed.
            titleText.setTextColor(Color.parseColor(themeColor))
            confirmButton.setBackgroundColor(Color.parseColor(themeColor))

            closeImage.setOnClickListener { dismiss() }

            // The callback runs before dismiss, while the dialog is still showing.
            confirmButton.setOnClickListener {
                callback.invoke()
                dismiss()
            }
        }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
