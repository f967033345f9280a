/*
 * Dialog that loads one image into its image view through ImageLoader and forwards each button tap
 * to the callback given at construction.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.view.LayoutInflater
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationDialogReactionTrainFailBinding
import unnamed.ImageLoader
import unnamed.StringDecoder

class ReactionTrainFailDialog(context: Context, val callback: () -> Unit) :
    BaseDialog<EducationDialogReactionTrainFailBinding>(context) {

    override fun inflateBinding() =
        EducationDialogReactionTrainFailBinding.inflate(LayoutInflater.from(context))

    override fun initView() {
        ImageLoader.with(context).load(StringDecoder.decode("")).into(binding.dialogReactionTrainImg)
        // The dialog is not dismissed here; closing it after a tap is left to the callback.
        binding.dialogReactionTrainButton.setOnClickListener {
            callback.invoke()
        }
    }
}
