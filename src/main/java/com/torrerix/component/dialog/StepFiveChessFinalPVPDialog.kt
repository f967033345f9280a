package com.torrerix.component.dialog

import android.content.Context
import android.view.LayoutInflater

import com.torrerix.component.databinding.DialogStepFiveChessFinalBinding

import unnamed.ImageLoader
import unnamed.Strings

class StepFiveChessFinalPVPDialog(
    context: Context,
    val player: Int,
    val timer: String,
    val exi: () -> Unit,
    val again: () -> Unit,
): BaseDialog<DialogStepFiveChessFinalBinding>(context) {

    override fun createBinding(): DialogStepFiveChessFinalBinding {
        return DialogStepFiveChessFinalBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupViews() {
        ImageLoader.with(context)
            .load(Strings.text(""))
            .into(viewBinding.image)
        when(player) {
            1 -> {
                viewBinding.winner.text = Strings.text("")
            }
            2 -> {
                viewBinding.winner.text = Strings.text("")
            }
            else -> {
                viewBinding.winner.text = Strings.text("")
            }
        }
        viewBinding.time.text = Strings.text("") + timer
        viewBinding.image.setOnClickListener {
            dismiss()
            exi.invoke()
        }
        viewBinding.againButton.setOnClickListener {
            dismiss()
            again.invoke()
        }
    }

}
