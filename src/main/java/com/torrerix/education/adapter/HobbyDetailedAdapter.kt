/*
 * Colours each day cell of a month calendar from three sources, checked in this order: the item's
 * grey flag, an external dateMap, and the hobby's schedule. setCheckData must run before any
 * non-grey cell is bound. Otherwise the lateinit hobbyCheckData throws
 * UninitializedPropertyAccessException. The schedule test parses startTime on each call and
 * matches the cell's day against slicing, either as a weekday or as a day of the month.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.data.CalenderData
import com.torrerix.education.R
import com.torrerix.education.data.HobbyCheckData
import com.torrerix.education.databinding.EducationItemHobbyMonthBinding
import unnamed.StringDecoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class HobbyDetailedAdapter(val viewData: BaseJsonViewData) :
    BaseQuickAdapter<CalenderData.Date, HobbyDetailedAdapter.ViewHolder>(R.layout.education_item_hobby_month) {
    /**
     * This is set only through setCheckData. Grey cells never read it, so a month made entirely of
     * grey cells would bind without it.
     */
    private lateinit var hobbyCheckData: HobbyCheckData
    private val dateFormat = SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())
    /**
     * Keys are the same Long values as CalenderData.Date.date. Only the value 1 selects the
     * theme-colour style, and any other value falls through to the schedule check.
     */
    var dateMap = mutableMapOf<Long, Int>()
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemHobbyMonthBinding.bind(view)
    }

    override fun convert(holder: ViewHolder, item: CalenderData.Date) {
        holder.binding.apply {
            textView.text = item.day.toString()
            if (item.isGrey) {
                textView.setTextColor(Color.parseColor(StringDecoder.decode("")))
                textView.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            } else {
                //对时间进行筛选
                val isTime = isDateInSlicing(item.date)
                // The dateMap check comes before the schedule check, so a marked day shows the
                // theme colour whether or not it is scheduled.
                if (dateMap.containsKey(item.date) && dateMap[item.date] == 1){
                    textView.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    textView.setBackgroundColor(Color.parseColor(viewData.themeColor))
                }else if (isTime) {
                    // 在 slicing 设定的日子里
                    textView.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    textView.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                } else {
                    // 不在 slicing 设定的日子里
                    textView.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    textView.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                }
            }
        }

    }

    fun setCheckData(hobby: HobbyCheckData) {
        hobbyCheckData = hobby
    }

    /**
     * Example: with isWeek true and a date falling on a Monday, DAY_OF_WEEK is 2, which becomes 1,
     * so slicing must contain 1. With isWeek false and the 15th of the month, slicing must contain
     * 15.
     */
    private fun isDateInSlicing(date: Long): Boolean {
        // 首先检查日期是否在 startTime 之后
        val startTime = parseTime(hobbyCheckData.startTime)
        // A date equal to startTime is not rejected here, so the start day itself can count as
        // scheduled.
        if (date < startTime) {
            return false
        }

        // Calendar.getInstance uses the device's default time zone and locale, so the weekday and
        // day-of-month follow the device settings.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date

        return if (hobbyCheckData.isWeek) {
            // Calendar.DAY_OF_WEEK 返回值从 1（周日）到 7（周六）
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1
            // 返回值从 0（周日）到 6（周六）
            hobbyCheckData.slicing.contains(dayOfWeek)
        } else {
            val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
            hobbyCheckData.slicing.contains(dayOfMonth)
        }
    }

    // 将日期字符串转换为时间戳
    private fun parseTime(startTime: String): Long {
        // A ParseException is logged and turned into 0L rather than propagated, so a bad startTime
        // never stops the list from binding.
        return try {
            val date = dateFormat.parse(startTime)
            date?.time ?: 0L
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
    }
}
