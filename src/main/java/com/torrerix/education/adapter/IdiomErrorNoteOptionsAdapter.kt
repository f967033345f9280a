/*
 * Lists answer options as lettered rows and tracks at most one selected row by adapter position.
 * The selected row's container takes the theme color while the others stay transparent, and every
 * row's border uses that color.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.KnowledgeParkourViewData
import com.torrerix.education.databinding.EducationItemZhuangYuanAnswerOptionBinding
import unnamed.o00oO8oou3007bjcy

class IdiomErrorNoteOptionsAdapter(val viewData: KnowledgeParkourViewData) : BaseQuickAdapter<String, IdiomErrorNoteOptionsAdapter.ViewHolder>(R.layout.education_item_zhuang_yuan_answer_option, null) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemZhuangYuanAnswerOptionBinding.bind(view)
    }

    /**
     * -1 means no row is selected.
     */
    private var selectedPosition = -1

    fun clearSelection() {
        val previousSelectedPosition = selectedPosition
        selectedPosition = -1
        // Redraws the row that was selected so its highlight is removed.
        notifyItemChanged(previousSelectedPosition)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Only this row is redrawn; the row that held the selection before is not notified here.
        notifyItemChanged(position)
    }

    override fun convert(holder: ViewHolder, item: String) {

        // The letter comes from the layout position plus 65 as a character code: position 0 gives
        // A, 1 gives B and 2 gives C.
        holder.binding.option.text = "${(holder.layoutPosition + 65).toChar()}" + o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("") + item

        holder.binding.container.setBackgroundColor(if (holder.layoutPosition == selectedPosition) Color.parseColor(viewData.themeColor) else Color.TRANSPARENT)
        holder.binding.border.strokeColor = Color.parseColor(viewData.themeColor)


    }
}
