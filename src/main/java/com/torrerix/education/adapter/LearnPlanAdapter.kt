/*
 * Colours a calendar grid of dates by the study time in each date's plan and marks one selected
 * cell. setLearnPlanList indexes plans by date into learnPlanMap. convert looks each date up there
 * to pick a colour. Both setters rebind every row.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.data.CalenderData
import com.torrerix.education.R
import com.torrerix.education.data.LearnPlanData
import com.torrerix.education.databinding.EducationItemLearnPlanBinding
import unnamed.StringDecoder

class LearnPlanAdapter : BaseQuickAdapter<CalenderData.Date, LearnPlanAdapter.LearnPlanViewHolder>(R.layout.education_item_learn_plan) {

    /**
     * Adapter position of the highlighted cell; -1 highlights none, since no layout position is
     * negative.
     */
    var selectedPosition = -1
    private var learnPlanList: List<LearnPlanData> = ArrayList()
    var learnPlanMap: MutableMap<Long, LearnPlanData> = mutableMapOf()

    /**
     * Call after the dates are loaded: only plans whose date equals a loaded date enter the map.
     * Two plans on one date leave the later one, and keys from earlier calls stay because the map
     * is not cleared.
     */
    fun setLearnPlanList(learnPlanList: List<LearnPlanData>) {
        this.learnPlanList = learnPlanList
        data.forEach { dateData ->
            learnPlanList.forEach { planData ->
                if (dateData.date == planData.date) this.learnPlanMap[planData.date] = planData
            }
        }
        notifyDataSetChanged()
    }

    class LearnPlanViewHolder(view: View) : BaseViewHolder(view){
        val binding = EducationItemLearnPlanBinding.bind(view)
    }

    override fun convert(holder: LearnPlanViewHolder, item: CalenderData.Date) {
        val itemBgColor = if (learnPlanMap.containsKey(item.date)) {
            val it = learnPlanMap[item.date]
            // Ranges overlap at their bounds; the first matching branch wins
            when (it?.learnTime?.toInt()) {
                0 -> Color.parseColor(StringDecoder.decode(""))
                in 0..60 -> Color.parseColor(StringDecoder.decode(""))
                in 60..120 -> Color.parseColor(StringDecoder.decode(""))
                in 120..180 -> Color.parseColor(StringDecoder.decode(""))
                in 180..Int.MAX_VALUE -> Color.parseColor(StringDecoder.decode(""))
                else -> Color.parseColor(StringDecoder.decode(""))
            }
        }else{
            Color.parseColor(StringDecoder.decode(""))
        }
        // One background value is swapped for another decoded colour on the select layer only,
        // while the text cell still gets itemBgColor.
        if (itemBgColor == Color.parseColor(StringDecoder.decode(""))){
            holder.binding.itemSelectBg.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        }else{
            holder.binding.itemSelectBg.setBackgroundColor(itemBgColor)
        }
        // The highlight follows list positions, not dates. The selected cell gets a fixed
        // text-cell colour and the unswapped plan colour underneath.
        if (selectedPosition == holder.layoutPosition){
            holder.binding.itemTv.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            holder.binding.itemSelectBg.setBackgroundColor(itemBgColor)
        }else{
            holder.binding.itemTv.setBackgroundColor(itemBgColor)
        }
    }

    fun updateSelectedPosition(position: Int){
        selectedPosition = position
        notifyDataSetChanged()
    }

}
