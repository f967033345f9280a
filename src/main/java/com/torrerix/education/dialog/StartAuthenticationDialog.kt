/*
 * Shows a bottom-anchored dialog that loads bgImageUrl as the background of the root view and
 * loads a tip image. It tints the content text and the start button with themeColor. Tapping start
 * runs confirmCallback and then dismisses the dialog, while close only dismisses it.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.databinding.EducationDialogStartAuthenticationBinding
import unnamed.StringCipher

class StartAuthenticationDialog(
    context: Context,
    private val themeColor: String,
    private val bgImageUrl: String,
    private val confirmCallback: () -> Unit,
) : BaseDialog<EducationDialogStartAuthenticationBinding>(context) {

    /**
     * Overrides the base dialog's placement so that this dialog sits at the bottom of the window.
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun inflateBinding(): EducationDialogStartAuthenticationBinding {
        return EducationDialogStartAuthenticationBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        GlideUtils.loadImage(bgImageUrl, binding.root)
        GlideUtils.loadImage(StringCipher.decode(""), binding.ivTip)

        // Color.parseColor throws on a malformed themeColor, which aborts initView before the
        // listeners are attached.
        binding.content.setTextColor(Color.parseColor(themeColor))

        binding.startAuthen.setBackgroundColor(Color.parseColor(themeColor))

        binding.startAuthen.setOnClickListener {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            confirmCallback.invoke()
            dismiss()
        }

        binding.close.setOnClickListener {
            dismiss()
        }
    }
}
