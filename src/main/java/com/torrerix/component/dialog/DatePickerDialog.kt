/*
 * Bottom-docked date picker that reports the chosen date through callback and then closes.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import com.torrerix.component.data.DateInfo
import com.torrerix.component.databinding.ComponentDialogDatePickerBinding

/**
 * 底部日期选择：确定时回调所选日期(月份从 0 开始)
 */
class DatePickerDialog(context: Context, private val callback: (DateInfo) -> Unit) :
    BaseDialog<ComponentDialogDatePickerBinding>(context) {
    override fun inflateBinding(): ComponentDialogDatePickerBinding {
        return ComponentDialogDatePickerBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Overrides BaseDialog's centre default so the window sits at the bottom of the screen.
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initView() {
        binding.confirm.setOnClickListener { onConfirmClick() }
        binding.cancel.setOnClickListener { dismiss() }
    }

    /**
     * Values are read at tap time and passed straight into DateInfo without shifting the month.
     * Cancel closes without calling callback.
     */
    private fun onConfirmClick() {
        val picker = binding.datePicker
        callback(DateInfo(picker.year, picker.month, picker.dayOfMonth))
        dismiss()
    }
}
