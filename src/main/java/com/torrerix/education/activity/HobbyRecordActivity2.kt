/*
 * Shows one hobby's check-in calendar as a seven-column month grid, plus its completion progress
 * for the current week or month. initData reads the record data and hobby index from the launching
 * intent and builds the grid adapter. Each onResume reloads the hobbies, redraws progress and
 * refills the grid with the selected or current month. The month buttons only move the view
 * model's month, and the selectedDate observer refills the grid. recordIndex must be a valid index
 * into the reloaded hobby list.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.graphics.Color

import androidx.recyclerview.widget.GridLayoutManager

import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.adapter.HobbyDetailedAdapter
import com.torrerix.education.data.HobbyCheckData
import com.torrerix.education.databinding.EducationActivityHobbyRecord2Binding
import com.torrerix.education.viewmodel.GoodDeedsRecordViewModel

import java.util.Calendar

import unnamed.CalendarDates
import unnamed.Strings

class HobbyRecordActivity2 : BaseActivity<EducationActivityHobbyRecord2Binding>() {

    private val viewModel = GoodDeedsRecordViewModel()
    private lateinit var recordData: BaseJsonViewData
    private lateinit var detailedAdapter: HobbyDetailedAdapter
    /**
     * Start of today, taken when the activity object is created; used when the view model has no
     * selected date.
     */
    private var currentDate = CalendarUtil.getDayStart(System.currentTimeMillis())
    /**
     * Defaults to 0 when the intent carries no index.
     */
    private var recordIndex = 0
    private var hobbyList: List<HobbyCheckData> = emptyList()

    override fun inflateBinding(): EducationActivityHobbyRecord2Binding =
        EducationActivityHobbyRecord2Binding.inflate(layoutInflater)

    override fun initData() {
        // 初始化 recordData
        recordData = intent.getSerializableExtra(Strings.decode("")) as BaseJsonViewData

        GlideUtils.loadBackground(recordData.bgImgUrl, binding.root)
        recordIndex = intent.getIntExtra(Strings.decode(""), 0)

        detailedAdapter = HobbyDetailedAdapter(recordData)
        // Seven columns, one per weekday.
        binding.recycler.layoutManager = GridLayoutManager(this, 7)
        binding.recycler.adapter = detailedAdapter

        // 设置所有点击监听器
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // 每次页面显示时重新加载所有爱好数据
        hobbyList = viewModel.loadHobbyChecks(this)
        updateProgress()
        refreshCalendar(viewModel.selectedDate.value ?: currentDate)
    }

    private fun setupListeners() {
        binding.backImage.setOnClickListener { onBackClick() }
        binding.last.setOnClickListener { onRefreshClick() }
        binding.up.setOnClickListener { onClearClick() }
        binding.edit.setOnClickListener { onDetailClick() }

        // 日期变化监听
        viewModel.selectedDate.observe(this) { onDateChanged(it) }
    }

    private fun onBackClick() {
        finish()
    }

    private fun onRefreshClick() {
        // The grid is redrawn by the selectedDate observer, not here.
        viewModel.moveToPreviousMonth()
    }

    private fun onClearClick() {
        viewModel.moveToNextMonth()
    }

    private fun onDetailClick() {
        val intent = Intent(this, HobbyRecordActivity3::class.java)
        intent.putExtra(Strings.decode(""), recordData)
        intent.putExtra(Strings.decode(""), recordIndex)
        intent.putExtra(Strings.decode(""), 1)
        startActivity(intent)
    }

    /**
     * Replaces only the grid's dates; dateMap and check data stay as refreshCalendar last set
     * them.
     */
    private fun onDateChanged(it: Long) {
        binding.date.text = CalendarDates.formatDate(it)

        CalendarDates.setCurrentTime(it)
        val (y, m) = CalendarDates.getYearMonthDay()
        detailedAdapter.setList(
            CalendarUtil.getMonthDates(y, m)
        )
    }

    private fun refreshCalendar(mDate: Long) {
        val calendar = Calendar.getInstance().apply { timeInMillis = mDate }
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3.
        val month = calendar.get(Calendar.MONTH) + 1
        val list = CalendarUtil.getMonthDates(year, month)

        detailedAdapter.setList(list)
        // Gives the adapter this hobby's date-to-status map, so it can mark checked days.
        detailedAdapter.dateMap = hobbyList[recordIndex].map
        detailedAdapter.setCheckData(hobbyList[recordIndex])

        // The header changes only when a grid entry's timestamp equals mDate exactly; otherwise it
        // keeps its text.
        for (date in list) {
            if (date.date == mDate) {
                binding.date.text = CalendarDates.formatDate(date.date)
            }
        }
    }

    private fun updateProgress() {
        val hobby = hobbyList[recordIndex]

        // themeColor must be a string Color.parseColor accepts, or this throws.
        binding.progress.setFgColor(Color.parseColor(recordData.themeColor))
        binding.text2.setTextColor(Color.parseColor(recordData.themeColor))
        binding.name.text = hobby.name

        // 统计本周或本月完成次数（仅计算指定周期内的日期）
        val (count, total) = if (hobby.isWeek) {
            countWeeklyChecks(hobby)
        } else {
            countMonthlyChecks(hobby)
        }

        // 更新UI显示
        binding.text1.text = Strings.decode(if (hobby.isWeek) "" else "")
        binding.text2.text = "$count"

        // A zero total is guarded to avoid dividing by zero; 3 of 4 gives 0.75 and shows "75%".
        val percent = if (total == 0) 0f else count.toFloat() / total
        binding.progress.setProgress(percent)
        binding.weight.text = "${(percent * 100).toInt()}%"
    }

    /**
     * Counts status-1 entries from Sunday 00:00:00.000 through Saturday 23:59:59.999 of this week.
     * The total is the number of slicing entries.
     */
    private fun countWeeklyChecks(hobby: HobbyCheckData): Pair<Int, Int> {
        val diff = hobby.slicing.size

        val calendar = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.SUNDAY
            val day = get(Calendar.DAY_OF_WEEK)
            // Steps back to Sunday: for Wednesday (4), the offset is -(4 - 1) = -3 days.
            val offset = if (day == Calendar.SUNDAY) 0 else -(day - Calendar.SUNDAY)
            add(Calendar.DAY_OF_MONTH, offset)
            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        val weekStart = calendar.timeInMillis

        calendar.add(Calendar.DAY_OF_MONTH, 6)
        calendar.set(Calendar.HOUR_OF_DAY, 23); calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59); calendar.set(Calendar.MILLISECOND, 999)
        val weekEnd = calendar.timeInMillis

        var count = 0
        for ((date, status) in hobby.map) {
            if (date in weekStart..weekEnd && status == 1) count++
        }
        return count to diff  // 返回完成次数和总周期数
    }

    /**
     * Counts status-1 entries within the current calendar month. The total is the number of
     * slicing entries that are valid days of this month.
     */
    private fun countMonthlyChecks(hobby: HobbyCheckData): Pair<Int, Int> {
        // 获取月份的最大天数（28\29\30\31）
        val calendar = Calendar.getInstance()
        val maxday = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        // In a 30-day month, slicing [5, 15, 31] gives a total of 2.
        val diff = hobby.slicing.count { it in 1..maxday }


        // 月份开始和结束时间戳
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0); calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0); calendar.set(Calendar.MILLISECOND, 0)
        val monthStart = calendar.timeInMillis

        // Moves to the last day of the month, using the maximum taken before the day was changed.
        calendar.set(Calendar.DAY_OF_MONTH, maxday)
        calendar.set(Calendar.HOUR_OF_DAY, 23); calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59); calendar.set(Calendar.MILLISECOND, 999)
        val monthEnd = calendar.timeInMillis

        var count = 0
        for ((time, status) in hobby.map) {
            if (time in monthStart..monthEnd && status == 1) {
                count++
            }
        }
        return count to diff
    }

}
