/*
 * Shows a tip dialog whose single button just dismisses it; it takes no data and reports nothing
 * back.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.view.LayoutInflater
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationDialogHappyEditTioBinding

class HappyEditTipDialog(val dialogContext: Context) : BaseDialog<EducationDialogHappyEditTioBinding>(dialogContext) {

    override fun inflateBinding(): EducationDialogHappyEditTioBinding {
        return EducationDialogHappyEditTioBinding.inflate(LayoutInflater.from(dialogContext))
    }

    override fun initView() {
        binding.button.setOnClickListener {
            dismiss()
        }

    }
}
