/*
 * A dialog tinted with the host view's theme color that either closes or submits the current
 * answers. Submitting builds a result from the view model and the view's exam, opens
 * ExamCheckoutActivity with it, resets the view model and then dismisses.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.activity.ExamCheckoutActivity
import com.torrerix.education.databinding.EducationDialogExamCheckoutBinding

internal class ExamCheckoutDialog(
    private val templateView: TemplateView,
    context: Context
) : BaseDialog<EducationDialogExamCheckoutBinding>(context) {

    override fun inflateBinding() = EducationDialogExamCheckoutBinding.inflate(LayoutInflater.from(context))

    override fun initView() {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // themeColor fails while the dialog builds its view.
        val themeColor =
            Color.parseColor(templateView.tiKuData.themeColor)

        binding.transitionImage.setColorFilter(themeColor)
        binding.retryButton.setBackgroundColor(themeColor)

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        binding.retryButton.setOnClickListener {
            val result = templateView.viewModel.buildResult(templateView.exam)
            ExamCheckoutActivity.start(
                context,
                result,
                templateView.tiKuData,
                2,
                null,
                false,
            )

            // Runs only after buildResult, so the result passed to the activity holds the answers
            // as they stood before the reset.
            templateView.viewModel.reset()


            dismiss()
        }
    }
}
