/*
 * Shows images loaded by Glide from each string item and outlines the selected one in viewData's
 * themeColor, while the others get a decoded stroke colour. Selection goes through
 * setSelectedPosition, which rebinds all items.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.MatchIdiomViewData
import com.torrerix.education.databinding.EducationItemMatchIdiomSituationBinding
import unnamed.StringDecoder

class MatchIdiomSituationAdapter(val viewData: MatchIdiomViewData) : BaseQuickAdapter<String, MatchIdiomSituationAdapter.ViewHolder>(
    R.layout.education_item_match_idiom_situation) {

    /**
     * -1 outlines no image.
     */
    private var selectedPosition = -1

    fun setSelectedPosition(position: Int){
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemMatchIdiomSituationBinding.bind(view)
    }

    override fun convert(holder: ViewHolder, item: String) {
        val binding = holder.binding
        // The item is handed to Glide as the image source, so it can be any string Glide's load
        // accepts, such as a URL or file path.
        Glide.with(context).load(item).into(binding.img)
        if (holder.layoutPosition == selectedPosition){
            binding.stroke.strokeColor = Color.parseColor(viewData.themeColor)
        }else{
            binding.stroke.strokeColor = Color.parseColor(StringDecoder.decode(""))
        }
    }

}
