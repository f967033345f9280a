/*
 * Shows a month calendar in a 7-column grid with check-in marks and lets the user record today's
 * check-in. The shown month follows viewModel.dateLiveData. The arrow buttons only ask the view
 * model to move, and the observer rebuilds the day list and reloads the saved check-in map.
 * Checking in reads the saved map and the diaries, writes today's entry, saves it and refreshes
 * the adapter directly.
 */
package com.torrerix.education.activity

import android.graphics.Color

import androidx.recyclerview.widget.GridLayoutManager

import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.adapter.CheckInDateAdapter
import com.torrerix.education.data.CheckInDate
import com.torrerix.education.data.CheckInDiaryViewData
import com.torrerix.education.databinding.EducationActivityCheckInDateBinding
import com.torrerix.education.viewmodel.CheckInDiaryViewModel

import java.util.Calendar

import unnamed.CalendarDates
import unnamed.o00oO8oou3007bjcy

/**
 * 打卡日历：按月显示每天的打卡记录，可翻看上个月、下个月，点打卡记下今天
 */
class CheckInDateActivity : BaseActivity<EducationActivityCheckInDateBinding>() {

    /**
     * Created with a plain constructor, so it lives only as long as this Activity instance.
     */
    private val viewModel = CheckInDiaryViewModel()
    private lateinit var viewData: CheckInDiaryViewData
    private lateinit var dateAdapter: CheckInDateAdapter

    override fun inflateBinding(): EducationActivityCheckInDateBinding =
        EducationActivityCheckInDateBinding.inflate(layoutInflater)

    override fun initData() {
        // Hard cast: a missing extra, or one of another type, throws here.
        viewData = intent.getSerializableExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")) as CheckInDiaryViewData
        GlideUtils.loadBackground(viewData.bgImgUrl, binding.root)
        // themeColor must be a string Color.parseColor accepts, such as #RRGGBB.
        binding.dakaButton.setBackgroundColor(Color.parseColor(viewData.themeColor))

        dateAdapter = CheckInDateAdapter(viewData)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 7)
        binding.recyclerView.adapter = dateAdapter

        binding.backButton.setOnClickListener { finish() }
        binding.lastImage.setOnClickListener { viewModel.moveToPreviousMonth() }   // 上个月
        binding.upImage.setOnClickListener { viewModel.moveToNextMonth() }         // 下个月
        binding.dakaButton.setOnClickListener { checkInToday() }

        // Each date the view model posts redraws the whole month.
        viewModel.dateLiveData.observe(this) { showMonth(it) }
    }

    // 显示某天所在月份的日历和打卡记录
    private fun showMonth(date: Long) {
        binding.dateText.text = CalendarDates.formatMonthTitle(date)
        val calendar = Calendar.getInstance().apply { timeInMillis = date }
        // Calendar months start at 0, so March is MONTH 2 and is passed as 3.
        dateAdapter.setList(CalendarUtil.getMonthDates(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1))
        // The check-in map is read from storage again on every month change instead of being kept
        // in memory.
        dateAdapter.setCheckInMap(viewModel.loadCheckInDates(this))
    }

    // 今天打卡：记下今天已完成的事项
    private fun checkInToday() {
        val checkInDates = viewModel.loadCheckInDates(this)
        val finished = viewModel.loadDiaries(this).filter { it.isFinish }
        // Keyed by the start of today, so a second check-in on the same day overwrites the entry
        // instead of adding one.
        checkInDates[CalendarUtil.getStartOfDay(System.currentTimeMillis())] =
            CheckInDate(finished.joinToString("、") { it.task }, 1)
        viewModel.saveCheckInDates(this, checkInDates)
        // The adapter gets the map just saved, without reading storage again.
        dateAdapter.setCheckInMap(checkInDates)
    }
}
