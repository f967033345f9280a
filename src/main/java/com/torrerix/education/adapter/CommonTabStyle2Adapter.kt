/*
 * Renders text tabs whose selected tab swaps background and text colours taken from
 * CommonTabStyle2Data. convert reads the index through getSelectedPosition. setSelectedPosition
 * and setSelectBackgroundColor rebind all tabs, while setSelectedPositionQuietly only stores the
 * index, so drawn tabs stay as they are until something else rebinds them.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.CommonTabStyle2Data
import com.torrerix.education.databinding.EducationItemTitleCollectTabBinding

class CommonTabStyle2Adapter(commonTabData: CommonTabStyle2Data= CommonTabStyle2Data()) : BaseQuickAdapter<String,CommonTabStyle2Adapter.Style2ViewHolder>(R.layout.education_item_title_collect_tab) {


    /**
     * Set in init to the constructor's object itself, so setSelectBackgroundColor changes that
     * same object and anyone else holding it sees the change.
     */
    private var tabData: CommonTabStyle2Data
    class Style2ViewHolder (view: View): BaseViewHolder(view){
        val binding = EducationItemTitleCollectTabBinding.bind(view)
    }

    private var selectedPosition = 0

    /**
     * Takes a colour string Color.parseColor accepts, since convert parses it for the selected
     * tab.
     */
    fun setSelectBackgroundColor(selectBackgroundColor:String){
        tabData.selectBackgroundColor = selectBackgroundColor
        notifyDataSetChanged()
    }

    init {
        this.tabData = commonTabData
    }
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Example: with position 1 selected, tab 1 gets selectBackgroundColor and selectTextColor, and
     * every other tab gets the unselected pair.
     */
    override fun convert(holder: Style2ViewHolder, item: String) {

        holder.binding.apply {
            tv.text = item
            val data = tabData
            if (getSelectedPosition() == holder.layoutPosition){
                tv.setBackgroundColor(Color.parseColor(data.selectBackgroundColor))
                tv.setTextColor(Color.parseColor(data.selectTextColor))
            }else{
                tv.setBackgroundColor(Color.parseColor(data.unSelectBackgroundColor))
                tv.setTextColor(Color.parseColor(data.unSelectTextColor))
            }
        }
    }
    /**
     * Meant for callers that refresh the list themselves; without a refresh, the highlight stays
     * on the old tab.
     */
    fun setSelectedPositionQuietly(position: Int) {
        selectedPosition = position
    }
    fun getSelectedPosition(): Int {
        return selectedPosition
    }
}
