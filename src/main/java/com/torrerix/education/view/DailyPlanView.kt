/*
 * Shows a month of study days as a calendar, with a daily check-in button, streak badges, and each
 * day's study time and note. `initView` runs `initListeners` and then `bindPlanData`.
 * `initListeners` builds the calendar, wires the click handlers and starts a one-second loop. Each
 * loop tick redraws the streak badges and adds the elapsed time to the stored record for the day
 * the timer started. `bindPlanData` and `loadContinualImages` read `data`, which only
 * `setDataJson` replaces. Records are loaded from and saved through the viewmodel, and the adapter
 * keeps its own copy of them for lookups by date.
 */
package com.torrerix.education.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CalendarDates
import unnamed.InputUtils
import unnamed.ImageLoader
import unnamed.LayoutHelper
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.ToastHelper

class DailyPlanView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    JsonBaseView(
        context,
        attributeSet
    ) {
    /**
     * Inflated without a parent, so the layout only appears once `init` adds its root as a child.
     */
    val binding: EducationViewLearnPlanBinding = EducationViewLearnPlanBinding.inflate(
        LayoutInflater.from(context)
    )
    /**
     * Holds `selectedPosition` and `learnPlanMap`, the per-date record lookup that `saveFeel` and
     * `setData` read.
     */
    val adapter = LearnPlanAdapter()
    val viewmodel = LeanPlanViewmodel()

    /**
     * Stays default-constructed unless `setDataJson` receives non-empty JSON.
     */
    var data: LearnPlanViewData = LearnPlanViewData()

    /**
     * Start of the study interval not yet saved. `saveLearnTime` resets it after each save, so
     * each tick adds only the time since the previous tick.
     */
    var startTimeStamp = System.currentTimeMillis()

    init {
        addView(binding.root)
    }

    /**
     * Fills the header, images and theme colours from `data`. A `themeColor` that
     * `Color.parseColor` cannot read throws here.
     */
    private fun bindPlanData() {
        binding.tv.text =
            ("${StringDecoder.decode("")}" + "${viewmodel.getRecentPlanCount(context)}" + "")

        binding.planDate.text = (CalendarDates.getDay(System.currentTimeMillis()).toString())
        ImageLoader.with(context.applicationContext).load(data.planCardUrl).into(binding.planIv)
        GlideUtils.loadUrl(data.planUrl ?: "", binding.topPlan)

        binding.plan.setBackgroundColor(Color.parseColor(data.themeColor))
        binding.rhombus.setPaintColor(Color.parseColor(data.themeColor))

        ImageLoader.with(context.applicationContext).load(data.honorUrl).into(binding.honorTopIv)
        ImageLoader.with(context.applicationContext).load(data.powerUrl).into(binding.powerTopIv)
        // Grey badges are loaded first, and `loadContinualImages` then overwrites the ones already
        // earned.
        ImageLoader.with(context.applicationContext).load(data.continualUrl1Grey)
            .into(binding.continual1)
        ImageLoader.with(context.applicationContext).load(data.continualUrl2Grey)
            .into(binding.continual2)
        ImageLoader.with(context.applicationContext).load(data.continualUrl3Grey)
            .into(binding.continual3)
        ImageLoader.with(context.applicationContext).load(StringDecoder.decode(""))
            .into(binding.continualIv)
        ImageLoader.with(context.applicationContext).load(StringDecoder.decode(""))
            .into(binding.correctIv)

        binding.save.setBackgroundColor(Color.parseColor(data.themeColor))
        binding.cancel.setTextColor(Color.parseColor(data.themeColor))

        loadContinualImages()

        LayoutHelper.updateLayout(data, binding.honorLayout)
        LayoutHelper.updateLayout(data, binding.powerLayout)

        // Puts the button into the same disabled state a click leaves it in, so a check-in made
        // earlier today still shows.
        if (viewmodel.isPlannedToday(context)) {
            binding.plan.isEnabled = false
            binding.plan.text = (StringDecoder.decode(""))
            binding.plan.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        }


        //initial
        binding.groupCorrect.visibility = View.GONE
    }

    /**
     * Upgrades badges by the count from `getPlanLimit`. For example, 8 days gives coloured badges
     * 1 and 2 while badge 3 stays grey, and fewer than 3 days changes nothing.
     */
    private fun loadContinualImages() {
        data.let { data ->
            val days = viewmodel.getPlanLimit(context)
            when {
                days >= 15 -> {
                    ImageLoader.with(context.applicationContext).load(data.continualUrl1)
                        .into(binding.continual1)
                    ImageLoader.with(context.applicationContext).load(data.continualUrl2)
                        .into(binding.continual2)
                    ImageLoader.with(context.applicationContext).load(data.continualUrl3)
                        .into(binding.continual3)
                }

                days >= 7 -> {
                    ImageLoader.with(context.applicationContext).load(data.continualUrl1)
                        .into(binding.continual1)
                    ImageLoader.with(context.applicationContext).load(data.continualUrl2)
                        .into(binding.continual2)
                }

                days >= 3 -> {
                    ImageLoader.with(context.applicationContext).load(data.continualUrl1)
                        .into(binding.continual1)
                }
                else -> {}
            }
        }
    }


    /**
     * Each pass switches to the main thread because it touches views, then suspends for one
     * second; it repeats until the scope is cancelled.
     */
    private fun startUpdateLoop() {
        lifecycleScope.launch(Dispatchers.IO) {
            while (true) {
                withContext(Dispatchers.Main) {
                    loadContinualImages()
                    saveLearnTime()
                }
                delay(1000)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initListeners() {
        // Records today's check-in, then refreshes the count text and badges and disables the
        // button.
        binding.plan.setOnClickListener {
            viewmodel.recordPlan(context, true)
            binding.plan.text = (StringDecoder.decode(""))
            binding.plan.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            binding.tv.text =
                ("${StringDecoder.decode("")}" + "${viewmodel.getRecentPlanCount(context)}" + "")
            binding.plan.isEnabled = false

            loadContinualImages()
        }

        initCalendar()

        binding.feelEt.let { InputUtils.limitLength(it, 200) }

        // Opening the editor copies the shown note into the input field.
        binding.feelContent.setOnClickListener {
            binding.group.visibility = VISIBLE
            binding.feelContent.visibility = GONE
            binding.feelEt.setText(binding.feelContent.text)
        }
        // Closes the editor without copying the edited text back, so the shown note keeps its
        // earlier value.
        binding.cancel.setOnClickListener {
            binding.group.visibility = GONE
            binding.feelContent.visibility = VISIBLE
        }
        // Text that is blank after trimming shows a toast and leaves the editor open; otherwise
        // the note is shown, saved and the editor closed.
        binding.save.setOnClickListener {
            val text = binding.feelEt.text.toString().trim()
            if (StringUtils.isEmpty(text)) {
                ToastHelper.showToast(context, StringDecoder.decode(""), 1000)
                return@setOnClickListener
            }
            binding.feelContent.text = text
            saveFeel()
            binding.group.visibility = GONE
            binding.feelContent.visibility = VISIBLE
            context.run {
                ToastHelper.showToast(this, StringDecoder.decode(""), 1000)
            }
        }

        // Started after `initCalendar`, so `viewmodel.dates` and the selected position already
        // exist when the first tick runs.
        startUpdateLoop()
    }

    /**
     * Uses the record for the selected date from the adapter's map, setting its note in place, or
     * builds a new record with zero time. Then it replaces the stored record with the same date,
     * or appends one.
     */
    private fun saveFeel() {
        var learnTime = adapter.selectedPosition.let { position ->
            val calendarDate =
                viewmodel.dates[position].date
            adapter.learnPlanMap[calendarDate]
        }
        if (learnTime != null) {
            learnTime.feel = binding.feelContent.text.toString().trim()
        } else {
            learnTime = LearnPlanData(
                viewmodel.dates[adapter.selectedPosition].date,
                0.0,
                binding.feelContent.text.toString().trim()
            )
        }

        // The merge runs against the freshly loaded stored list, not the adapter's map.
        val list = viewmodel.loadLearnPlans(context).toMutableList()
        var position = -1
        list.forEachIndexed { index, data ->
            if (data.date == learnTime.date) {
                position = index
            }
        }
        if (position != -1) {
            list[position] = learnTime
        } else {
            list.add(learnTime)
        }

        adapter.setLearnPlanList(list)
        viewmodel.saveLearnPlans(context, list)
    }

    /**
     * Runs only while a day is selected. The record is dated by the day start of `startTimeStamp`,
     * not by the selected day.
     */
    private fun saveLearnTime() {
        if (adapter.selectedPosition != -1) {
            val timeSpan = CalendarDates.getTimeSpan(startTimeStamp, System.currentTimeMillis())
            val learnTime = LearnPlanData(
                CalendarUtil.getDayStart(startTimeStamp),
                timeSpan.minute, ""
            )
            val list = viewmodel.loadLearnPlans(context).toMutableList()
            if (list.isEmpty()) {
                list.add(learnTime)
            } else {
                var position = -1
                // When a stored record has the same date, its note is kept and its time added. For
                // example, 30 stored plus a span of 2 gives 32.
                list.forEachIndexed { index, data ->
                    if (data.date == learnTime.date) {
                        learnTime.feel = data.feel
                        learnTime.learnTime += data.learnTime
                        position = index
                    }
                }
                if (position != -1) {
                    list[position] = learnTime
                } else {
                    list.add(learnTime)
                }
            }

            // Reset before saving so the next tick measures only new time.
            startTimeStamp = System.currentTimeMillis()

            viewmodel.saveLearnPlans(context, list)

            // The time label changes only when the selected day is the day just written.
            if (viewmodel.dates[adapter.selectedPosition].date == learnTime.date) {
                binding.learnTime.text =
                    (StringDecoder.decode("") + "${learnTime.learnTime.toInt()}" + StringDecoder.decode(
                        ""
                    ))
            }
            adapter.setLearnPlanList(list)
        }
    }

    /**
     * Lays the days out eight per row and keeps only entries whose `isGrey` is false. The start
     * selection is today's index, or 0 if today is not in the list.
     */
    private fun initCalendar() {
        binding.recycler.layoutManager = GridLayoutManager(context, 8)
        binding.recycler.adapter = adapter
        val (year, month, _) = CalendarDates.getCurrentDateParts()
        val currentDate = CalendarUtil.getDayStart(System.currentTimeMillis())
        viewmodel.dates = CalendarUtil.getMonthDates(year, month)
        viewmodel.dates = viewmodel.dates.filter { !it.isGrey }.toMutableList()
        var initialIndex = 0
        viewmodel.dates.forEachIndexed { index, item ->
            if (item.date == currentDate) {
                initialIndex = index
            }
        }
        adapter.setList(viewmodel.dates)
        adapter.updateSelectedPosition(initialIndex)
        // Records are loaded before `setData` so the first day shown can find its entry.
        adapter.setLearnPlanList(viewmodel.loadLearnPlans(context))
        setData(initialIndex)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.updateSelectedPosition(position)
            setData(position)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        initListeners()
        bindPlanData()
    }

    override fun onViewDestroy() {
    }

    fun onReset() {
    }

    override fun onViewPause() {

    }

    @SuppressLint("SetTextI18n")
    override fun setDataJson(dataJson: String) {
        if (StringUtils.isEmpty(dataJson)) {
            return
        } else {
            data = Gson().fromJson(dataJson, LearnPlanViewData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun setViewJson(viewJson: String) {
    }

    @SuppressLint("SetTextI18n")
    private fun setData(position: Int) {
        val date = viewmodel.dates[position].date
        Log.d(StringDecoder.decode(""), adapter.learnPlanMap.toString())
        val log = adapter.learnPlanMap[date]
        val (_, month, day) = CalendarDates.getDateParts(date)
        binding.date.text = (month.toString() + "")
        binding.dateDetail.text = (month.toString() + "" + day.toString() + "")
        if (log != null) {
            binding.learnTime.text =
                (StringDecoder.decode("") + "${log.learnTime.toInt()}" + StringDecoder.decode(
                    ""
                ))
            binding.feelContent.text = log.feel
        } else {
            binding.learnTime.text = StringDecoder.decode("")
            binding.feelContent.text = ""
        }
    }
}
