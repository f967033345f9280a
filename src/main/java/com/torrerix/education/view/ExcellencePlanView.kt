/*
 * Renders a plan screen with four type cards, a calendar and an add-plan button, styled from JSON
 * data. setDataJson parses that JSON into data. initView wires the listeners first and then calls
 * updateViews, which styles the cards from whatever data holds at that moment. Calendar item
 * clicks, back-today and added plans all go through viewmodel.setDate, and the date observer then
 * pushes that date to all four cards. The roll-back calendar dialog instead assigns selectedDate
 * directly and updates the calendar and cards itself.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.google.gson.Gson
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.data.ExcellencePlanViewData
import com.torrerix.education.databinding.EducationViewExcellencePlanBinding
import com.torrerix.education.dialog.ExcellenceAddDialog
import com.torrerix.education.dialog.ExcellenceCalendarDialog
import com.torrerix.education.viewmodel.ExcellenceViewmodel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.StringDecoder
import unnamed.StringUtils

class ExcellencePlanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    /**
     * Inflated without a parent, so the root is attached to this view by addView in init.
     */
    val binding = EducationViewExcellencePlanBinding.inflate(LayoutInflater.from(context))
    val viewmodel = ExcellenceViewmodel()
    /**
     * Holds default values until setDataJson replaces it.
     */
    var data = ExcellencePlanViewData()

    init {
        addView(binding.root)
    }

    override fun onViewDestroy() {
    }

    override fun onViewPause() {
    }

    override fun onViewResume() {
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun setViewJson(viewJson: String) {
    }

    private fun updateViews() {
        // Snapshots the property so every read below uses the same data object.
        val data = data
        // Each card gets its own type index, 0 to 3, plus its own image URL, and all four start on
        // the viewmodel's currently selected date.
        binding.type1.setTypeText(0)
            .setContentColor(Color.parseColor(StringDecoder.decode("")))
            .setImageUrl(data.type1.orEmpty())
            .showDate(viewmodel.selectedDate)
        binding.type2.setTypeText(1)
            .setContentColor(Color.parseColor(StringDecoder.decode("")))
            .setImageUrl(data.type2.orEmpty())
            .showDate(viewmodel.selectedDate)
        binding.type3.setTypeText(2)
            .setContentColor(Color.parseColor(StringDecoder.decode("")))
            .setImageUrl(data.type3.orEmpty())
            .showDate(viewmodel.selectedDate)
        binding.type4.setTypeText(3)
            .setContentColor(Color.parseColor(StringDecoder.decode("")))
            .setImageUrl(data.type4.orEmpty())
            .showDate(viewmodel.selectedDate)

        // Color.parseColor throws IllegalArgumentException if themeColor is not a parseable color
        // string.
        binding.calendarView.setButtonColor(Color.parseColor(data.themeColor))
        binding.addPlan.setBgColor(Color.parseColor(data.themeColor))

        // A background image takes precedence over a gradient background
        if (!StringUtils.isBlank(data.bgImgUrl)) {
            binding.calendarView.setBgUrl(data.bgImgUrl)
            binding.type1.setBackgroundImage(data.bgImgUrl)
            binding.type2.setBackgroundImage(data.bgImgUrl)
            binding.type3.setBackgroundImage(data.bgImgUrl)
            binding.type4.setBackgroundImage(data.bgImgUrl)
        } else if (!StringUtils.isBlank(data.bgColorStart) && !StringUtils.isBlank(
                data.bgColorEnd
            )
        ) {
            binding.calendarView.setGradientBackground(data.bgColorStart, data.bgColorEnd)
            binding.type1.setGradientBackground(data.bgColorStart, data.bgColorEnd)
            binding.type2.setGradientBackground(data.bgColorStart, data.bgColorEnd)
            binding.type3.setGradientBackground(data.bgColorStart, data.bgColorEnd)
            binding.type4.setGradientBackground(data.bgColorStart, data.bgColorEnd)
        }
    }

    @SensorsDataInstrumented
    private fun onAddButtonClick(view: ExcellencePlanView, clickView: View) {
        // The callback receives the new plan, stamps it with the selected date and stores it. It
        // then re-sets the same date so the observer refreshes the cards.
        ExcellenceAddDialog(view.context, view.data.themeColor) {
            it.nowDate = view.viewmodel.selectedDate
            view.viewmodel.addPlan(it, view.viewmodel.selectedDate, view.context)
            view.viewmodel.setDate(view.viewmodel.selectedDate)
        }.show()
        // The click is reported to the analytics helper after the dialog is shown.
        SensorsDataAutoTrackHelper.trackViewOnClick(clickView)
    }

    private fun onDateSelected(view: ExcellencePlanView, date: Long) {
        view.setDateData(date)
    }

    private fun setDateData(date: Long) {
        binding.type1.showDate(date)
        binding.type2.showDate(date)
        binding.type3.showDate(date)
        binding.type4.showDate(date)
    }

    private fun initViews() {
        binding.calendarView.setItemCalendarClickListener {
            viewmodel.setDate(it.date)
        }

        binding.calendarView.setRollBackClickListener {
            // The picked date is assigned directly rather than through setDate, so the date
            // observer does not fire. For that reason the callback moves the calendar selection
            // and updates the cards itself.
            ExcellenceCalendarDialog(
                context, viewmodel.selectedDate, this, data.themeColor
            ) {
                viewmodel.selectedDate = it
                binding.calendarView.selectDate(viewmodel.selectedDate)
                setDateData(it)
            }.show()
        }

        binding.calendarView.setBackTodayClickListener {
            // The current time is truncated to the start of the day so it matches the day-granular
            // dates the calendar selects.
            val today = CalendarUtil.getDayStart(System.currentTimeMillis())
            binding.calendarView.selectDate(today)
            viewmodel.setDate(today)
        }

        // The observer is tied to this view's lifecycle and forwards each emitted date to the four
        // cards.
        viewmodel.date.observe(this) {
            onDateSelected(this, it)
        }

        binding.addPlan.setOnClickListener {
            onAddButtonClick(this, it)
        }
    }

    override fun initView() {
        initViews()
        updateViews()
    }

    override fun setDataJson(dataJson: String) {
        // Blank input keeps the previous data. Malformed JSON makes Gson throw instead of falling
        // back to defaults.
        if (!StringUtils.isBlank(dataJson)) data =
            Gson().fromJson(dataJson, ExcellencePlanViewData::class.java)
    }
}
