/*
 * Shows a dialog for choosing a low and a high value from two wheels that share one list of text
 * entries. Confirming strips a label from both picks, parses them as integers and passes them to
 * the callback only when low is strictly below high. Otherwise a toast appears and the dialog
 * stays open.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.Toast

import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.data.JianLiViewData
import com.torrerix.education.databinding.EducationDialogJianLiSalaryBinding

import unnamed.Texts

/**
 * The click callback gets the low wheel's entry first and the high wheel's second.
 */
class JianLiSalaryDialog(
    val dialogContext: Context,
    val viewData: JianLiViewData,
    val click: (String, String) -> Unit
) : BaseDialog<EducationDialogJianLiSalaryBinding>(dialogContext) {

    override fun inflateBinding(): EducationDialogJianLiSalaryBinding {
        return EducationDialogJianLiSalaryBinding.inflate(LayoutInflater.from(dialogContext))
    }

    override fun initView() {
        // Color.parseColor throws IllegalArgumentException if themeColor is not a valid colour
        // string.
        binding.yesText.setTextColor(Color.parseColor(viewData.themeColor))
        // Both wheels use this one 28-entry list, so each wheel position indexes the same list.
        val data = listOf(
            Texts.text(""), Texts.text(""), Texts.text(""), Texts.text(""), Texts.text(""),
            Texts.text(""), Texts.text(""), Texts.text(""), Texts.text(""), Texts.text(""),
            Texts.text(""), Texts.text(""), Texts.text(""), Texts.text(""), Texts.text(""),
            Texts.text(""), Texts.text(""), Texts.text(""), Texts.text(""), Texts.text(""),
            Texts.text(""), Texts.text(""), Texts.text(""), Texts.text(""), Texts.text(""),
            Texts.text(""), Texts.text(""), Texts.text("")
        )
        binding.hiWheel.setData(data)
        binding.lowWheel.setData(data)

        binding.dis.setOnClickListener { dismiss() }

        binding.yesText.setOnClickListener {
            val current1 = data[binding.lowWheel.currentItemPosition]
            val current2 = data[binding.hiWheel.currentItemPosition]
            // The lower value has to stay below the upper one
            if (current1.replace(Texts.text(""), "").toInt() >= current2.replace(
                    Texts.text(""),
                    ""
                ).toInt()
            ) {
                // Equal picks are rejected too, because the check uses >=.
                Toast.makeText(dialogContext, Texts.text(""), Toast.LENGTH_SHORT).show()
            } else {
                // The callback runs before dismiss, so it still sees the dialog's state.
                click(current1, current2)
                dismiss()
            }
        }
    }

    override fun getDialogHeight(): Int {
        return 80
    }
}
