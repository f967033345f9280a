/*
 * Shows a dialog with a time line, a title area chosen by the player value, and exit and replay
 * buttons. initView fills the time text from the timer string and shows either title or title1
 * with its image and texts. It then wires each button to close the dialog and run the matching
 * callback from the constructor.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.torrerix.component.databinding.DialogStepFiveChessFinalPveBinding

import unnamed.ImageLoader
import unnamed.StringDecoder

/**
 * player selects the title branch, timer is shown as given, and onExit and again run only when
 * their buttons are tapped.
 */
class StepFiveChessFinalPveDialog(context: Context,
    val player: Int,val timer: String,
    val onExit: () -> Unit,
    val again: () -> Unit
) : BaseDialog<DialogStepFiveChessFinalPveBinding>(context) {
    override fun inflateBinding(): DialogStepFiveChessFinalPveBinding {
        return DialogStepFiveChessFinalPveBinding.inflate(LayoutInflater.from(context))
    }
    override fun initView() {
        ImageLoader.with(context)
            .load(StringDecoder.decode(""))
            .into(binding.exist)
        // The timer string is appended after the decoded prefix with no formatting, so the caller
        // must pass it ready to display.
        binding.time.text=StringDecoder.decode("")+timer
        // Players 1 and 2 use the "title" image, any other value uses "title1"
        if(player==1){
            // Exactly one of title and title1 is visible; GONE rather than INVISIBLE also frees
            // the hidden view's layout space.
            binding.title.visibility=View.VISIBLE
            binding.title1.visibility=View.GONE
            binding.content.text=StringDecoder.decode("")
            ImageLoader.with(context)
                .load(StringDecoder.decode(""))
                .into(binding.title)
            binding.titleText.text= StringDecoder.decode("")
        }else if(player==2){
            binding.title.visibility=View.VISIBLE
            binding.title1.visibility=View.GONE
            binding.content.text=StringDecoder.decode("")
            ImageLoader.with(context)
                .load(StringDecoder.decode(""))
                .into(binding.title)
            binding.titleText.text= StringDecoder.decode("")
        }else{
            binding.title.visibility=View.GONE
            binding.title1.visibility=View.VISIBLE
            binding.content.text=StringDecoder.decode("")
            ImageLoader.with(context)
                .load(StringDecoder.decode(""))
                .into(binding.title1)
            binding.titleText.text= StringDecoder.decode("")
        }
        // Each button dismisses first and then runs its callback, so the callback can open another
        // dialog or leave the screen with this one already closed.
        binding.exist.setOnClickListener {
            dismiss()
            onExit.invoke()
        }
        binding.again.setOnClickListener {
            dismiss()
            again.invoke()
        }
    }
}
