/*
 * Shows the end-of-game dialog. It loads an image, shows the final score, and has two buttons.
 * Each button dismisses the dialog and then runs the caller's onBack or onRestart callback.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.view.LayoutInflater
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationTopGeniusEndDialogBinding
import unnamed.ImageLoader
import unnamed.StringsHelper

class TopGeniusEndDialog(
    val dialogContext: Context,
    val score: Int,
    val onBack: () -> Unit,
    val onRestart: () -> Unit
) : BaseDialog<EducationTopGeniusEndDialogBinding>(dialogContext) {
    override fun inflateBinding(): EducationTopGeniusEndDialogBinding {
        // The inflater comes from the dialog's own context, so the layout is built with that
        // context's theme.
        return EducationTopGeniusEndDialogBinding.inflate(LayoutInflater.from(dialogContext))
    }

    /**
     * The image request uses the application context, so it is not bound to the dialog's context.
     */
    override fun initView() {
        // 图片
        ImageLoader.with(dialogContext.applicationContext).load(
            StringsHelper.decode("")
        ).into(binding.image)
        // 分数
        binding.scoreText.setText(score.toString())
        // 返回
        binding.backText.setOnClickListener {
            // The dialog is dismissed first, so the callback runs after the dialog has closed.
            dismiss()
            onBack()
        }
        // 再来一局
        binding.restartText.setOnClickListener {
            dismiss()
            onRestart()
        }
    }
}
