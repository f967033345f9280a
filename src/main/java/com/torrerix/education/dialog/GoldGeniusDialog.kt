/*
 * Shows a themed message whose visible buttons depend on code, then reports the user's choice
 * through Listener. Codes 1 and 2 hide finishButton and nextButton, leaving secondFinishButton;
 * any other code hides secondFinishButton, leaving finish and next. Each button dismisses the
 * dialog before calling the listener.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import androidx.core.view.isGone
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationDialogGoldGeniusBinding
import unnamed.ImageLoader
import unnamed.Strings

class GoldGeniusDialog(val dialogContext: Context, val code: Int, val data: BaseJsonViewData, val click: Listener) :
    BaseDialog<EducationDialogGoldGeniusBinding>(dialogContext) {

    override fun inflateBinding(): EducationDialogGoldGeniusBinding {
        return EducationDialogGoldGeniusBinding.inflate(LayoutInflater.from(dialogContext))
    }

    override fun initView() {
        when (code) {
            1 -> {
                binding.finishButton.isGone = true
                binding.nextButton.isGone = true
                binding.containerView.text = Strings.get("")
            }
            2 -> {
                binding.finishButton.isGone = true
                binding.nextButton.isGone = true
                binding.containerView.text = Strings.get("")
            }
            else -> {
                binding.secondFinishButton.isGone = true
                binding.containerView.text = Strings.get("")
            }
        }

        // dismiss runs before the callback, so anything the listener opens starts after this
        // dialog begins closing.
        binding.secondFinishButton.setOnClickListener {
            dismiss()
            click.finish()
        }

        binding.nextButton.setOnClickListener {
            dismiss()
            click.next()
        }

        binding.finishButton.setOnClickListener {
            dismiss()
            click.finish()
        }

        // Color.parseColor throws IllegalArgumentException if themeColor cannot be parsed;
        // finishButton is not tinted here.
        val mainColor = Color.parseColor(data.themeColor)
        binding.containerView.setTextColor(mainColor)
        binding.nextButton.setBackgroundColor(mainColor)
        binding.secondFinishButton.setBackgroundColor(mainColor)

        ImageLoader.with(dialogContext.applicationContext)
            .load(Strings.get(""))
            .into(binding.imageView)
    }

    /**
     * finish is reached from either finish button, next only from nextButton.
     */
    interface Listener {
        fun next()
        fun finish()
    }
}
