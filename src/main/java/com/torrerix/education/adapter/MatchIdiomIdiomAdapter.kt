/*
 * Lists idiom strings as text cells. The cell chosen through setSelectedPosition gets a docColor
 * background and themeColor text from viewData, and every other cell gets decoded default colours.
 * Each selection change rebinds the whole list.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.MatchIdiomViewData
import com.torrerix.education.databinding.EducationItemMatchIdiomIdiomBinding
import unnamed.StringDecoder

class MatchIdiomIdiomAdapter(val viewData: MatchIdiomViewData) : BaseQuickAdapter<String, MatchIdiomIdiomAdapter.ViewHolder>(
    R.layout.education_item_match_idiom_idiom) {

    /**
     * No cell matches -1, so nothing is highlighted until a position is set.
     */
    private var selectedPosition = -1

    fun setSelectedPosition(position: Int){
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemMatchIdiomIdiomBinding.bind(view)
    }

    override fun convert(holder: ViewHolder, item: String) {
        val binding = holder.binding
        binding.idiom.text = item
        // Both branches set background and text colour, so a recycled view never keeps the
        // highlight of an earlier row.
        if (holder.layoutPosition == selectedPosition){
            binding.idiom.setBackgroundColor(Color.parseColor(viewData.docColor))
            binding.idiom.setTextColor(Color.parseColor(viewData.themeColor))
        }else {
            binding.idiom.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            binding.idiom.setTextColor(Color.parseColor(StringDecoder.decode("")))
        }
    }
}
