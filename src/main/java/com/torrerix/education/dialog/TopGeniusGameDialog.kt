/*
 * Shows a game dialog whose content is chosen by gameType. Type 1 fills the image, title and text,
 * and shows the time left in a 30-second level. Type 2 fills the same views without the time. Any
 * other value leaves these views as the layout defines them. Both buttons run the caller's
 * callback first and then dismiss, the reverse of the order in TopGeniusEndDialog.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.view.LayoutInflater
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationDialogTopGeniusGameBinding
import unnamed.ImageLoader
import unnamed.StringsHelper

class TopGeniusGameDialog(
    val dialogContext: Context,
    val gameType: Int,
    val elapsedSeconds: Long,
    val onExecute: () -> Unit,
    val onRestart: () -> Unit
) : BaseDialog<EducationDialogTopGeniusGameBinding>(dialogContext) {
    override fun inflateBinding(): EducationDialogTopGeniusGameBinding {
        val binding = EducationDialogTopGeniusGameBinding.inflate(LayoutInflater.from(dialogContext))
        return binding
    }

    override fun initView() {
        when (gameType) {
            // The time left is 30 minus elapsedSeconds. For example, 12 elapsed seconds shows 18.
            // Any value above 30 shows a negative number, because nothing clamps the result.
            1 -> {
                // 图片
                ImageLoader.with(dialogContext.applicationContext).load(
                    StringsHelper.decode("")
                ).into(binding.image)
                // 标题
                binding.title.setText(
                    StringsHelper.decode("")
                )
                // 文本
                binding.fuck.setText(
                    StringsHelper.decode("")
                )
                // 关卡剩余时间
                binding.time.setText((30 - elapsedSeconds).toString() + "")
            }
            2 -> {
                // 图片
                ImageLoader.with(dialogContext.applicationContext).load(
                    StringsHelper.decode("")
                ).into(binding.image)
                // 标题
                binding.title.setText(
                    StringsHelper.decode("")
                )
                // 文本
                binding.fuck.setText(
                    StringsHelper.decode("")
                )
            }
        }
        // 返回按钮
        binding.back.setOnClickListener {
            // The callback is invoked before dismiss(), so it runs while the dialog is still
            // showing.
            onExecute.invoke()
            dismiss()
        }
        // 重新挑战按钮
        binding.restart.setOnClickListener {
            // The order is the same as for the back button: onRestart runs first, then the dialog
            // closes.
            onRestart.invoke()
            dismiss()
        }
    }
}
