/*
 * Shows a dialog at the bottom of the screen with a wheel picker holding two state options.
 * selectedState follows the picker's selection events, and confirm passes it to the callback and
 * dismisses.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.view.Gravity

import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationDialogStudyPlanStateBinding

import unnamed.StringDecoder

class StudyPlanStateDialog(context: Context, private val callback:(String) -> Unit) : BaseDialog<EducationDialogStudyPlanStateBinding>(context) {
    /**
     * If the user confirms before any selection event fires, this initial value is what the
     * callback receives.
     */
    private var selectedState = StringDecoder.decode("")
    override fun initView() {
        binding.apply {
            binding.completeWp.data = listOf(StringDecoder.decode(""), StringDecoder.decode(""))
            binding.completeWp.setOnItemSelectedListener { picker, data, position ->
                selectedState = binding.completeWp.data[position].toString()
            }
            complete.setOnClickListener {
                callback(selectedState)
                dismiss()
            }
        }
    }

    override fun inflateBinding(): EducationDialogStudyPlanStateBinding {
        return EducationDialogStudyPlanStateBinding.inflate(layoutInflater)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    private fun initData() {
        initView()
    }
}
