/*
 * A dialog whose only wired control, back1, runs the caller's clickAction and then closes the
 * dialog.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.view.LayoutInflater

import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationDialogIdiomRelayFailedBinding

class IdiomRelayFailedDialog(
    val dialogContext: Context,
    val clickAction: () -> Unit
) : BaseDialog<EducationDialogIdiomRelayFailedBinding>(dialogContext) {

    override fun inflateBinding() =
        EducationDialogIdiomRelayFailedBinding.inflate(LayoutInflater.from(dialogContext))

    override fun initView() {
        binding.back1.setOnClickListener {
            // clickAction runs before dismiss is called, so the dialog is still showing while it
            // runs.
            clickAction.invoke()
            dismiss()
        }
    }
}
