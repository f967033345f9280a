/*
 * Shows a dialog at the bottom of the screen with a date picker. Confirm passes the picker's year,
 * month and day to the callback as a DateInfo and then dismisses. Cancel dismisses without calling
 * the callback.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater

import com.torrerix.component.data.DateInfo
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationDialogStudyPlanBottomBinding

class StudyPlanDateDialog(context: Context, private val callback:(DateInfo) -> Unit) : BaseDialog<EducationDialogStudyPlanBottomBinding>(context) {

    override fun initView() {
        binding.apply {
            complete.setOnClickListener {
                // The month comes straight from DatePicker.month, so it is zero-based: December
                // arrives as 11, and callers add 1 themselves.
                callback(
                    DateInfo(
                    binding.datePicker.year,
                    binding.datePicker.month,
                    binding.datePicker.dayOfMonth
                )
                )
                dismiss()
            }
            cancel.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun inflateBinding(): EducationDialogStudyPlanBottomBinding {
        return EducationDialogStudyPlanBottomBinding.inflate(LayoutInflater.from(context))
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    private fun initData() {
        initView()
    }
}
