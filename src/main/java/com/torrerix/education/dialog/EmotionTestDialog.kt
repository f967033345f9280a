/*
 * Shows a yes/cancel confirmation dialog tinted with the view data's theme color. Yes dismisses
 * the dialog and then runs click, cancel only dismisses, and both record the click for analytics.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationDialogEmotionTestBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class EmotionTestDialog(
    val dialogContext: Context,
    val viewData: BaseJsonViewData,
    val click: () -> Unit,
) : BaseDialog<EducationDialogEmotionTestBinding>(dialogContext) {
    override fun inflateBinding(): EducationDialogEmotionTestBinding =
        EducationDialogEmotionTestBinding.inflate(LayoutInflater.from(dialogContext))

    override fun initView() {
        // The color is parsed once and used both as the yes button's background and as the cancel
        // button's text color.
        Color.parseColor(viewData.themeColor).let {
            binding.yesButton.setBackgroundColor(it)
            binding.cancelButton.setTextColor(it)
        }
        binding.yesButton.setOnClickListener {
            // The dialog is dismissed before click runs.
            dismiss()
            click()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
