/*
 * A confirmation dialog whose message text is chosen by type. Confirming runs the callback and
 * then closes the dialog. The dismiss button closes it without calling the callback.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.view.LayoutInflater
import com.torrerix.education.databinding.EducationDialogDeleteOrAddBinding
import com.torrerix.component.dialog.BaseDialog
import unnamed.StringDecoder

class DeleteOrAddDialog(val dialogContext: Context, val type: Int, val click: () -> Unit) :
    BaseDialog<EducationDialogDeleteOrAddBinding>(dialogContext) {

    override fun initView() {
        // Only type 1 selects the first message. A type of 0, 2 or any other value goes to the
        // else branch.
        if (type == 1) {
            binding.container.text = StringDecoder.decode("")
        } else {
            binding.container.text = StringDecoder.decode("")
        }
        binding.dismiss.setOnClickListener {
            this.dismiss()
        }
        binding.yes.setOnClickListener {

            // The callback runs first. If it throws, the dismiss call below is never reached.
            click.invoke()

            this.dismiss()
        }
    }

    override fun inflateBinding(): EducationDialogDeleteOrAddBinding {
        return EducationDialogDeleteOrAddBinding.inflate(LayoutInflater.from(dialogContext))
    }
}
