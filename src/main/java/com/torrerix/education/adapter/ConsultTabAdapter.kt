/*
 * Shows text tabs with an indicator view under the selected tab; the text colours for the selected
 * and unselected cases each come from a string parsed from o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`.
 * selectedPosition and backgroundColor are adapter state changed only through setSelectedPosition
 * and setBackgroundColor, each of which rebinds every tab.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.databinding.EducationItemConsultTabBinding
import unnamed.o00oO8oou3007bjcy

class ConsultTabAdapter : BaseQuickAdapter<String, ConsultTabAdapter.ConsultViewHolder>(R.layout.education_item_consult_tab) {

    class ConsultViewHolder(view: View) : BaseViewHolder(view) {
        val binding: EducationItemConsultTabBinding = EducationItemConsultTabBinding.bind(view)
    }

    private var selectedPosition = 0
    /**
     * Starting indicator colour; setBackgroundColor takes an int that is already parsed, so no
     * parsing is needed after that.
     */
    private var backgroundColor = Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))

    override fun convert(holder: ConsultViewHolder, item: String) {
        holder.binding.apply {
            // The indicator's colour is set on every bind, even for tabs where it stays hidden.
            select.setBackgroundColor(backgroundColor)
            if (holder.layoutPosition == selectedPosition){
                text.setTextColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
                select.visibility = View.VISIBLE
            }else{
                text.setTextColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
                // INVISIBLE, not GONE, keeps the indicator's space, so the tab's layout does not
                // shift when the selection moves.
                select.visibility = View.INVISIBLE
            }
            text.text = item
        }
    }
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()

    }
    /**
     * Despite the name, this sets only the indicator view's colour, not the tab's background.
     */
    fun setBackgroundColor(color: Int) {
        backgroundColor = color
        notifyDataSetChanged()
    }
}
