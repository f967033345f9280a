/*
 * Collects a work description and one of four plan types, then hands the resulting
 * ExcellencePlanData to the caller's callback. When the view is set up, the click listeners are
 * wired and the caller's colour is applied. The type button opens spinnerLayout. Each option click
 * records its index in selectedType, highlights itself after resetPanel clears the others, and
 * closes the panel. The confirm button checks both inputs, builds the plan stamped with the
 * current time, calls certain and dismisses.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.data.ExcellencePlanData
import com.torrerix.education.databinding.EducationDialogExcellenceAddBinding

import unnamed.ImageRequests
import unnamed.StringUtils
import unnamed.o00oO8oou3007bjcy

/**
 * The color argument goes through Color.parseColor in setPageData, so it must be a form that
 * method accepts, such as "#RRGGBB". Any other string throws IllegalArgumentException while the
 * view is being set up.
 */
class ExcellenceAddDialog(
    context: Context,
    private val color: String,
    private val certain: (ExcellencePlanData) -> Unit
) : BaseDialog<EducationDialogExcellenceAddBinding>(context) {

    // -1 until one of the four options is picked; the options map to 0..3
    private var selectedType: Int = -1

    override fun initView() {
        initClick()
        setPageData()
    }

    private fun initClick() {
        binding.closeIcon.setOnClickListener { dismiss() }
        binding.cancelButton.setOnClickListener { dismiss() }
        // Closing the keyboard and clearing focus here runs before the option panel becomes
        // visible.
        binding.selectTypeButton.setOnClickListener {
            hideKeyboard()
            binding.spinnerLayout.visibility = View.VISIBLE
        }
        binding.certainButton.setOnClickListener {
            // Because the text is trimmed, input of only spaces counts as blank, and the trimmed
            // text is what gets stored in the plan.
            val work = binding.workInput.text.toString().trim()
            if (StringUtils.isBlank(work)) {
                Toast.makeText(context, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The work text is checked first, so when both inputs are missing only the first toast
            // appears.
            if (selectedType == -1) {
                Toast.makeText(context, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            Toast.makeText(context, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()

            // 返回精进计划
            val excellencePlanData = ExcellencePlanData(
                work,
                selectedType,
                0L,
                System.currentTimeMillis(),
                0L
            )
            // The callback runs before dismiss, so if it throws, the dialog stays open.
            certain.invoke(excellencePlanData)
            dismiss()
        }

        // The four option handlers follow the same pattern and differ only in index. Picking the
        // second option and then the first leaves selectedType at 0 with only the first option
        // highlighted, because resetPanel recolours all four before one is set.
        binding.firstOption.setOnClickListener {
            hideKeyboard()
            resetPanel()
            binding.firstOption.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
            binding.selectTypeButton.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
            binding.spinnerLayout.visibility = View.GONE
            selectedType = 0
        }
        binding.secondOption.setOnClickListener {
            hideKeyboard()
            resetPanel()
            binding.secondOption.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
            binding.selectTypeButton.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
            binding.spinnerLayout.visibility = View.GONE
            selectedType = 1
        }
        binding.thirdOption.setOnClickListener {
            hideKeyboard()
            resetPanel()
            binding.thirdOption.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
            binding.selectTypeButton.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
            binding.spinnerLayout.visibility = View.GONE
            selectedType = 2
        }
        binding.fourthOption.setOnClickListener {
            hideKeyboard()
            resetPanel()
            binding.fourthOption.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
            binding.selectTypeButton.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
            binding.spinnerLayout.visibility = View.GONE
            selectedType = 3
        }
    }

    private fun setPageData() {
        // Every one of these calls parses the same caller-supplied string, so one bad value fails
        // all of them at the first call.
        binding.certainButton.setBackgroundColor(Color.parseColor(color))
        binding.cancelBackground.setBackgroundColor(Color.parseColor(color))
        binding.cancelButton.setTextColor(Color.parseColor(color))
        binding.spinnerLayout.setBackgroundColor(Color.parseColor(color))
        // Loads the two icon images through the application context rather than the dialog's own
        // context.
        ImageRequests.with(context.applicationContext)
            .load(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
            .into(binding.closeIcon)
        ImageRequests.with(context.applicationContext)
            .load(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
            .into(binding.arrowIcon)
    }

    /**
     * Only backgrounds change here: selectedType and the type button's text are left as they were,
     * so a highlight must always be followed by setting both.
     */
    private fun resetPanel() {
        binding.firstOption.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
        binding.secondOption.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
        binding.thirdOption.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
        binding.fourthOption.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
    }

    private fun hideKeyboard() {
        val imm =
            context.getSystemService(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")) as InputMethodManager
        // Focus is dropped before hiding so the input does not keep the cursor. The work input's
        // window token is used because the keyboard belongs to that window.
        binding.workInput.clearFocus()
        imm.hideSoftInputFromWindow(binding.workInput.windowToken, 0)
    }

    override fun inflateBinding(): EducationDialogExcellenceAddBinding {
        return EducationDialogExcellenceAddBinding.inflate(LayoutInflater.from(context))
    }
}
