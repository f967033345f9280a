/*
 * Shows a horizontal strip of one month's dates above a list of timed tasks for the chosen day,
 * with a progress bar for today's finished tasks. Tasks live in tasksByDate, keyed by each date's
 * long value. They are loaded from the view model when the view is built and written back on pause
 * and on destroy. setDataJson must run before initView, because the theme colour and both adapters
 * read viewData. The month buttons move the view model's month, and its observer refills the date
 * strip; date clicks, the add dialog and the row buttons edit the map, then refresh the list, the
 * tip and the progress.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torrerix.component.data.CalenderData
import com.torrerix.component.dialog.TimePickerDialog
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.R
import com.torrerix.education.adapter.ZhiZhiDateAdapter
import com.torrerix.education.adapter.ZhiZhiPlanningAdapter
import com.torrerix.education.data.TaskData
import com.torrerix.education.data.ZhiZhiViewData
import com.torrerix.education.databinding.EducationViewZhizhiPlainningBinding
import com.torrerix.education.dialog.ZhiZhiImgDialog
import com.torrerix.education.viewmodel.ZhiZhiViewModel
import unnamed.CalendarDates
import unnamed.StringDecoder
import java.util.Calendar

class ZhiZhiPlanningView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {
    /**
     * Inflated without a parent and attached in initView through addView.
     */
    private val binding = EducationViewZhizhiPlainningBinding.inflate(LayoutInflater.from(context))
    private lateinit var viewData: ZhiZhiViewData
    /**
     * Start of the current day, fixed when the view is built, so a view kept open past midnight
     * still treats the earlier day as today.
     */
    private val today: Long = CalendarUtil.getStartOfDay(System.currentTimeMillis())

    private lateinit var dateAdapter: ZhiZhiDateAdapter
    private lateinit var planningAdapter: ZhiZhiPlanningAdapter

    /**
     * 0 means no date picked yet; the add and row handlers then fall back to today.
     */
    private var selectedDate = 0L
    private var selectedDateIndex = 0
    /**
     * Months moved away from the current month: next adds one, last subtracts one, and 0 means
     * back on today's month.
     */
    private var monthOffset = 0
    private var editMode: Boolean = false

    private val viewModel = ZhiZhiViewModel()

    /**
     * Loaded once here and saved in onViewPause and onViewDestroy; a date's key is removed when
     * its last task is deleted.
     */
    private var tasksByDate: MutableMap<Long, MutableList<TaskData>> = viewModel.loadTasks(context) as MutableMap<Long, MutableList<TaskData>>

    /**
     * Order matters: the root is attached, then colours are set, then adapters and listeners; both
     * later steps read the lateinit viewData, which throws if setDataJson has not run yet.
     */
    override fun initView() {
        addView(binding.root)
        applyThemeColor()
        initViews()
    }

    override fun setViewJson(viewJson: String) {}

    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(dataJson, ZhiZhiViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {}

    override fun onViewPause() {
        viewModel.saveTasks(context, tasksByDate)
    }

    override fun onViewResume() {}

    override fun onViewDestroy() {
        viewModel.saveTasks(context, tasksByDate)
    }

    private fun applyThemeColor() {
        // Color.parseColor throws IllegalArgumentException when themeColor is not a colour string
        // it recognises.
        val color = Color.parseColor(viewData.themeColor)
        binding.container1.setBackgroundColor(color)
        binding.add.setTextColor(color)
        binding.edit.setTextColor(color)
        binding.progressView.setFgColor(color)
    }

    private fun initViews() {
        // 横向日期适配器
        val gridLayoutManager = LinearLayoutManager(getContext())
        gridLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        dateAdapter = ZhiZhiDateAdapter(viewData)
        binding.recycler1.adapter = dateAdapter
        binding.recycler1.layoutManager = gridLayoutManager

        // 计划列表适配器
        planningAdapter = ZhiZhiPlanningAdapter(viewData)
        binding.recycler2.adapter = planningAdapter
        binding.recycler2.layoutManager = LinearLayoutManager(getContext())

        // 观察月份变化
        viewModel.selectedDate.observe(this) { date ->
            onMonthChanged(date)
        }
        // Selects today in the strip and loads today's tasks before any listener exists.
        setTodayData(today)
        // 初始化点击事件
        initListeners()
        updateProgress()
    }

    /**
     * Progress always reflects today's tasks, not the selected date: 3 of 4 finished gives 0.75
     * and "75%", while 2 of 3 gives 0.666, which toInt truncates to "66%".
     */
    private fun updateProgress() {
        val plans = tasksByDate[today] ?: listOf()

        // An empty day skips the division, so count / 0 is never computed and the bar is reset to
        // 0.
        if (plans.isEmpty()) {
            binding.percent.text = StringDecoder.decode("")
            binding.progressView.setProgress(0F)
        } else {
            val count = plans.count { it.isFinished }
            val percent = count.toFloat() / plans.size.toFloat()
            binding.progressView.setProgress(percent)
            binding.percent.text = "${(percent * 100).toInt()}%"
        }
    }

    /**
     * Runs on every change of the view model's selectedDate. It shows the date, points
     * CalendarDates at it, and rebuilds the strip from that year and month without the isGrey
     * entries; it does not change the selection.
     */
    private fun onMonthChanged(date: Long) {
        binding.date.text = CalendarDates.formatDate(date)
        CalendarDates.setTime(date)
        val (year, month) = CalendarDates.getYearMonthDay()

        val dates = CalendarUtil.getMonthDates(year, month)
        val filtered = dates.filter { !it.isGrey }
        dateAdapter.setList(filtered)
    }

    /**
     * Builds the strip for the month that holds mDate, selects mDate if it is listed, and shows
     * that day's tasks.
     */
    private fun setTodayData(mDate: Long) {

        val calendar = Calendar.getInstance().apply {
            timeInMillis = mDate
        }
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 for getMonthDates.
        val month = calendar.get(Calendar.MONTH) + 1

        val data = CalendarUtil.getMonthDates(year, month).filter {
            it.isGrey.not()
        }

        // Needs an exact match on the long value; -1 means no entry equals mDate, and then nothing
        // is selected.
        val index = data.indexOfFirst { it.date == mDate }

        if (index != -1) {
            dateAdapter.setSelectedPosition(index)
            // Saved so the month buttons can restore this position when monthOffset returns to 0.
            selectedDateIndex = index
            val date = data[index]
            binding.date.text =
                CalendarDates.formatDate(date.date)
        } else {
            dateAdapter.setSelectedPosition(-1)

            binding.date.text =
                CalendarDates.formatDate(mDate)

        }

        if (tasksByDate.containsKey(mDate)) {
            planningAdapter.setList(tasksByDate[mDate])
            binding.tip.visibility = View.INVISIBLE
        } else {
            planningAdapter.setList(null)
            binding.tip.visibility = View.VISIBLE
        }
        selectedDate = mDate
        updateProgress()
        // The filtered month replaces the strip's data, and the selected index is scrolled into
        // view.
        dateAdapter.setNewInstance(data.toMutableList())
        binding.recycler1.scrollToPosition(selectedDateIndex)
    }

    // 初始化点击事件
    private fun initListeners() {
        // next按钮
        binding.next.setOnClickListener {
            // The offset changes before the check, so going next and then last brings it back to 0
            // and restores today.
            monthOffset++
            viewModel.goToNextMonth()
            // Back on today's month: the saved index and today's tasks are shown again.
            if (monthOffset == 0) {
                dateAdapter.setSelectedPosition(selectedDateIndex)
                binding.recycler1.scrollToPosition(selectedDateIndex)

                val plan = tasksByDate[today] ?: mutableListOf()
                planningAdapter.setList(plan)
                selectedDate = today
                if (plan.isEmpty()) {
                    binding.tip.visibility = View.VISIBLE
                } else {
                    binding.tip.visibility = View.INVISIBLE
                }
            } else {

                // On any other month the first listed date is selected and its tasks shown, read
                // from the adapter's current data.
                dateAdapter.setSelectedPosition(0)
                binding.recycler1.scrollToPosition(0)
                val dates = dateAdapter.data

                val firstDate = dates[0].date
                val plan = tasksByDate[firstDate] ?: mutableListOf()
                selectedDate = firstDate
                planningAdapter.setList(plan)
                if (plan.isEmpty()) {
                    binding.tip.visibility = View.VISIBLE
                } else {
                    binding.tip.visibility = View.INVISIBLE
                }
            }
        }

        // last按钮
        binding.last.setOnClickListener {
            monthOffset--
            viewModel.goToPreviousMonth()
            // Same steps as the next button, mirrored for moving back one month.
            if (monthOffset == 0) {
                dateAdapter.setSelectedPosition(selectedDateIndex)
                binding.recycler1.scrollToPosition(selectedDateIndex)

                val plan = tasksByDate[today] ?: mutableListOf()
                planningAdapter.setList(plan)
                selectedDate = today
                if (plan.isEmpty()) {
                    binding.tip.visibility = View.VISIBLE
                } else {
                    binding.tip.visibility = View.INVISIBLE
                }
            } else {
                dateAdapter.setSelectedPosition(0)
                binding.recycler1.scrollToPosition(0)
                val dates = dateAdapter.data

                val firstDate = dates[0].date
                val plan = tasksByDate[firstDate] ?: mutableListOf()
                selectedDate = firstDate
                planningAdapter.setList(plan)
                if (plan.isEmpty()) {
                    binding.tip.visibility = View.VISIBLE
                } else {
                    binding.tip.visibility = View.INVISIBLE
                }
            }
        }

        // 日期点击
        dateAdapter.setOnItemClickListener { adapter, view, position ->
            dateAdapter.setSelectedPosition(position)
            val selected = adapter.data[position] as CalenderData.Date
            selectedDate = selected.date
            // The map's own list is passed to the adapter here, while the add handler passes a
            // copy; the progress bar still shows today.
            if (tasksByDate.containsKey(selected.date)) {
                planningAdapter.setList(tasksByDate[selected.date])
                binding.tip.visibility = View.INVISIBLE
            } else {
                binding.tip.visibility = View.VISIBLE
                planningAdapter.setList(null)
            }
            updateProgress()
        }

        // 添加按钮
        binding.add.setOnClickListener {
            val dialog = TimePickerDialog(context) { data ->
                val date = if (selectedDate == 0L) today else selectedDate

                val timeString = String.format(StringDecoder.decode(""), data.hour, data.minute)

                // getOrPut stores an empty list for a new date, and toMutableList works on a copy
                // that replaces the stored list at the end.
                val tasks = tasksByDate.getOrPut(date) { mutableListOf() }.toMutableList()

                // A date holds at most 20 tasks; a further one is refused with a toast and nothing
                // is added.
                if (tasks.size >= 20) {
                    Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                    return@TimePickerDialog
                }

                tasks.add(TaskData(time = timeString))

                // 按时间排序
                if (tasks.size > 1) {
                    // Sorts by minutes since midnight: hour 9 minute 30 gives 570 and comes before
                    // hour 10 minute 5 at 605. Each time is split on a decoded separator, and both
                    // parts are parsed with toInt, which throws on non-numeric text.
                    tasks.sortWith(Comparator { task1, task2 ->
                        val (h1, m1) = task1.time.split(StringDecoder.decode("fQ==")).map { it.toInt() }
                        val (h2, m2) = task2.time.split(StringDecoder.decode("fQ==")).map { it.toInt() }
                        val t1 = h1 * 60 + m1
                        val t2 = h2 * 60 + m2
                        t1.compareTo(t2)
                    })
                }
                tasksByDate[date] = tasks
                // toList gives the adapter its own list of the same TaskData objects, so the check
                // and image handlers also change the stored tasks.
                planningAdapter.setList(tasks.toList())

                binding.tip.visibility = View.INVISIBLE
                updateProgress()
            }
            dialog.show()
        }

        // 编辑按钮
        binding.edit.setOnClickListener {
            // Each tap flips edit mode and passes the new state to the list adapter.
            editMode = !editMode
            planningAdapter.setEditMode(editMode)
        }

        // 子视图点击事件
        planningAdapter.setOnItemChildClickListener { adapter, view, position ->
            val planData = adapter.getItem(position) as TaskData
            val date = selectedDate.takeIf { it != 0L } ?: today
            // getOrPut returns the map's own list, so the delete branch edits the stored tasks
            // directly.
            val planList = tasksByDate.getOrPut(date) { mutableListOf() }

            when (view.id) {
                R.id.img -> {
                    // The dialog returns an icon id that is written onto the task; only that row
                    // is redrawn.
                    ZhiZhiImgDialog(context, viewData) {
                        planData.iconId = it
                        adapter.notifyItemChanged(position)
                    }.show()
                }

                R.id.check -> {
                    // Flipping isFinished changes the task object held in the map, so the progress
                    // is recomputed at once.
                    planData.isFinished = !planData.isFinished
                    adapter.notifyItemChanged(position)
                    updateProgress()
                }

                R.id.del -> {
                    // remove finds the task by equals; when the day becomes empty its key is
                    // dropped and the tip is shown.
                    planList.remove(planData)
                    if (planList.isEmpty()) {
                        tasksByDate.remove(date)
                        binding.tip.visibility = View.VISIBLE
                    } else {
                        tasksByDate[date] = planList
                    }
                    // The adapter row is removed separately, by position.
                    adapter.removeAt(position)
                    updateProgress()
                }
            }
        }
    }
}
