/*
 * Shows a cancel-and-confirm dialog whose colors, texts and side margins all come from a
 * TwoButtonData. initView applies the theme color to both buttons, sets the texts and converts
 * horizontalMargin from dp to pixels for the container. Callbacks set through setPositiveCallback
 * and setNegativeCallback are optional. Each button runs its callback, if one is set, and then
 * dismisses the dialog.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.torrerix.component.databinding.ComponentDialogTwoButtonBinding

import unnamed.TwoButtonData

class TwoButtonDialog(
    val dialogContext: Context,
    val data: TwoButtonData
) : BaseDialog<ComponentDialogTwoButtonBinding>(
    dialogContext
) {

    override fun inflateBinding(): ComponentDialogTwoButtonBinding {
        return ComponentDialogTwoButtonBinding.inflate(LayoutInflater.from(dialogContext))
    }

    /**
     * Both callbacks are read only when a button is clicked, so they can be set before or after
     * initView. If a callback is unset, its button just dismisses.
     */
    private var positiveCallback: (() -> Unit)? = null
    private var negativeCallback: (() -> Unit)? = null
    override fun initView() {
        // Color.parseColor throws IllegalArgumentException for an unparseable string, such as one
        // missing its leading '#', so themeColor must be a valid color string.
        binding.cancelButton.setTextColor(Color.parseColor(data.themeColor))
        binding.cancelCircle.strokeColor = Color.parseColor(data.themeColor)
        binding.sureButton.setBackgroundColor(Color.parseColor(data.themeColor))
        binding.title.text = data.title
        binding.content.text = data.content
        binding.cancelButton.text = data.cancelText
        binding.sureButton.text = data.sureText
        // The cast assumes the container sits in a ConstraintLayout. Reassigning layoutParams
        // afterwards is what makes the new margins take effect.
        val params = binding.container.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = dpToPx(data.horizontalMargin, dialogContext)
        params.marginEnd = dpToPx(data.horizontalMargin, dialogContext)
        binding.container.layoutParams = params
        binding.cancelButton.setOnClickListener {
            negativeCallback?.invoke()
            dismiss()
        }
        binding.sureButton.setOnClickListener {
            positiveCallback?.invoke()
            dismiss()
        }
    }

    private fun dpToPx(dp: Int, context: Context): Int {
        // The conversion truncates toward zero. At density 2.75, 16 dp gives 44 px, while 15 dp
        // gives 41.25 and becomes 41.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    fun setPositiveCallback(block: () -> Unit) {
        this.positiveCallback = block
    }

    fun setNegativeCallback(block: () -> Unit) {
        this.negativeCallback = block
    }
}
