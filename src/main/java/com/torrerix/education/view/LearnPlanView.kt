/*
 * Shows a learning-plan card whose theme color and badge image URLs come from JSON, and lets the
 * user mark today's plan, browse a grid of the month's dates and keep a note per date. initView
 * calls bindListeners, which wires the click handlers and builds the calendar, and then
 * renderView, which paints colors and images once. Counts, streaks and stored records come from
 * the view model. The adapter holds the filtered date list's records in learnPlanMap, and its
 * selected position indexes viewmodel.dates in setData, saveRecord and updateLearnTime.
 * setDataJson should run before initView, because nothing repaints the card after renderView.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.adapter.LearnPlanAdapter
import com.torrerix.education.data.LearnPlanData
import com.torrerix.education.data.LearnPlanViewData
import com.torrerix.education.databinding.EducationViewLearnPlanBinding
import com.torrerix.education.viewmodel.LeanPlanViewmodel
import unnamed.CalendarDates
import unnamed.ColorUtils
import unnamed.ImageLoader
import unnamed.InputUtils
import unnamed.LayoutUtils
import unnamed.LoginStateHolder
import unnamed.ToastUtil

class LearnPlanView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : JsonBaseView(context, attributeSet) {

    /**
     * Inflated without a parent, so the layout is attached only by addView in init.
     */
    val binding: EducationViewLearnPlanBinding = EducationViewLearnPlanBinding.inflate(LayoutInflater.from(context))
    val adapter: LearnPlanAdapter = LearnPlanAdapter()
    val viewmodel: LeanPlanViewmodel = LeanPlanViewmodel()

    /**
     * Keeps its defaults until setDataJson parses a value, and renderView passes themeColor to
     * Color.parseColor, which must accept it.
     */
    var data: LearnPlanViewData = LearnPlanViewData()

    init {
        addView(binding.root)
    }

    override fun setDataJson(dataJson: String) {
        // A blank string keeps the current data, and any other string replaces the whole object.
        if (!dataJson.isBlank())
            data = Gson().fromJson(dataJson, LearnPlanViewData::class.java)

    }

    override fun setViewJson(viewJson: String) {}

    override fun setDataListJson(dataListJson: String) {}

    fun onViewCreated() {}

    /**
     * setupCalendar runs inside bindListeners, so viewmodel.dates is filled before anything
     * indexes it.
     */
    override fun initView() {
        bindListeners()
        renderView()
    }

    override fun onViewResume() {}

    override fun onViewDestroy() {}

    private fun renderView() {
        binding.tv.text = "".plus(viewmodel.getPlanCount(context)).plus(
            ""
        )
        // Only the day of the month of the current time is shown, not the full date.
        binding.planDate.text = CalendarDates.dayOfMonth(System.currentTimeMillis()).toString()
        binding.apply {
            ImageLoader.with(context.applicationContext).load(data.planCardUrl).into(planIv)
            GlideUtils.setBackgroundImage(data.planUrl.orEmpty(), topPlan)
            plan.setBackgroundColor(Color.parseColor(data.themeColor))

            // The labels use the theme color at 70% alpha, while the other themed views use it
            // fully opaque.
            continual1Tv.setTextColor(ColorUtils.withAlpha(data.themeColor, 0.7f))
            continual2Tv.setTextColor(ColorUtils.withAlpha(data.themeColor, 0.7f))
            continual3Tv.setTextColor(ColorUtils.withAlpha(data.themeColor, 0.7f))
            correct1Tv.setTextColor(ColorUtils.withAlpha(data.themeColor, 0.7f))
            correct2Tv.setTextColor(ColorUtils.withAlpha(data.themeColor, 0.7f))
            correct3Tv.setTextColor(ColorUtils.withAlpha(data.themeColor, 0.7f))

            rhombus.setPaintColor(Color.parseColor(data.themeColor))

            ImageLoader.with(context.applicationContext).load(data.honorUrl).into(honorTopIv)
            ImageLoader.with(context.applicationContext).load(data.powerUrl).into(powerTopIv)
            // Grey badge variants go in first, and loadStreakImages below replaces only the ones
            // already earned.
            ImageLoader.with(context.applicationContext).load(data.continualUrl1Grey).into(continual1)
            ImageLoader.with(context.applicationContext).load(data.continualUrl2Grey).into(continual2)
            ImageLoader.with(context.applicationContext).load(data.continualUrl3Grey).into(continual3)

            ImageLoader.with(context.applicationContext).load(data.correctUrl1Grey).into(correct1)
            ImageLoader.with(context.applicationContext).load(data.correctUrl2Grey).into(correct2)
            ImageLoader.with(context.applicationContext).load(data.correctUrl3Grey).into(correct3)

            ImageLoader.with(context.applicationContext).load("").into(continualIv)
            ImageLoader.with(context.applicationContext).load("").into(correctIv)
            continualIv.setColorFilter(Color.parseColor(data.themeColor))
            correctIv.setColorFilter(Color.parseColor(data.themeColor))

            save.setBackgroundColor(Color.parseColor(data.themeColor))
            cancel.setTextColor(Color.parseColor(data.themeColor))

            loadStreakImages()

            LayoutUtils.applyLayout(data, binding.honorLayout)
            LayoutUtils.applyLayout(data, binding.powerLayout)

            if (viewmodel.isPlannedToday(context)) {
                plan.isEnabled = false
                plan.text = ""
                plan.setBackgroundColor(Color.parseColor(""))
            }
        }
    }

    private fun bindListeners() {
        binding.apply {

            // Records the plan, refreshes the total, disables the button and reloads badges so a
            // newly reached threshold shows at once.
            plan.setOnClickListener {
                viewmodel.recordPlan(context, true)
                plan.text = ""
                plan.setBackgroundColor(Color.parseColor(""))
                tv.text = "".plus(viewmodel.getPlanCount(context)).plus("")
                plan.isEnabled = false
                loadStreakImages()
            }

            setupCalendar()

            InputUtils.setMaxLength(feelEt, 200)
            // Switches from the read-only note to the editor group, prefilled with the current
            // note.
            feelContent.setOnClickListener {
                group.visibility = View.VISIBLE
                feelContent.visibility = View.GONE
                feelEt.setText(feelContent.text)
            }
            cancel.setOnClickListener {
                group.visibility = View.GONE
                feelContent.visibility = View.VISIBLE
            }
            // Blank or whitespace-only input only shows a toast and keeps the editor open.
            save.setOnClickListener {
                val content = feelEt.text.toString().trim()
                if (content.isBlank()) {
                    ToastUtil.show(context, "", 1000)
                } else {
                    // Must come before saveRecord, which reads the note from feelContent rather
                    // than from feelEt.
                    feelContent.text = content
                    saveRecord()
                    group.visibility = View.GONE
                    feelContent.visibility = View.VISIBLE
                    ToastUtil.show(context, "", 1000)
                }
            }
            // Observed with this view as the lifecycle owner, and each change refreshes both the
            // badges and the selected day's learn time.
            LoginStateHolder.loginState.observe(this@LearnPlanView) {
                loadStreakImages()
                updateLearnTime()
            }
        }
    }


    /**
     * Badges are cumulative by threshold, so the first matching branch colors every lower badge
     * too. A streak of 8 hits the second branch, coloring continual1 and continual2 and leaving
     * continual3 grey. A total of 49 colors only correct1, and below 10 nothing changes.
     */
    private fun loadStreakImages() {
        val streak = viewmodel.getPlanLimit(context)
        when {
            streak >= 15 -> {
                ImageLoader.with(context.applicationContext).load(data.continualUrl1).into(binding.continual1)
                ImageLoader.with(context.applicationContext).load(data.continualUrl2).into(binding.continual2)
                ImageLoader.with(context.applicationContext).load(data.continualUrl3).into(binding.continual3)
            }
            streak >= 7 -> {
                ImageLoader.with(context.applicationContext).load(data.continualUrl1).into(binding.continual1)
                ImageLoader.with(context.applicationContext).load(data.continualUrl2).into(binding.continual2)
            }
            streak >= 3 -> {
                ImageLoader.with(context.applicationContext).load(data.continualUrl1).into(binding.continual1)
            }
        }

        val totalPlan = viewmodel.getPlanCount(context)
        when {
            totalPlan >= 100 -> {
                ImageLoader.with(context.applicationContext).load(data.correctUrl1).into(binding.correct1)
                ImageLoader.with(context.applicationContext).load(data.correctUrl2).into(binding.correct2)
                ImageLoader.with(context.applicationContext).load(data.correctUrl3).into(binding.correct3)
            }
            totalPlan >= 50 -> {
                ImageLoader.with(context.applicationContext).load(data.correctUrl1).into(binding.correct1)
                ImageLoader.with(context.applicationContext).load(data.correctUrl2).into(binding.correct2)
            }
            totalPlan >= 10 -> {
                ImageLoader.with(context.applicationContext).load(data.correctUrl1).into(binding.correct1)
            }
        }
    }

    private fun setupCalendar() {
        // Eight columns per row in the date grid.
        binding.recycler.layoutManager = GridLayoutManager(context, 8)
        binding.recycler.adapter = adapter

        val today = CalendarDates.today()
        val todayTimestamp = CalendarUtil.getStartOfDay(System.currentTimeMillis())
        viewmodel.dates = CalendarUtil.getMonthDates(today.first, today.second)
        // Entries flagged isGrey are dropped, so adapter positions index this filtered list and
        // not the full month.
        viewmodel.dates = viewmodel.dates.filter { it.isGrey.not() }.toMutableList()
        // position of today in the grid, 0 if today is not listed
        var position = 0
        // A later match overwrites an earlier one, and with no match position stays 0 and the
        // first date is selected.
        viewmodel.dates.forEachIndexed { i, item ->
            if (item.date == todayTimestamp) {
                position = i
            }
        }
        adapter.setNewData(viewmodel.dates)
        adapter.updateSelectedPosition(position)
        // Fills the adapter's learnPlanMap before setData looks up the selected date in it.
        adapter.setLearnPlanList(viewmodel.loadLearnPlans(context))
        setData(position)
        // This lambda's position shadows the outer one and is the clicked grid index.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.updateSelectedPosition(position)
            setData(position)
        }
    }

    private fun setData(position: Int) {
        // position must be a valid index into viewmodel.dates, as both callers take it from the
        // same adapter list.
        val targetDate = viewmodel.dates[position].date
        Log.d("", adapter.learnPlanMap.toString())
        // Records are keyed by the same date value stored in each calendar item.
        val learnPlanData = adapter.learnPlanMap.get(targetDate)
        val day = CalendarDates.splitDate(targetDate)
        binding.date.text = day.second.toString()
        // The second and third parts of the split date are joined with no separator.
        binding.dateDetail.text = day.second.toString().plus(day.third.toString())
        if (learnPlanData != null) {
            // toInt truncates toward zero, so a stored 12.9 displays as 12.
            binding.learnTime.text  = "".plus(learnPlanData.learnTime.toInt()).plus("")
            binding.feelContent.text = learnPlanData.feel
        } else {
            binding.learnTime.text = ""
            binding.feelContent.text = ""
        }
    }

    private fun saveRecord() {
        val targetDate = viewmodel.dates[adapter.selectedPosition].date
        var newLearnPlanData = adapter.learnPlanMap.get(targetDate)
        val feel = binding.feelContent.text.toString()
        // The object from learnPlanMap is changed in place, so the adapter sees the new note
        // before setLearnPlanList runs.
        if (newLearnPlanData != null) {
            newLearnPlanData.feel = feel.trim()
        } else {
            // A day without a record gets one with zero learn time and the note.
            newLearnPlanData = LearnPlanData(targetDate, 0.0, feel.trim())
        }

        // A fresh list is loaded from storage, so the entry is matched by date rather than by
        // identity. The last match is replaced, and a missing date is appended.
        val list = viewmodel.loadLearnPlans(context).toMutableList()
        var index = -1
        list.forEachIndexed {
                i, item ->
            if (item.date == newLearnPlanData!!.date) {
                index = i
            }
        }
        if (index != -1) {
            list.set(index, newLearnPlanData)
        } else {
            list.add(newLearnPlanData)
        }
        Log.d("", list.toString())
        adapter.setLearnPlanList(list)
        // Persists the merged list after the adapter is updated, so the grid and storage hold the
        // same records.
        viewmodel.saveLearnPlans(getContext(), list)
    }

    private fun updateLearnTime() {
        // Skips the refresh when the adapter reports no selection.
        if (adapter.selectedPosition != -1) {
            val list = viewmodel.loadLearnPlans(context)
            var index = -1
            list.forEachIndexed {
                i, item ->
                if (item.date == viewmodel.dates[adapter.selectedPosition].date) {
                    index = i
                }
            }
            // With no stored record for the selected date, the learn time text keeps its current
            // value.
            if (index != -1) {
                binding.learnTime.text = "".plus(list.get(index).learnTime.toInt()).plus("")
            }
            // The adapter is refreshed from storage even when no record matched.
            adapter.setLearnPlanList(list)
        }
    }
}
