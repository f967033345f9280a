/*
 * Shows calendar dates as cells, each with its day number and a weekday label worked out from the
 * date's timestamp. One cell, chosen by adapter position through setSelectedPosition, gets the
 * theme color on its outline and texts, and the others get fixed colors. Each change of selection
 * rebinds the whole list, so the old cell loses its highlight.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.data.CalenderData
import com.torrerix.education.R
import com.torrerix.education.databinding.EducationItemZhizhiDateBinding

import java.util.Calendar

import unnamed.StringDecoder

class ZhiZhiDateAdapter(val viewData: BaseJsonViewData) :
    BaseQuickAdapter<CalenderData.Date, ZhiZhiDateAdapter.ViewHolder>(
        R.layout.education_item_zhizhi_date,
        null
    ) {

    override fun convert(holder: ViewHolder, model: CalenderData.Date) {
        // Color.parseColor throws IllegalArgumentException if the theme color string cannot be
        // parsed.
        val color = Color.parseColor(viewData.themeColor)
        holder.binding.let {
            it.day.text = "${model.day}"
            // The weekday uses a Calendar in the device's default time zone, so a timestamp near
            // midnight can map to a different weekday in another zone.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = model.date
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each value maps
            // to its own decoded label.
            val day = when (calendar.get(Calendar.DAY_OF_WEEK)) {
                1 -> StringDecoder.decode("")
                2 -> StringDecoder.decode("")
                3 -> StringDecoder.decode("")
                4 -> StringDecoder.decode("")
                5 -> StringDecoder.decode("")
                6 -> StringDecoder.decode("")
                7 -> StringDecoder.decode("")
                else -> ""
            }
            it.week.text = day
            // The selection is matched by layout position, not by date, so inserting or removing
            // rows changes which date shows as selected.
            if (holder.layoutPosition == selectedPosition) {
                it.container.setStrokeColor(color)
                it.week.setTextColor(color)
                it.day.setTextColor(color)
            } else {
                it.container.setStrokeColor(Color.parseColor(StringDecoder.decode("")))
                it.week.setTextColor(Color.parseColor(StringDecoder.decode("")))
                it.day.setTextColor(Color.parseColor(StringDecoder.decode("")))
            }
        }
    }

    /**
     * -1 matches no position, so no cell is highlighted until a selection is set.
     */
    private var selectedPosition: Int = -1

    /**
     * Rebinds every row so the previously selected cell goes back to the unselected colors.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemZhizhiDateBinding.bind(view)
    }
}
