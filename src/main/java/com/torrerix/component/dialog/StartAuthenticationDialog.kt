/*
 * Shows a prompt to start authentication. The background image comes from bgImg, and the text and
 * start button are tinted with themeColor. The close control only dismisses. The start button runs
 * the callback and then dismisses.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater

import com.torrerix.component.databinding.ComponentDialogStartAuthenticationBinding
import com.torrerix.component.util.GlideUtils

import unnamed.Strings

class StartAuthenticationDialog(
    context: Context,
    private val themeColor: String,
    private val bgImg: String,
    private val callback: () -> Unit
) : BaseDialog<ComponentDialogStartAuthenticationBinding>(context) {

    override fun inflateBinding(): ComponentDialogStartAuthenticationBinding {
        return ComponentDialogStartAuthenticationBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // The image is loaded into the root view, so it fills the whole dialog.
        GlideUtils.loadImage(bgImg, viewBinding.root)
        val icon = Strings.text("")
        GlideUtils.loadImage(icon, viewBinding.tipIcon)
        // A malformed themeColor throws here, before either click listener is attached.
        viewBinding.content.setTextColor(Color.parseColor(themeColor))
        viewBinding.startAuthButton.setBackgroundColor(Color.parseColor(themeColor))
        viewBinding.close.setOnClickListener {
            dismiss()
        }
        viewBinding.startAuthButton.setOnClickListener {
            callback.invoke()
            dismiss()
        }
    }

    /**
     * Replaces the base class's height value with 80; how that number is applied is decided in
     * BaseDialog.
     */
    override fun getDialogHeight(): Int = 80
}
