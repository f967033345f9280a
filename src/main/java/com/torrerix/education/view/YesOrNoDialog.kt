/*
 * Two-button confirmation dialog. The body shows the given text and the confirm button takes the
 * theme color from viewData. Only confirming runs the caller's action before the dialog closes,
 * while cancelling just dismisses it.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationDialogNoteBookTipBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class YesOrNoDialog(
    val dialogContext: Context,val viewData: BaseJsonViewData,val text: String,val action: ()->Unit
) : BaseDialog<EducationDialogNoteBookTipBinding>(dialogContext) {

    override fun inflateBinding(): EducationDialogNoteBookTipBinding {
       return EducationDialogNoteBookTipBinding.inflate(LayoutInflater.from(dialogContext))
    }

    override fun initView() {
        binding.container.text = text
        binding.yes.setBackgroundColor(Color.parseColor(viewData.themeColor))
        binding.cancel.setOnClickListener { onCancelClick(this, it) }
        binding.yes.setOnClickListener { onConfirmClick(this, it) }
    }

    private fun onCancelClick(dialog: YesOrNoDialog,v: View) {
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The action runs before dismiss, so it executes while the dialog is still showing; both
     * handlers then record the click for analytics.
     */
    private fun onConfirmClick(dialog: YesOrNoDialog,v: View) {
        dialog.action()
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
