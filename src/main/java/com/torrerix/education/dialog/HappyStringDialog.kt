/*
 * Lets the user edit a string prefilled with name and hands the edited text back through callback.
 * Back only dismisses. Yes dismisses and then either shows a short toast or passes the text on.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationDialogHappyStringBinding
import unnamed.StringDecoder
import unnamed.TextUtil

class HappyStringDialog(
    val dialogContext: Context,
    val name: String,
    val callback: (String) -> Unit
) : BaseDialog<EducationDialogHappyStringBinding>(dialogContext) {

    override fun inflateBinding(): EducationDialogHappyStringBinding =
        EducationDialogHappyStringBinding.inflate(LayoutInflater.from(dialogContext))

    override fun initView() {
        binding.edit.setText(name)
        binding.back.setOnClickListener {
            dismiss()
        }
        binding.yes.setOnClickListener {
            // Dismissing comes first in both branches. When TextUtil.isBlank reports the text as
            // blank, the dialog still closes with only a toast and the callback never runs.
            dismiss()
            if (TextUtil.isBlank(binding.edit.text.toString())) {
                Toast.makeText(dialogContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            } else {
                callback.invoke(binding.edit.text.toString())
            }
        }
    }
}
