package com.torrerix.education.dialog

import android.content.Context
import android.view.LayoutInflater
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationDialogHappyResetBinding

class HappyResetDialog(
    val dialogContext: Context,
    val click: ClickCallback,
) : BaseDialog<EducationDialogHappyResetBinding>(dialogContext) {
    override fun inflateBinding(): EducationDialogHappyResetBinding =
        EducationDialogHappyResetBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.scoreText.setOnClickListener {
            dismiss()
            click.onScoreClick()
        }
        binding.bigText.setOnClickListener {
            dismiss()
            click.onBigTextClick()
        }
        binding.resetButton.setOnClickListener {
            click.onResetClick()
            dismiss()
        }
    }

    interface ClickCallback {
        fun onResetClick()

        fun onScoreClick()

        fun onBigTextClick()
    }
}
