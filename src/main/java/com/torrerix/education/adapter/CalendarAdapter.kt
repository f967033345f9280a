/*
 * Draws a grid of calendar days from CalenderData.Date items, filling the selected day's
 * background and outlining the marked day. Calls to setDates, setSelectedDate and setMarkedDate
 * replace state and then rebind every cell. A click on a day first compares that day's month with
 * the month of the middle cell. A grey day from a later month calls viewModel.nextMonth, and one
 * from an earlier month calls previousMonth. After that the listener is called and the clicked day
 * becomes the selection.
 */
package com.torrerix.education.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.data.CalenderData
import com.torrerix.education.databinding.EducationItemCalendarBinding
import com.torrerix.education.viewmodel.ExtraTodoViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.Calendar
import unnamed.CalendarUtils
import unnamed.StringDecoder

class CalendarAdapter(
    private val viewData: BaseJsonViewData,
    private val viewModel: ExtraTodoViewModel
) : BaseViewBindingRecycleViewAdapter<EducationItemCalendarBinding>(EducationItemCalendarBinding::inflate) {

    /**
     * Receives the clicked position and that day's time in milliseconds. When it is null, a click
     * still changes the selection and may change the month.
     */
    private var onDateSelectedListener: ((Int, Long) -> Unit)? = null
    private var dates: List<CalenderData.Date> = mutableListOf()
    private var selectedDate: Long = 0
    private var markedDate: Long = 1

    /**
     * One Calendar is shared by every click handler, so each read of a field must directly follow
     * the timeInMillis it depends on.
     */
    private val calendar = Calendar.getInstance()

    fun setOnDateSelectedListener(listener: (Int, Long) -> Unit) {
        this.onDateSelectedListener = listener
    }

    override fun getItemCount(): Int {
        return dates.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedDate(date: Long) {
        this.selectedDate = date
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDates(newDates: List<CalenderData.Date>) {
        // Copies the list, so changes the caller makes to its own list later are not shown.
        dates = newDates.toMutableList()
        notifyDataSetChanged() // 通知数据发生了变化
    }

    override fun bindItem(rowBinding: EducationItemCalendarBinding, position: Int) {
        super.bindItem(rowBinding, position)

        val themeColor = Color.parseColor(viewData.themeColor)

        val date = dates[position]
        rowBinding.label.text = date.day.toString()
        rowBinding.strokeView.setStrokeColor(Color.parseColor(StringDecoder.decode("")))
        // A selected day gets the theme colour with white text whether it is grey or not. A grey
        // day that is not selected gets a fixed fill with white text. Every other day hides the
        // fill and uses a fixed text colour.
        if (CalendarUtils.isSameDay(selectedDate, date.date) && date.isGrey) {
            rowBinding.bgView.visibility = View.VISIBLE
            rowBinding.label.setTextColor(Color.WHITE)
            rowBinding.bgView.setBackgroundColor(themeColor)
        } else if (!CalendarUtils.isSameDay(selectedDate, date.date) && date.isGrey) {
            rowBinding.bgView.visibility = View.VISIBLE
            rowBinding.label.setTextColor(Color.WHITE)
            rowBinding.bgView.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        } else if (CalendarUtils.isSameDay(selectedDate, date.date) && !date.isGrey) {
            rowBinding.bgView.visibility = View.VISIBLE
            rowBinding.label.setTextColor(Color.WHITE)
            rowBinding.bgView.setBackgroundColor(themeColor)
        } else {
            rowBinding.bgView.visibility = View.GONE
            rowBinding.label.setTextColor(Color.parseColor(StringDecoder.decode("")))
        }

        // The outline depends only on markedDate, so one cell can be both filled as selected and
        // outlined as marked.
        if (CalendarUtils.isSameDay(markedDate, date.date)) {
            rowBinding.strokeView.visibility = View.VISIBLE
        } else {
            rowBinding.strokeView.visibility = View.GONE
        }

        rowBinding.root.setOnClickListener { view ->
            calendar.timeInMillis = date.date
            // Gives each month a running index that keeps increasing across years, since
            // Calendar.MONTH is 0-based. For example, December 2023 gives 2023*12+11+1 = 24288 and
            // January 2024 gives 24289.
            val selectedMonth = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH) + 1

            // the middle item belongs to the month currently shown
            calendar.timeInMillis = dates[dates.size / 2].date
            // With 42 cells, the middle one is dates[21].
            val currentMonth = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH) + 1

            val str = StringDecoder.decode("") + selectedMonth + StringDecoder.decode("") + currentMonth
            println(str)

            // Only grey days move the month. A grey day in the same month as the middle cell, or
            // any non-grey day, leaves the month unchanged.
            if (date.isGrey && selectedMonth > currentMonth)
                viewModel.nextMonth()
            else if (date.isGrey && selectedMonth < currentMonth) {
                viewModel.previousMonth()
            }

            // The listener runs after any month change and before the selection is stored.
            // setSelectedDate then rebinds every cell.
            onDateSelectedListener?.invoke(
                position, date.date
            )
            setSelectedDate(date.date)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun getSelectedDate(): Long {
        return selectedDate
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setMarkedDate(date: Long) {
        this.markedDate = date
        notifyDataSetChanged()
    }
}
