/*
 * Shows plain text rows and draws the row at the chosen position in viewData's colours, while
 * other rows get fixed colours from StringDecoder. setSelectedPosition stores the position and
 * rebinds every row so the old highlight is cleared.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.MatchIdiomViewData
import com.torrerix.education.databinding.EducationItemMatchIdiomExpBinding
import unnamed.StringDecoder

class MatchIdiomExpAdapter(val viewData: MatchIdiomViewData) : BaseQuickAdapter<String, MatchIdiomExpAdapter.ViewHolder>(
    R.layout.education_item_match_idiom_exp) {

    /**
     * -1 leaves every row unselected.
     */
    private var selectedPosition = -1

    fun setSelectedPosition(position: Int){
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) :BaseViewHolder(view){
        val binding = EducationItemMatchIdiomExpBinding.bind(view)
    }


    override fun convert(holder: ViewHolder, item: String) {
        val binding = holder.binding
        binding.exp.text = item
        if (holder.layoutPosition == selectedPosition){
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
            // docColor and themeColor must be colour strings such as #RRGGBB.
            binding.exp.setBackgroundColor(Color.parseColor(viewData.docColor))
            binding.exp.setTextColor(Color.parseColor(viewData.themeColor))
        }else{
            binding.exp.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            binding.exp.setTextColor(Color.parseColor(StringDecoder.decode("")))
        }
    }
}
