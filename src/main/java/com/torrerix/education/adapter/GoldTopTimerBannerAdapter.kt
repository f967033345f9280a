/*
 * Feeds a banner with countdown pages, where each GoldTopTimerData page shows its name, its end
 * date and the whole days left until that date. Both ends of the count are truncated to local
 * midnight, so the result does not depend on the current time of day. The day number is tinted
 * with the theme color from viewData.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.education.R
import com.torrerix.education.data.GoldTopTimerData
import com.torrerix.education.data.GoldTopTimerViewData
import com.torrerix.education.databinding.EducationItemGoldTopViewPagerBinding
import com.youth.banner.adapter.BannerAdapter
import java.util.Calendar
import unnamed.StringDecoder

class GoldTopTimerBannerAdapter(val viewData: GoldTopTimerViewData, ivList: List<GoldTopTimerData>
) : BannerAdapter<GoldTopTimerData, GoldTopTimerBannerAdapter.viewHolder>(ivList) {

    class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = EducationItemGoldTopViewPagerBinding.bind(itemView)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): viewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.education_item_gold_top_view_pager, parent, false)
        return viewHolder(view)
    }


    /**
     * Swaps in a new list through the banner's setDatas.
     */
    fun refreshData(list: List<GoldTopTimerData>) {
        setDatas(list)
    }

    override fun onBindView(
        holder: viewHolder?, data: GoldTopTimerData?, position: Int, size: Int
    ) {
        val now = Calendar.getInstance()
        now.set(Calendar.HOUR_OF_DAY, 0)
        now.set(Calendar.MINUTE, 0)
        now.set(Calendar.SECOND, 0)
        now.set(Calendar.MILLISECOND, 0)
        val endTime = Calendar.getInstance()
        // Without an end date the countdown target stays today
        data?.endTime?.let {
            // monthOfYear goes straight into Calendar.set, so it must be zero-based; the label
            // below adds 1 for display.
            endTime.set(it.year, it.monthOfYear, it.dayOfMonth)
        }
        endTime.set(Calendar.HOUR_OF_DAY, 0)
        endTime.set(Calendar.MINUTE, 0)
        endTime.set(Calendar.SECOND, 0)
        endTime.set(Calendar.MILLISECOND, 0)
        val differenceInMillis = endTime.timeInMillis - now.timeInMillis
        // Integer division drops partial days: with both ends at midnight, a target of tomorrow
        // gives 86,400,000 / 86,400,000 = 1, and a past date gives a negative count.
        val daysDifference = differenceInMillis / (24 * 60 * 60 * 1000)
        holder?.let {
            it.binding.days.setTextColor(Color.parseColor(viewData.themeColor))
            it.binding.name.text = data?.name
            it.binding.endTime.text =
                "${StringDecoder.decode("")}${data?.endTime?.year}年${data?.endTime?.run { monthOfYear + 1 }}月${data?.endTime?.dayOfMonth}日"
            it.binding.days.text = daysDifference.toString()

        }

    }

}
