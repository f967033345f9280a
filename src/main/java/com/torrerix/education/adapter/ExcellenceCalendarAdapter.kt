/*
 * Binds one calendar day cell per CalenderData.Date. The plan marker's color depends on whether
 * item.date is a key in the plan map loaded from ExcellenceViewmodel. The day number's color
 * depends on selection first and then on the item's grey flag. Selection is one position shared by
 * the whole adapter: setSelectedPosition stores it and rebinds every row, so both the old and the
 * new selected cell repaint.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.data.CalenderData
import com.torrerix.education.R
import com.torrerix.education.data.ExcellencePlanData
import com.torrerix.education.databinding.EducationItemExcellenceDateBinding
import com.torrerix.education.viewmodel.ExcellenceViewmodel
import unnamed.StringDecoder

class ExcellenceCalendarAdapter : BaseQuickAdapter<CalenderData.Date, ExcellenceCalendarAdapter.CalendarViewHolder>(R.layout.education_item_excellence_date) {
    /**
     * -1 matches no layout position, so no day shows as selected until setSelectedPosition is
     * called.
     */
    private var selectedPosition = -1
    private val viewModel = ExcellenceViewmodel()
    /**
     * Keyed by the same Long value as item.date, and replaced on each bind.
     */
    private var plansByDate: Map<Long, List<ExcellencePlanData>> = mutableMapOf()

    class CalendarViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemExcellenceDateBinding.bind(view)
    }

    override fun convert(holder: CalendarViewHolder, item: CalenderData.Date) {
        // Reloaded on every bind, so each cell reflects the map as loadPlanMap returns it at the
        // moment that cell is bound.
        plansByDate = viewModel.loadPlanMap(context)

        holder.binding.apply {
            // Days that have plans get a highlighted background
            if (plansByDate.containsKey(item.date)) {
                isPlanText.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            } else {
                isPlanText.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            }

            // Selection is checked before the grey flag, so a selected grey day still takes the
            // selected text color.
            if (selectedPosition == holder.layoutPosition) {
                dayText.setTextColor(Color.parseColor(StringDecoder.decode("")))
            } else {
                if (item.isGrey) {
                    dayText.setTextColor(Color.parseColor(StringDecoder.decode("")))
                } else {
                    dayText.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
            }
            dayText.text = item.day.toString()
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
