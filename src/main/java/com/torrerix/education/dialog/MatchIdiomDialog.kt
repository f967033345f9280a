/*
 * Shows a result dialog whose image, texts and colours depend on type. Its button calls click and
 * then closes the dialog. Type 0 loads loseTitleImg and uses fixed colours. Types 1 and 2 load
 * winTitleImg and take their colours from viewData's themeColor and docColor.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater

import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.data.MatchIdiomViewData
import com.torrerix.education.databinding.EducationDialogMatchIdiomBinding

import unnamed.ImageLoader
import unnamed.o00oO8oou3007bjcy

class MatchIdiomDialog(
    val dialogContext: Context, val viewData: MatchIdiomViewData,
    val type: Int,
    val click: () -> Unit
) :
    BaseDialog<EducationDialogMatchIdiomBinding>(dialogContext) {


    override fun inflateBinding(): EducationDialogMatchIdiomBinding =
        EducationDialogMatchIdiomBinding.inflate(LayoutInflater.from(dialogContext))

    /**
     * with(binding) returns the result of bindContent, and the trailing run {} turns the whole
     * expression into Unit for the override.
     */
    override fun initView() = with(binding) {
        // click runs before dismiss, so the caller reacts while the dialog is still attached.
        btn.setOnClickListener {
            click.invoke()
            dismiss()
        }
        bindContent()
    }.run {}

    // Type 0 shows the lose state, types 1 and 2 the win state
    private fun bindContent() {
        // Any other type leaves the image, texts and colours as the layout defines them.
        when (type) {
            0 -> {
                // Image loading is tied to the application context, not to the dialog's own
                // context.
                ImageLoader.with(dialogContext.applicationContext).load(viewData.loseTitleImg).into(binding.img)
                binding.text.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
                binding.title.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
                binding.title.setTextColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
                // background is the private extension property below, which returns the binding's
                // container view.
                binding.background.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
                binding.stroke.setStrokeColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
                binding.btn.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
                binding.btn.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
            }
            1 -> {
                ImageLoader.with(dialogContext.applicationContext).load(viewData.winTitleImg).into(binding.img)
                binding.text.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
                binding.title.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
                // Color.parseColor throws IllegalArgumentException if themeColor or docColor is
                // not a colour string it accepts, so bad view data fails here while the dialog is
                // being built.
                binding.title.setTextColor(Color.parseColor(viewData.themeColor))
                binding.background.setBackgroundColor(Color.parseColor(viewData.docColor))
                binding.stroke.setStrokeColor(Color.parseColor(viewData.themeColor))
                binding.btn.setBackgroundColor(Color.parseColor(viewData.themeColor))
                binding.btn.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
            }
            // This branch makes the same calls as type 1; only the texts passed to the views can
            // differ.
            2 -> {
                ImageLoader.with(dialogContext.applicationContext).load(viewData.winTitleImg).into(binding.img)
                binding.text.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
                binding.title.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
                binding.title.setTextColor(Color.parseColor(viewData.themeColor))
                binding.background.setBackgroundColor(Color.parseColor(viewData.docColor))
                binding.stroke.setStrokeColor(Color.parseColor(viewData.themeColor))
                binding.btn.setBackgroundColor(Color.parseColor(viewData.themeColor))
                binding.btn.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
            }
        }
    }

}

// 布局里的控件名
private val EducationDialogMatchIdiomBinding.background get() = container
