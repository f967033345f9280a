/*
 * Renders string items as a label plus a container whose colours and text depend on type. The btn
 * view is registered for child clicks, so taps on it reach the adapter's child-click listener.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.LeaningBottleViewData
import com.torrerix.education.databinding.EducationItemLeaningBottleDialogBinding

import unnamed.o00oO8oou3007bjcy

class LeaningBottleDialogAdapter(val type: Int, val viewData: LeaningBottleViewData) : BaseQuickAdapter<String, LeaningBottleDialogAdapter.ViewHolder>(R.layout.education_item_leaning_bottle_dialog) {
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemLeaningBottleDialogBinding.bind(view)
    }

    init {
        addChildClickViewIds(R.id.btn)
    }

    override fun convert(holder: ViewHolder, item: String) {
        val binding = holder.binding
        binding.label.text = item
        // Only type 1 uses the theme colour. Every other value takes the else branch with fixed
        // colours and text.
        if (type == 1) {
            // parseColor throws IllegalArgumentException when themeColor is not a colour string it
            // accepts, which would fail the bind.
            binding.container.setBackgroundColor(
                Color.parseColor(
                    viewData.themeColor
                )
            )
            // On the theme-coloured background, the text colour and the text come from fixed
            // values rather than from viewData.
            binding.container.setTextColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
            binding.container.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
        } else {
            // For every type other than 1, the background, text colour and text all come from
            // fixed values and do not depend on viewData.
            binding.container.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
            binding.container.setTextColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
            binding.container.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
        }
    }
}
