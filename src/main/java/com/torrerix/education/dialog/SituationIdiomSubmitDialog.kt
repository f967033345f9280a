/*
 * Shows a result dialog whose content depends on dialogType: types 0 and 2 show one primary
 * button, type 1 shows two buttons, and types 0 and 1 also run a falling-node animation that stops
 * after ten seconds. Callers register up to three actions through the setters. The click listeners
 * read the action fields at click time, so a setter still takes effect if it is called after
 * initView. Each button runs its action and then dismisses the dialog. Button colors come from the
 * theme and doc color strings in viewData.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.data.SituationIdiomViewData
import com.torrerix.education.databinding.EducationDialogSituationIdiomSubmitBinding
import unnamed.ImageLoader
import unnamed.StringCipher

class SituationIdiomSubmitDialog(
    val dialogContext: Context,
    val dialogType: Int,
    val viewData: SituationIdiomViewData
) : BaseDialog<EducationDialogSituationIdiomSubmitBinding>(dialogContext) {

    /**
     * Each action defaults to a no-op, so a button with no registered action only dismisses the
     * dialog.
     */
    private var primaryAction: () -> Unit = {}
    private var secondaryAction: () -> Unit = {}
    private var tertiaryAction: () -> Unit = {}

    fun setPrimaryAction(action: () -> Unit) {
        primaryAction = action
    }

    fun setSecondaryAction(action: () -> Unit) {
        secondaryAction = action
    }

    fun setTertiaryAction(action: () -> Unit) {
        tertiaryAction = action
    }

    override fun inflateBinding(): EducationDialogSituationIdiomSubmitBinding {
        return EducationDialogSituationIdiomSubmitBinding.inflate(LayoutInflater.from(dialogContext))
    }

    override fun initView() {
        // A dialogType other than 0, 1 or 2 matches no branch, so the icon, text and button
        // visibility stay as the layout defines them, while the colors and listeners below are
        // still applied.
        when (dialogType) {
            0 -> {
                ImageLoader.with(dialogContext.applicationContext)
                    .load(viewData.winDialogIconUrl)
                    .into(binding.icon)
                binding.text.text = StringCipher.decode("")
                binding.button11.text = StringCipher.decode("")

                binding.button11.visibility = View.VISIBLE

                // The same fallingNodeWin image is passed as both members of the pair.
                binding.nodeView.addImagePair(viewData.fallingNodeWin, viewData.fallingNodeWin)

                startFallingAnimation()
            }

            1 -> {
                ImageLoader.with(dialogContext.applicationContext)
                    .load(viewData.loseDialogIconUrl)
                    .into(binding.icon)
                binding.text.text = StringCipher.decode("")

                binding.button21.visibility = View.VISIBLE
                binding.button22.visibility = View.VISIBLE
                binding.nodeView.addImagePair(viewData.fallingNodeLose, viewData.fallingNodeLose)

                startFallingAnimation()
            }

            2 -> {
                ImageLoader.with(dialogContext.applicationContext)
                    .load(viewData.winDialogIconUrl)
                    .into(binding.icon)
                binding.text.text = StringCipher.decode("")
                binding.button11.text = StringCipher.decode("")
                binding.button11.visibility = View.VISIBLE
            }
        }

        // Color.parseColor throws IllegalArgumentException on a malformed color string, so a bad
        // themeColor or docColor makes initView fail. The colors are set on all three buttons
        // whatever the type, including buttons that stay hidden.
        binding.button11.setBackgroundColor(Color.parseColor(viewData.themeColor))
        binding.button22.setBackgroundColor(Color.parseColor(viewData.themeColor))
        binding.button21.setBackgroundColor(Color.parseColor(viewData.docColor))

        // The action runs before dismiss, so it executes while the dialog is still showing.
        binding.button11.setOnClickListener {
            primaryAction()
            dismiss()
        }
        binding.button21.setOnClickListener {
            secondaryAction()
            dismiss()
        }
        binding.button22.setOnClickListener {
            tertiaryAction()
            dismiss()
        }
    }

    /**
     * Makes the node view visible, sets its fall speed and spawn frequency, starts it, and
     * schedules a stop.
     */
    private fun startFallingAnimation() {
        binding.nodeView.visibility = View.VISIBLE

        binding.nodeView.setFallSpeed(16f)
        binding.nodeView.setSpawnFrequency(300L)

        binding.nodeView.startFalling()

        // Stop the falling nodes and hide them after ten seconds
        val handler = Handler(Looper.getMainLooper())
        // The runnable is posted to the main looper, so stopFalling and the visibility change run
        // on the UI thread. INVISIBLE keeps the view's layout space rather than collapsing it.
        handler.postDelayed({
            binding.nodeView.stopFalling()
            binding.nodeView.visibility = View.INVISIBLE
        }, 10000)
    }
}

// 布局里的控件名
private val EducationDialogSituationIdiomSubmitBinding.button11 get() = btn11
/**
 * These extension properties let initView refer to the generated btn11 and btn22 bindings as
 * button11 and button22.
 */
private val EducationDialogSituationIdiomSubmitBinding.button22 get() = btn22
