/*
 * Shows a month grid of days with a drink count for each day, and lets the user pick a day and
 * step between months. initData runs setupViews, which reads the view data from the intent, builds
 * the adapter, wires the listeners and shows the month of today's date. Tapping a day updates the
 * date label and the count text. Month buttons move the view model, whose currentDate updates
 * reach updateMonthTitle and rebuild the grid, while monthOffset decides whether the saved
 * highlight is shown.
 */
package com.torrerix.component.activity

import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import com.torrerix.component.adapter.WalkEasilyHistoryAdapter
import com.torrerix.component.data.CalenderData
import com.torrerix.component.data.WalkEasilyDrinkViewData
import com.torrerix.component.databinding.ActivityWalkEasilyDrinkBinding
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.viewmodel.WalkEasilyDrinkViewModel
import java.util.Calendar
import unnamed.CalendarDates
import unnamed.Strings
import unnamed.TodayHolder

class WalkEasilyDrinkActivity : BaseActivity<ActivityWalkEasilyDrinkBinding>() {

    private lateinit var viewData: WalkEasilyDrinkViewData
    private lateinit var historyAdapter: WalkEasilyHistoryAdapter

    private val viewModel = WalkEasilyDrinkViewModel()
    /**
     * Net number of months stepped away from the starting month; 0 means the grid is back on that
     * month.
     */
    private var monthOffset = 0
    /**
     * Grid position of the highlighted day, restored whenever monthOffset returns to 0.
     */
    private var selectedIndex = 0

    /**
     * Start-of-day millis, so it can equal grid dates and the keys of the drink map.
     */
    private var selectedDate: Long =
        CalendarUtil.startOfDay(System.currentTimeMillis())

    /**
     * Loaded once, on first use in refreshCalendar.
     */
    private val drinkCounts: Map<Long, Int> by lazy { viewModel.getDrinkRecords(this) }

    override fun inflateBinding(): ActivityWalkEasilyDrinkBinding {
        return ActivityWalkEasilyDrinkBinding.inflate(layoutInflater)
    }

    private fun setupViews() {
        // The non-null cast throws if the extra is absent or of another type.
        viewData = intent.getSerializableExtra(Strings.decode("")) as WalkEasilyDrinkViewData
        historyAdapter = WalkEasilyHistoryAdapter(viewData)

        binding.walkActBack.setOnClickListener { finish() }

        binding.back.setOnClickListener { onMinusMonth() }
        binding.up.setOnClickListener { onPlusMonth() }

        // Seven columns, one per weekday.
        binding.recycler.layoutManager = GridLayoutManager(this, 7)
        binding.recycler.adapter = historyAdapter

        // Must follow adapter creation, because refreshCalendar writes to historyAdapter.
        refreshCalendar(selectedDate)

        historyAdapter.setCountsByDate(viewModel.getDrinkRecords(this))

        historyAdapter.setOnItemClickListener { adapter, _, position ->
            val date = adapter.data[position] as CalenderData.Date
            // Grey cells cannot be selected.
            if (date.isGrey) return@setOnItemClickListener

            val countLongMap = viewModel.getDrinkRecords(this)

            historyAdapter.setSelectedIndex(position)
            selectedIndex = position

            binding.walkActContainer2.text = formatDate(date.date)
            // Days without a record get fallback text instead of a count.
            if (countLongMap.containsKey(date.date)) {
                binding.walkDrinkHave.text = countLongMap[date.date].toString() + Strings.decode("")
            } else {
                binding.walkDrinkHave.text = Strings.decode("")
            }
        }

        // Fires after each prevMonth or nextMonth call, so the title and grid follow the view
        // model.
        viewModel.currentDate.observe(this) { millis ->
            updateMonthTitle(millis)
        }

    }

    /**
     * Builds the month containing mDate; Calendar.MONTH is 0-based, so March gives 2 and becomes
     * 3. The selection, title, labels and list are only applied when a grid cell equals mDate
     * exactly.
     */
    private fun refreshCalendar(mDate: Long) {
        val cal = Calendar.getInstance().apply { timeInMillis = mDate }
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH) + 1
        val list = CalendarUtil.buildMonth(year, month)
        list.forEachIndexed { index, date ->
            if (date.date == mDate) {
                this.historyAdapter.setSelectedIndex(index)
                selectedIndex = index
                binding.date.text = CalendarDates.formatMonthTitle(date.date)
                binding.walkActContainer2.text =
                    TodayHolder.todayLabel()

                if (drinkCounts.containsKey(mDate)) binding.walkDrinkHave.text =
                    drinkCounts[mDate].toString() + Strings.decode("") else binding.walkDrinkHave.text =
                    Strings.decode("")
                historyAdapter.setList(list)
            }
        }

    }

    private fun updateMonthTitle(startOfMonthMillis: Long) {
        binding.date.text = CalendarDates.formatMonthTitle(startOfMonthMillis)
        CalendarDates.setCurrentDate(startOfMonthMillis)

        // Reads the year and month back after setCurrentDate, so the call on the line above must
        // come first.
        val (year, month) = CalendarDates.currentYearMonthDay()
        historyAdapter.setList(CalendarUtil.buildMonth(year, month))
    }

    private fun onMinusMonth() {
        monthOffset--
        viewModel.prevMonth()
        // For example, one step back and one forward return the offset to 0 and restore the
        // highlight; any other offset clears it with -1.
        if (monthOffset == 0) {
            historyAdapter.setSelectedIndex(selectedIndex)
        } else {
            historyAdapter.setSelectedIndex(-1)
        }
    }

    private fun onPlusMonth() {
        monthOffset++
        viewModel.nextMonth()
        if (monthOffset == 0) {
            historyAdapter.setSelectedIndex(selectedIndex)
        } else {
            historyAdapter.setSelectedIndex(-1)
        }
    }

    private fun applyTheme() {
        // The background is only loaded when a URL is present.
        viewData.historyBgUrl?.let { it -> GlideUtils.loadBackground(it, binding.root) }
        // Color.parseColor throws IllegalArgumentException for an unparseable colour string.
        binding.walkDrinkHave.setTextColor(Color.parseColor(viewData.themeColor))
    }

    override fun initData() {
        // setupViews must run first, since it assigns viewData, which applyTheme reads.
        setupViews()
        applyTheme()

        // Loads icons into the previous-month, next-month and exit views.
        unnamed.ImageLoader.requestFor(this)
            .load(Strings.decode(""))
            .into(binding.back)

        unnamed.ImageLoader.requestFor(this)
            .load(Strings.decode(""))
            .into(binding.up)

        unnamed.ImageLoader.requestFor(this)
            .load(Strings.decode(""))
            .into(binding.walkActBack)

    }

    /**
     * Splits the timestamp into year, 1-based month and day in the device time zone. The first
     * formatted string is then used as the pattern for a second format with the same values.
     */
    fun formatDate(timestamp: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1 // JAN = 0
        val day = calendar.get(Calendar.DATE)

        return String.format(Strings.decode(""), year, month, day)
            .let { String.format(it, year, month, day) }
    }
}
