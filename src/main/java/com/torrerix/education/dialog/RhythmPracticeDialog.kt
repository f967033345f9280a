/*
 * Lets the user pick one of three speeds and confirm it. The constructor speed is the starting
 * choice, and applyThemeColor highlights it. Each speed button then clears all three through
 * resetSpeedButtonColors, highlights itself with the theme color and overwrites the mutable speed
 * field. Confirming passes the current speed to click and dismisses; the dismiss button only
 * closes.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationDialogPhythmPracticeBinding
import unnamed.StringDecoder

class RhythmPracticeDialog(
    val dialogContext: Context, var speed: Long,
    val viewData: BaseJsonViewData,
    val click: (speed: Long) -> Unit
) : BaseDialog<EducationDialogPhythmPracticeBinding>(dialogContext) {

    override fun inflateBinding() =
        EducationDialogPhythmPracticeBinding.inflate(LayoutInflater.from(dialogContext))

    override fun initView() {
        applyThemeColor()
        // Set up button click listeners
        binding.dismiss.setOnClickListener {
            dismiss()
        }

        binding.yes.setOnClickListener {
            // Passes the speed last set by a speed button, or the constructor value if none was
            // tapped.
            click.invoke(speed)
            dismiss()
        }
        // Parsed once and captured by the three speed listeners; parseColor throws
        // IllegalArgumentException for an invalid themeColor string.
        val themeColor = Color.parseColor(viewData.themeColor)
        binding.fast.setOnClickListener {
            // Clearing all three first keeps at most one button highlighted, whichever was tapped
            // last.
            resetSpeedButtonColors()
            binding.fast.setBackgroundColor(themeColor)
            binding.fast.setTextColor(Color.parseColor(StringDecoder.decode("")))
            // Fast maps to 800, normal to 1000 and slow to 1200; these same values pick the
            // initial highlight in applyThemeColor.
            speed = 800
        }

        binding.normal.setOnClickListener {
            resetSpeedButtonColors()
            binding.normal.setBackgroundColor(themeColor)
            binding.normal.setTextColor(Color.parseColor(StringDecoder.decode("")))
            speed = 1000
        }

        binding.slow.setOnClickListener {
            resetSpeedButtonColors()
            binding.slow.setBackgroundColor(themeColor)
            binding.slow.setTextColor(Color.parseColor(StringDecoder.decode("")))
            speed = 1200
        }
    }

    private fun applyThemeColor() {
        // Apply theme color as the main color for buttons and accents

        val themeColor = Color.parseColor(viewData.themeColor)

        // Initialize selected button with theme color based on current speed
        when (speed) {
            // Only exact matches highlight a button; a starting speed of 900 leaves all three
            // plain until one is tapped, and confirming then still passes 900.
            800L -> {  // fast
                binding.fast.setBackgroundColor(themeColor)
                binding.fast.setTextColor(Color.parseColor(StringDecoder.decode("")))
            }

            1000L -> {  // normal
                binding.normal.setBackgroundColor(themeColor)
                binding.normal.setTextColor(Color.parseColor(StringDecoder.decode("")))
            }

            1200L -> {  // slow
                binding.slow.setBackgroundColor(themeColor)
                binding.slow.setTextColor(Color.parseColor(StringDecoder.decode("")))
            }
        }


        // Apply theme color to the remaining accents and the action buttons
        binding.asd.setTextColor(themeColor)
        binding.dismiss.setStrokeColor(themeColor)
        binding.yes.setBackgroundColor(themeColor)
    }

    /**
     * Gives all three speed buttons the unselected look before a new one is highlighted.
     */
    private fun resetSpeedButtonColors() {
        // Reset all speed buttons to default color
        binding.fast.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        binding.fast.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.normal.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        binding.normal.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.slow.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        binding.slow.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }


}
