/*
 * Shows a dialog that loads three images into its title, first and second image views and offers
 * two ways out. The yes button stores a true boolean in the preferences from PreferenceStore and
 * then dismisses. The never text only dismisses, so only the yes path sets the flag.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.view.LayoutInflater
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationDialogHappyEntryBinding
import unnamed.ImageLoader
import unnamed.PreferenceStore
import unnamed.StringDecoder

class HappyEntryDialog(val dialogContext: Context) :
    BaseDialog<EducationDialogHappyEntryBinding>(dialogContext) {
    override fun inflateBinding(): EducationDialogHappyEntryBinding =
        EducationDialogHappyEntryBinding.inflate(LayoutInflater.from(dialogContext))

    override fun initView() {
        // Each image has its own ImageLoader chain, started from the application context. The
        // three chains differ only in their source and their target view.
        ImageLoader.with(dialogContext.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.titleImage)

        ImageLoader.with(dialogContext.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.firstImage)

        ImageLoader.with(dialogContext.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.secondImage)

        binding.yesButton.setOnClickListener {
            PreferenceStore
                .getPreferences(context).putBoolean(StringDecoder.decode(""), true)
            dismiss()
        }
        binding.neverText.setOnClickListener {
            dismiss()
        }
    }
}
