/*
 * Draws a row of text tabs in which one tab is marked selected by colour, text size, optional bold
 * and a visible indicator bar. tabData fixes the selected and unselected styles. selectedPosition
 * and indicatorColor are adapter state changed only through setSelectedPosition and
 * setIndicatorColor, each of which rebinds every tab. Position 0 is selected until a caller
 * changes it.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.CommonTabData
import com.torrerix.education.databinding.EducationItemConsultTabBinding
import unnamed.o00oO8oou3007bjcy

class CommonTabAdapter(
    private val tabData: CommonTabData = CommonTabData()
) : BaseQuickAdapter<String, CommonTabAdapter.TabViewHolder>(R.layout.education_item_consult_tab2) {

    class TabViewHolder(view: View) : BaseViewHolder(view) {
        val binding: EducationItemConsultTabBinding = EducationItemConsultTabBinding.bind(view)
    }

    private var selectedPosition = 0
    /**
     * The first colour is parsed from the string given by o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`;
     * setIndicatorColor replaces it with an int that is already parsed.
     */
    private var indicatorColor = Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))

    override fun convert(holder: TabViewHolder, item: String) {
        holder.binding.apply {
            text.text = item

            // Both branches set colour, size and bold, because one view is recycled between
            // selected and unselected positions; the colour strings go through Color.parseColor,
            // which throws on a malformed value.
            if (selectedPosition == holder.layoutPosition) {
                // 选中状态显示指示器
                text.setTextColor(Color.parseColor(tabData.selectColor))
                text.textSize = tabData.selectTextSize
                if (tabData.isBold) {
                    text.paint.isFakeBoldText = true
                }
                select.setBackgroundColor(indicatorColor) // 应用自定义颜色
                select.visibility = View.VISIBLE
            } else {
                // 未选中状态隐藏指示器
                text.setTextColor(Color.parseColor(tabData.unSelectColor))
                text.textSize = tabData.unSelectTextSize
                // Bold is cleared every time because the selected branch may have set it on this
                // same recycled view.
                text.paint.isFakeBoldText = false
                select.visibility = View.GONE
            }
        }
    }

    /**
     * A full rebind is used because both the old and the new selected tab must redraw.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun setIndicatorColor(color: Int) {
        indicatorColor = color
        notifyDataSetChanged() // 更新所有项的显示
    }
}
