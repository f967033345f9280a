/*
 * Offers four choices that all close the dialog, three of which also report to the supplied
 * Listener. The action button only dismisses. The score text calls onExit and the big text calls
 * onLater, each after dismissing.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.view.LayoutInflater
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationDialogHappyResetBinding

class HappyResetDialog(
    val dialogContext: Context,
    val click: Listener,
) : BaseDialog<EducationDialogHappyResetBinding>(dialogContext) {
    override fun inflateBinding(): EducationDialogHappyResetBinding =
        EducationDialogHappyResetBinding.inflate(LayoutInflater.from(context))

    override fun initView() {
        binding.actionButton.setOnClickListener {
            dismiss()
        }
        binding.scoreText.setOnClickListener {
            dismiss()
            click.onExit()
        }
        binding.bigText.setOnClickListener {
            dismiss()
            click.onLater()
        }
        // This is the only handler that calls back before dismissing, so onReset runs while the
        // dialog is still showing.
        binding.timerText.setOnClickListener {
            click.onReset()
            dismiss()
        }
    }

    interface Listener {
        fun onReset()

        fun onExit()

        fun onLater()
    }
}
