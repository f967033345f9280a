/*
 * Renders one row per ExcellencePlanData in one of three states chosen in convert: completed
 * (planDate non-zero), overdue (the plan's day is before today) or pending. Each state sets the
 * visibility of borderTv, group and borderText, the color and text of dateStateText, and the
 * views' alpha. Holders are recycled, so each branch writes these values again instead of relying
 * on layout defaults. formatDate and resetAlpha are helpers shared by the branches.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.util.CalendarUtil
import com.torrerix.education.R
import com.torrerix.education.data.ExcellencePlanData
import com.torrerix.education.databinding.EducationItemExcellencePlanBinding
import unnamed.CalendarDates
import unnamed.ImageLoader
import unnamed.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date

class ExcellenceRecordAdapter : BaseQuickAdapter<ExcellencePlanData, ExcellenceRecordAdapter.RecordViewHolder>(R.layout.education_item_excellence_plan) {

    class RecordViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemExcellencePlanBinding.bind(view)
    }

    /**
     * Builds a new SimpleDateFormat on each call, using the default locale and time zone, to turn
     * a millisecond timestamp into text.
     */
    private fun formatDate(timestamp: Long): String {
        val date = Date(timestamp)
        val formatter = SimpleDateFormat(StringDecoder.decode(""))
        return formatter.format(date)
    }

    /**
     * Undoes the 0.5 dimming set by the completed branch, which is needed because a recycled
     * holder may last have shown a completed plan.
     */
    private fun resetAlpha(binding: EducationItemExcellencePlanBinding) {
        binding.apply {
            titleText.alpha = 1.0f
            clickText.alpha = 1.0f
            clickImage.alpha = 1.0f
            borderText.alpha = 1.0f
            dateStateText.alpha = 1.0f
        }
    }

    override fun convert(holder: RecordViewHolder, item: ExcellencePlanData) {
        // The click image is loaded for every row, whatever its state.
        ImageLoader.with(context.applicationContext).load(StringDecoder.decode("")).into(holder.binding.clickImage)

        holder.binding.apply {
            titleText.text = item.workName

            // A non-zero plan date means the plan has been completed
            if (item.planDate != 0L) {
                borderTv.visibility = View.INVISIBLE
                group.visibility = View.VISIBLE
                borderText.visibility = View.VISIBLE

                // Only type values 0 to 3 pick a background; any other type leaves clickText's
                // background as it was.
                when (item.type) {
                    0 -> clickText.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                    1 -> clickText.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                    2 -> clickText.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                    3 -> clickText.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                }

                dateStateText.setTextColor(Color.parseColor(StringDecoder.decode("")))
                dateStateText.text = StringDecoder.decode("")+formatDate(item.planDate)

                // Completed rows are dimmed to half opacity; the other two branches restore full
                // opacity through resetAlpha.
                titleText.alpha = 0.5f
                clickText.alpha = 0.5f
                clickImage.alpha = 0.5f
                borderText.alpha = 0.5f
                dateStateText.alpha = 0.5f
            } else {
                // The plan's day lies before today: overdue
                if (CalendarUtil.dayOf(item.nowDate) < CalendarUtil.dayOf(System.currentTimeMillis())) {
                    borderText.visibility = View.INVISIBLE
                    borderTv.visibility = View.VISIBLE
                    group.visibility = View.INVISIBLE
                    // Overdue rows disable clickText and pending rows re-enable it; the completed
                    // branch leaves isEnabled as it was.
                    clickText.isEnabled = false

                    resetAlpha(this)

                    dateStateText.setTextColor(Color.parseColor(StringDecoder.decode("")))

                    // A zero count from daysBetween is displayed as 1, so the overdue label never
                    // shows zero days.
                    val daysDiff = CalendarDates.daysBetween(item.nowDate, System.currentTimeMillis())
                    dateStateText.text = StringDecoder.decode("")+(if (daysDiff != 0) daysDiff else 1).toString()+"天"
                } else {
                    resetAlpha(this)

                    borderText.visibility = View.INVISIBLE
                    borderTv.visibility = View.VISIBLE
                    group.visibility = View.INVISIBLE
                    clickText.isEnabled = true

                    dateStateText.setTextColor(Color.parseColor(StringDecoder.decode("")))

                    // When the plan's day equals its start day, the start is shown through
                    // CalendarDates.formatLabel; otherwise it is shown as formatDate text.
                    if (CalendarUtil.dayOf(item.nowDate) == CalendarUtil.dayOf(item.startData)) {
                        dateStateText.text = StringDecoder.decode("")+CalendarDates.formatLabel(item.startData)
                    } else {
                        dateStateText.text = StringDecoder.decode("")+formatDate(item.startData)
                    }
                }
            }
        }
    }
}
