/*
 * Shows a confirm-or-cancel dialog: dis only closes it, while yes, tinted with
 * viewData.themeColor, runs click and then closes it.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater

import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.education.databinding.EducationDialogDeleteBinding
import com.torrerix.component.dialog.BaseDialog

class NormalDeleteDialog(
    val dialogContext: Context,
    val viewData: BaseJsonViewData,
    val click: () -> Unit
) : BaseDialog<EducationDialogDeleteBinding>(dialogContext) {

    override fun inflateBinding(): EducationDialogDeleteBinding =
        EducationDialogDeleteBinding.inflate(LayoutInflater.from(dialogContext))

    override fun initView() = with(binding) {
        // Color.parseColor throws IllegalArgumentException on a themeColor it cannot parse, before
        // either listener is attached.
        yes.setBackgroundColor(Color.parseColor(viewData.themeColor))
        dis.setOnClickListener {
            dismiss()
        }
        yes.setOnClickListener {
            click.invoke()
            dismiss()
        }
    }.run {}
}
