package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.adapter.ExcellenceWeekAdapter
import com.torrerix.education.data.ExcellenceWeekData
import com.torrerix.education.databinding.EducationViewExcellenceCalendarBinding

import java.util.Calendar

import unnamed.CalendarDates

/**
 * 精进计划的周历：显示选中日期所在的一周(周日到周六)，点某天选中它；
 * “回顾计划”打开月历选日期，“回到今天”回到今天
 */
class ExcellenceCalendarView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {
    val binding: EducationViewExcellenceCalendarBinding =
        EducationViewExcellenceCalendarBinding.inflate(LayoutInflater.from(context))

    private val adapter = ExcellenceWeekAdapter()

    private var itemCalendarClickListener: ((ExcellenceWeekData) -> Unit)? = null

    init {
        addView(binding.root)
        binding.recycler.layoutManager = GridLayoutManager(context, 7)
        binding.recycler.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            adapter.setSelectedPosition(position)
            binding.dateTv.text = CalendarDates.formatDate(item.date)
            itemCalendarClickListener?.invoke(item)
        }
        selectDate(CalendarUtil.getDayStart(System.currentTimeMillis()))
    }

    fun setItemCalendarClickListener(listener: (ExcellenceWeekData) -> Unit) {
        itemCalendarClickListener = listener
    }

    fun setRollBackClickListener(listener: () -> Unit) {
        binding.rollbackPlan.setOnClickListener { listener.invoke() }
    }

    fun setBackTodayClickListener(listener: () -> Unit) {
        binding.backToday.setOnClickListener { listener.invoke() }
    }

    /** 排出 date 所在的一周并选中这一天 */
    fun selectDate(date: Long) {
        val day = CalendarUtil.getDayStart(date)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = day
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK))
        val week = mutableListOf<ExcellenceWeekData>()
        repeat(7) {
            week.add(
                ExcellenceWeekData(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.timeInMillis
                )
            )
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        adapter.setList(week)
        adapter.setSelectedPosition(week.indexOfFirst { it.date == day })
        binding.dateTv.text = CalendarDates.formatDate(day)
    }

    fun setButtonColor(color: Int) {
        binding.rollbackPlan.setBackgroundColor(color)
        binding.backToday.setTextColor(color)
    }

    fun setBgUrl(url: String) {
        GlideUtils.loadBackground(url, binding.root)
    }

    fun setGradientBackground(startColor: String, endColor: String) {
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
        )
        binding.root.background = gradient
    }
}
