/*
 * Shows the given step number with a finish circle, text and an "again" button, all tinted with
 * viewData.themeColor. Each of the two taps dismisses the dialog first and then notifies the
 * Listener: onFinish for the circle and onContinue for the button.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationDialogStepActiveBinding

class StepActiveDialog(
    val dialogContext: Context,
    val viewData: BaseJsonViewData,
    val stepNumber: Int,
    val listener: Listener
) : BaseDialog<EducationDialogStepActiveBinding>(dialogContext) {

    override fun inflateBinding(): EducationDialogStepActiveBinding {
        return EducationDialogStepActiveBinding.inflate(LayoutInflater.from(dialogContext))
    }

    override fun initView() {
        // The step number is shown as plain decimal text, for example 3 becomes "3".
        binding.number.text = stepNumber.toString()

        // Color.parseColor throws on a malformed themeColor, so the click listeners below would
        // not be attached.
        binding.finishCircle.setStrokeColor(Color.parseColor(viewData.themeColor))
        binding.text.setTextColor(Color.parseColor(viewData.themeColor))
        binding.again.setBackgroundColor(Color.parseColor(viewData.themeColor))

        binding.finishCircle.setOnClickListener {
            // Dismiss comes before the listener call here, unlike SituationIdiomSubmitDialog, so
            // the listener runs after the dialog has started closing.
            dismiss()
            listener.onFinish()
        }

        binding.again.setOnClickListener {
            dismiss()
            listener.onContinue()
        }
    }

    /**
     * Callers implement this interface to learn which of the two exits the user chose. Each tap
     * produces exactly one call.
     */
    interface Listener {
        fun onFinish()

        fun onContinue()
    }
}
