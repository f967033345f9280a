/*
 * Shows an idiom with its explanation and source in one theme color. The constructor values are
 * written into the binding once, when initView runs.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.view.LayoutInflater

import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationDialogIdiomBannerBinding

import unnamed.toolkit

class IdiomBannerDialog(
    context: Context,
    val title: String,
    val explain: String,
    val from: String,
    val themeColor: Int
) : BaseDialog<EducationDialogIdiomBannerBinding>(context) {

    override fun inflateBinding(): EducationDialogIdiomBannerBinding {
        return EducationDialogIdiomBannerBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        refreshContent()
    }

    private fun refreshContent() {
        // themeColor is passed to setTextColor, so it is a color int, not a resource id.
        binding.tvIdiomName.setTextColor(themeColor)
        binding.tvContent.setTextColor(themeColor)

        binding.tvIdiomName.text = title
        // The text is joined in a fixed order: toolkit() text, explain, toolkit() text, then from.
        binding.tvContent.text =
            "".toolkit() + explain + "".toolkit() + from
    }

}
