/*
 * Bottom-docked minute picker for a playback timer: it opens at the caller's value and hands the
 * chosen count to callback.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import com.torrerix.component.databinding.ComponentDialogWhiteNoiseTimeBinding

/**
 * 白噪音定时：选择播放的分钟数，确定时回调
 */
class WhiteNoiseTimeDialog(
    context: Context,
    private val minutes: Int,
    private val callback: (Int) -> Unit
) : BaseDialog<ComponentDialogWhiteNoiseTimeBinding>(context) {
    override fun inflateBinding(): ComponentDialogWhiteNoiseTimeBinding {
        return ComponentDialogWhiteNoiseTimeBinding.inflate(LayoutInflater.from(context))
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initView() {
        binding.numberPicker.minValue = MIN_MINUTES
        binding.numberPicker.maxValue = MAX_MINUTES
        // The starting value is clamped into 1..60, so the picker opens on a valid choice: 0 opens
        // at 1, and 90 opens at 60.
        binding.numberPicker.value = minutes.coerceIn(MIN_MINUTES, MAX_MINUTES)
        binding.confirm.setOnClickListener { onConfirmClick() }
        binding.cancel.setOnClickListener { dismiss() }
    }

    /**
     * The picker's bounds keep the value within 1..60, so callback receives a count in that range.
     */
    private fun onConfirmClick() {
        callback(binding.numberPicker.value)
        dismiss()
    }

    companion object {
        private const val MIN_MINUTES = 1
        private const val MAX_MINUTES = 60
    }
}
