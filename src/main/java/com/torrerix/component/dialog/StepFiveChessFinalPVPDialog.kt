/*
 * Shows the end-of-match dialog for a two-player game. It loads an image into the exit control,
 * picks the winner text from player, and shows a label followed by timer. Both buttons dismiss the
 * dialog before running their own callback.
 */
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
    val onExit: () -> Unit,
    val again: () -> Unit,
): BaseDialog<DialogStepFiveChessFinalBinding>(context) {

    override fun inflateBinding(): DialogStepFiveChessFinalBinding {
        return DialogStepFiveChessFinalBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        ImageLoader.with(context)
            .load(Strings.text(""))
            .into(viewBinding.fiveChessPvpFinalExist)
        // Only 1 and 2 have their own branches; any other value, such as 0 or 3, takes the else
        // branch.
        when(player) {
            1 -> {
                viewBinding.fiveChessPvpFinalWinner.text = Strings.text("")
            }
            2 -> {
                viewBinding.fiveChessPvpFinalWinner.text = Strings.text("")
            }
            else -> {
                viewBinding.fiveChessPvpFinalWinner.text = Strings.text("")
            }
        }
        // timer is appended as given, without any formatting.
        viewBinding.fiveChessPvpFinalTime.text = Strings.text("") + timer
        viewBinding.fiveChessPvpFinalExist.setOnClickListener {
            // The dismissal comes before the callback here, the reverse of the order in
            // OneButtonDialog.
            dismiss()
            onExit.invoke()
        }
        viewBinding.fiveChessPvpFinalAgain.setOnClickListener {
            dismiss()
            again.invoke()
        }
    }

}
