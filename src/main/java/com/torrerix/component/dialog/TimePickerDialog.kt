/*
 * Bottom-docked time picker that passes the chosen hour and minute to callback as a TimeInfo.
 * Cancel closes it without calling callback.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import com.torrerix.component.databinding.ComponentDialogTimePickerBinding

/**
 * 底部时间选择(24 小时制)：确定时回调所选的时和分
 */
class TimePickerDialog(context: Context, private val callback: (TimeInfo) -> Unit) :
    BaseDialog<ComponentDialogTimePickerBinding>(context) {

    /**
     * 选中的时间
     */
    data class TimeInfo(val hour: Int, val minute: Int)

    override fun inflateBinding(): ComponentDialogTimePickerBinding {
        return ComponentDialogTimePickerBinding.inflate(LayoutInflater.from(context))
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initView() {
        // In 24-hour mode the hour spinner spans 0..23, the same range that TimePicker.getHour
        // reports.
        binding.timePicker.setIs24HourView(true)
        binding.confirm.setOnClickListener { onConfirmClick() }
        binding.cancel.setOnClickListener { dismiss() }
    }

    private fun onConfirmClick() {
        // hour and minute are read at tap time, for example 21 and 5 for 9:05 pm.
        callback(TimeInfo(binding.timePicker.hour, binding.timePicker.minute))
        dismiss()
    }
}
