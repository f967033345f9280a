package com.torrerix.education.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.activity.viewModels
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.gson.Gson
import com.torrerix.component.data.CalenderData
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.view.JsonBaseView
import com.torrerix.component.view.RoundTextView
import com.torrerix.education.activity.ExtraTodoAddActivity
import com.torrerix.education.adapter.BindingAdapter
import com.torrerix.education.adapter.CalendarAdapter
import com.torrerix.education.data.ExtraTodoEntity
import com.torrerix.education.data.ExtraTodoViewData
import com.torrerix.education.databinding.EducationItemExtraTodoBinding
import com.torrerix.education.databinding.EducationViewExtraTodoBinding
import com.torrerix.education.viewmodel.ExtraTodoViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch

import unnamed.ExtraTodoDao
import unnamed.StringDecoder

// Modes of pickedTime: 0 = month, 1 = week, 2 = day, 3 = list only
class ExtraTodoView : JsonBaseView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    companion object {
        // Builds an Intent for ExtraTodoAddActivity carrying the view data, action mode, reference
        // time and optional entity under decoded keys. Defaults give mode 0, the current time and
        // no entity.
        fun Context.start(
            viewData: ExtraTodoViewData,
            actionMode: Int = 0,
            todayMillis: Long = System.currentTimeMillis(),
            entity: ExtraTodoEntity? = null,
        ) {
            val intent = Intent(this, ExtraTodoAddActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), viewData)
                putExtra(StringDecoder.decode(""), actionMode)
                putExtra(StringDecoder.decode(""), todayMillis)
                putExtra(StringDecoder.decode(""), entity)
            }
            startActivity(intent)
        }

        // On the JVM the extension above compiles to start(Context, ExtraTodoViewData, int, long,
        // ExtraTodoEntity), the same signature as this function, so the distinct JVM name is
        // needed to avoid a clash.
        @JvmName("startWith")
        fun start(context: Context, viewData: ExtraTodoViewData, actionMode: Int, todayMillis: Long, entity: ExtraTodoEntity?) =
            context.start(viewData, actionMode, todayMillis, entity)
    }

    /**
     * Filled only by setDataJson; applyTheme and onAddClick read it, so setDataJson must run
     * before initView or access throws.
     */
    private lateinit var data: ExtraTodoViewData

    val binding: EducationViewExtraTodoBinding by lazy {
        EducationViewExtraTodoBinding.inflate(LayoutInflater.from(context))
    }

    private val dao: ExtraTodoDao by lazy(ExtraTodoViewDaoInitializer(this))

    /**
     * The delegate is created during construction, so getFragmentActivity must already work then;
     * the model is scoped to the activity and is shared by every view in it.
     */
    private val viewModel: ExtraTodoViewModel by getFragmentActivity().viewModels(ExtraTodoViewModelProvider(this))

    private val calendarAdapter: CalendarAdapter by lazy(ExtraTodoViewCalendarAdapterInitializer(this))

    private val startFormat: SimpleDateFormat =
        SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())

    private val endFormat: SimpleDateFormat =
        SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())

    @SuppressLint("")
    private val todoAdapter: BindingAdapter<ExtraTodoEntity, EducationItemExtraTodoBinding> =
        BindingAdapter(EducationItemExtraTodoBinding::inflate, ExtraTodoViewItemBinder(this))

    /**
     * One observer instance, so each observeTodos call hands the view model the same object rather
     * than a new one.
     */
    private val todoObserver = Observer<List<ExtraTodoEntity>> {
        onTodoListChanged(it)
    }

    /**
     * setupCalendar runs before applyTheme, so the year/month is already set when its observer is
     * registered and the first title and dates come from that value.
     */
    override fun initView() {
        CalendarUtil.getMonthDates(2025, 4)
        addView(binding.root)
        setupCalendar()
        applyTheme()
    }

    private fun setupCalendar() {
        // Child order in navContainer is the mode index: the first child selects mode 0, the
        // fourth mode 3.
        binding.navContainer.children.forEachIndexed { index, view ->
            view.setOnClickListener {
                onModeSelected(index, it)
            }
        }

        val calendar = Calendar.getInstance()
        // Seven spans lay the dates out one weekday per column.
        binding.calendar.layoutManager = StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL)
        binding.calendar.adapter = calendarAdapter
        calendarAdapter.setOnDateSelectedListener { date, millis ->
            viewModel.selectDate(millis)
        }

        // Calendar.MONTH is zero-based, hence the + 1; the view model receives months 1 to 12.
        viewModel.setYearMonth(
            ExtraTodoViewModel.YearMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
        )

        binding.leftArrow.setOnClickListener {
            onPreviousClick(it)
        }
        binding.rightArrow.setOnClickListener {
            onNextClick(it)
        }

        binding.todoList.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        binding.todoList.adapter = todoAdapter

        binding.add.setOnClickListener {
            onAddClick(it)
        }
    }

    @SuppressLint("")
    private fun applyTheme() {
        // Every colour string in data must parse, or Color.parseColor throws before the observers
        // below are registered.
        val color = Color.parseColor(data.themeColor)
        binding.add.setBackgroundColor(color)
        binding.emptyText.setTextColor(Color.parseColor(data.tipTextColor))

        binding.navContainer.setBackgroundColor(Color.parseColor(data.surfaceColor))
        binding.calendarContainer.setBackgroundColor(Color.parseColor(data.surfaceColor))
        binding.extraTodoDateView.barSelectedColor = color
        binding.extraTodoDateView.barBackgroundColor = Color.parseColor(data.surfaceColor)

        // observe(this) needs the view to be a LifecycleOwner, so updates stop and resume with its
        // lifecycle.
        viewModel.getSelectedPosition().observe(this) {
            onModeChanged(color, it)
        }

        viewModel.getCalendarDates().observe(this) {
            onCalendarDataChanged(it)
        }

        viewModel.getYearMonth().observe(this) {
            onDateRangeChanged(it)
        }

        viewModel.getSelectedDateMillis().observe(this) {
            onSelectedDateChanged(it)
        }

        viewModel.getSelectedIndex().observe(this) {
            onCalendarPageChanged(it)
        }
    }

    private fun onSelectedDateChanged(it: Long) {
        calendarAdapter.setSelectedDate(it)
        viewModel.observeTodos(
            it,
            getFragmentActivity(),
            todoObserver,
            viewModel.getSelectedPosition().value == 3,
        )

        when (viewModel.getSelectedPosition().value) {
            1 -> {
                viewModel.viewModelScope.launch {
                    onSelectedDateMode1(it)
                }
            }
            2 -> {
                viewModel.viewModelScope.launch {
                    onSelectedDateMode2(it)
                }
            }
            else -> { }
        }
    }

    private suspend fun onSelectedDateMode1(it: Long) {
        loadWeekMaps(this, it)
    }

    private suspend fun onSelectedDateMode2(it: Long) {
        selectedMapOnMain(it)
    }

    /**
     * Repaints every tab, giving the one whose index equals the mode the theme text colour and a
     * highlight background, then shows the views for that mode. A null mode leaves all tabs
     * unhighlighted and visibility unchanged.
     */
    private fun onModeChanged(color: Int, it: Int?) {
        binding.navContainer.children.forEachIndexed { index, roundTextView ->
            roundTextView as RoundTextView

            val textColor = if (it != null && index == it) {
                color
            } else {
                Color.parseColor(StringDecoder.decode(""))
            }

            val backgroundColor = if (it != null && index == it) {
                Color.parseColor(StringDecoder.decode(""))
            } else {
                Color.TRANSPARENT
            }

            roundTextView.setTextColor(textColor)
            roundTextView.setBackgroundColor(backgroundColor)
        }

        when (it) {
            0 -> {
                binding.calendarContainer.visibility = VISIBLE
                binding.todoList.visibility = VISIBLE
                binding.extraTodoDateView.visibility = GONE
                binding.emptyText.visibility = if (viewModel.getTodoList().value.isNullOrEmpty()) {
                    VISIBLE
                } else {
                    GONE
                }

                viewModel.getCalendarDates().value?.let {
                    calendarAdapter.setDates(it)
                }
            }

            1 -> {
                binding.calendarContainer.visibility = VISIBLE
                binding.todoList.visibility = GONE
                binding.extraTodoDateView.visibility = VISIBLE
                binding.extraTodoDateView.displayMode = ExtraTodoDateView.DisplayMode.Week
                binding.emptyText.visibility = GONE
                viewModel.getCalendarDates().value?.let {
                    // chunked(7) splits the month into weeks and the selected index picks one. For
                    // example, 35 dates give five weeks, and index 2 shows dates 14 to 20.
                    calendarAdapter.setDates(
                        it.chunked(7)[viewModel.getSelectedIndex().value ?: 0]
                    )
                }
            }

            2 -> {
                binding.calendarContainer.visibility = VISIBLE
                binding.todoList.visibility = GONE
                binding.extraTodoDateView.visibility = VISIBLE
                binding.extraTodoDateView.displayMode = ExtraTodoDateView.DisplayMode.Day
                binding.emptyText.visibility = GONE
                viewModel.getCalendarDates().value?.let {
                    calendarAdapter.setDates(
                        it.chunked(7)[viewModel.getSelectedIndex().value ?: 0])
                }
            }

            3 -> {
                binding.calendarContainer.visibility = GONE
                binding.todoList.visibility = VISIBLE
                binding.extraTodoDateView.visibility = GONE
                binding.emptyText.visibility = if (viewModel.getTodoList().value.isNullOrEmpty()) {
                    VISIBLE
                } else {
                    GONE
                }
            }

            else -> {
            }
        }

        // Re-subscribes after every mode change so the list-only flag tracks mode 3, falling back
        // to now when no date is selected yet.
        viewModel.observeTodos(
            viewModel.getSelectedDateMillis().value ?: System.currentTimeMillis(),
            getFragmentActivity(),
            todoObserver,
            it == 3,
        )
    }

    /**
     * In month mode an empty or null list shows the empty text and returns before the adapter is
     * touched. Otherwise the items are set, and week and day mode hide the list while the date
     * view is filled in a coroutine.
     */
    private fun onTodoListChanged(it: List<ExtraTodoEntity>?) {
        if (it.isNullOrEmpty() && viewModel.getSelectedPosition().value == 0) {
            binding.emptyText.visibility = VISIBLE
            binding.todoList.visibility = GONE
            return
        }

        this.todoAdapter.setItems(it!!)
        binding.emptyText.visibility = GONE
        binding.todoList.visibility = VISIBLE

        when (viewModel.getSelectedPosition().value) {
            1 -> {
                binding.todoList.visibility = GONE
                viewModel.viewModelScope.launch {
                    showTodosInDateView()
                }
            }

            2 -> {
                binding.todoList.visibility = GONE
                viewModel.viewModelScope.launch {
                    showTodosInDateView()
                }
            }

            else -> {
                binding.todoList.visibility = VISIBLE
                if (it.isEmpty()) {
                    binding.emptyText.visibility = VISIBLE
                    binding.todoList.visibility = GONE
                } else {
                    binding.emptyText.visibility = GONE
                    binding.todoList.visibility = VISIBLE
                }
            }
        }
    }

    // In week and day mode the todos are shown by the date view instead of the list
    private suspend fun showTodosInDateView() {
        // Week mode collects through one helper and any other mode reaches the other; callers
        // invoke this only in modes 1 and 2.
        if (viewModel.getSelectedPosition().value == 1) ExtraTodoObserverCollector(this).collect() else ExtraTodoObserverLoader(this).load()
    }

    @SensorsDataInstrumented
    private fun onModeSelected(
        index: Int,
        it: View?
    ) {
        // Only records the index; the tab colours and visible views change when the view model's
        // selected position observer calls onModeChanged.
        viewModel.setSelectedPosition(index)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @SensorsDataInstrumented
    private fun onPreviousClick(it: View?) {
        // Month mode steps a whole month, week and day modes step one day, and list mode ignores
        // the arrow; the click is tracked in every case.
        when (viewModel.getSelectedPosition().value) {
            0 -> viewModel.previousMonth()
            1, 2 -> {
                viewModel.previousDay()
            }
            else -> {}
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @SensorsDataInstrumented
    private fun onNextClick(it: View?) {
        when (viewModel.getSelectedPosition().value) {
            0 -> viewModel.nextMonth()
            1, 2 -> {
                viewModel.nextDay()
            }
            else -> {}
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @SensorsDataInstrumented
    private fun onAddClick(it: View?) {
        // Opens the add screen in action mode 0 with no entity, dated at the selected day or now
        // when none is selected.
        context.start(
            data,
            0,
            viewModel.getSelectedDateMillis().value ?: System.currentTimeMillis(),
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private fun onDateRangeChanged(yearMonth: ExtraTodoViewModel.YearMonth) {
        // Regenerates the month's dates from the new year/month, which in turn triggers
        // onCalendarDataChanged through the calendar dates observer.
        viewModel.setCalendarDates(CalendarUtil.getMonthDates(yearMonth.year, yearMonth.month))
        // Title is the year and month joined with literal separators, e.g. year 2025 and month 4
        // give "2025", separator, "4", separator.
        binding.calendarTitle.text = StringBuilder()
            .append(yearMonth.year)
            .append("")
            .append(yearMonth.month)
            .append("")
            .toString()
    }

    private fun onCalendarPageChanged(it: Int?) {
        // Paging only matters when the calendar shows one week, so month and list modes return
        // early.
        if (viewModel.getSelectedPosition().value != 1 &&
            viewModel.getSelectedPosition().value != 2) {
            return
        }
        calendarAdapter.setDates(
            viewModel.getCalendarDates().value.orEmpty().chunked(7)[it!!]
        )
    }

    private fun onCalendarDataChanged(it: List<CalenderData.Date>) {
        calendarAdapter.setDates(it)
        if (calendarAdapter.getSelectedDate() <= 0) {
            viewModel.selectDate(System.currentTimeMillis())
        }
    }

    /**
     * Start and end use separate patterns, so the end can omit parts repeated from the start; the
     * two are joined with a hyphen.
     */
    private fun formatRange(
        startDate: Long,
        endDate: Long
    ): String {
        val start = startFormat.format(startDate)
        val end = endFormat.format(endDate)
        return "$start-$end"
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        data = Gson().fromJson(dataJson, ExtraTodoViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }

    fun onDataChanged() {
    }

    fun onViewDataChanged() {
    }

    /**
     * Refreshed on each resume so the day number, the marked today cell and the date text move
     * forward if the day changed while the view was away.
     */
    override fun onViewResume() {
        val calendar = Calendar.getInstance()
        binding.dayText.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
        calendarAdapter.setMarkedDate(System.currentTimeMillis())
        binding.dateText.text = dateFormat.format(System.currentTimeMillis())
    }

    /**
     * Initialised with the other fields at construction, so it is ready before any onViewResume
     * call despite its position.
     */
    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())

    /**
     * These accessors expose the private view model, dao, binding, data and range formatter
     * outside the class; each function and property pair returns the same object.
     */
    fun viewModelOf(): ExtraTodoViewModel = viewModel

    val viewModelOf: ExtraTodoViewModel get() = viewModel

    fun daoOf(): ExtraTodoDao = dao

    val daoOf: ExtraTodoDao get() = dao

    fun bindingOf(): EducationViewExtraTodoBinding = binding

    fun dataOf(): ExtraTodoViewData = data

    fun formatRangeOf(startDate: Long, endDate: Long): String = formatRange(startDate, endDate)

}
