/*
 * Shows a dialog with a title, body text and one button, all taken from a OneButtonData, with the
 * card's side margins set from a dp value. inflateBinding and initView override BaseDialog hooks.
 * Tapping the button runs the caller's callback first and then dismisses.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.torrerix.component.databinding.ComponentDialogOneButtonBinding

import unnamed.OneButtonData

class OneButtonDialog(
    val dialogContext: Context,
    val data: OneButtonData,
    val callBack: () -> Unit
) : BaseDialog<ComponentDialogOneButtonBinding>(dialogContext) {

    override fun initView() {
        // The cast requires the container's parent to be a ConstraintLayout; any other parent
        // throws ClassCastException here.
        val layoutParams =
            viewBinding.container.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = dpToPx(data.horizontalMarginDp, dialogContext)
        layoutParams.marginEnd = dpToPx(data.horizontalMarginDp, dialogContext)
        // Setting the params again makes the view lay out with the new margins.
        viewBinding.container.layoutParams = layoutParams

        viewBinding.title.text = data.title
        viewBinding.content.text = data.content
        viewBinding.button.text = data.buttonText
        // parseColor throws IllegalArgumentException on a string it cannot parse, such as one
        // without a leading '#'.
        viewBinding.button.setBackgroundColor(Color.parseColor(data.buttonColor))
        viewBinding.button.setOnClickListener {
            callBack.invoke()
            dismiss()
        }
    }

    override fun inflateBinding(): ComponentDialogOneButtonBinding {
        return ComponentDialogOneButtonBinding.inflate(LayoutInflater.from(dialogContext))
    }

    private fun dpToPx(dp: Int, context: Context): Int {
        val density = context.resources.displayMetrics.density
        // The conversion truncates toward zero, so 15 dp at density 2.625 gives 39.375, which
        // becomes 39 px.
        return (dp * density).toInt()
    }
}
