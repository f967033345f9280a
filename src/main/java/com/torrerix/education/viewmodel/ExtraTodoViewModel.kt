package com.torrerix.education.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.torrerix.component.data.CalenderData
import com.torrerix.component.util.CalendarUtil
import com.torrerix.education.data.ExtraTodoEntity
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import unnamed.CalendarDayUtil
import unnamed.ExtraTodoDao

class ExtraTodoViewModel(private val todoDao: ExtraTodoDao) : BaseViewModel() {
    /**
     * Filled by the init block below, with the month kept 1-based in 1..12.
     */
    private val currentYear: Int
    private val currentMonth: Int

    /**
     * Must stay above yearMonth and calendarDates: Kotlin runs init blocks and property
     * initializers in declaration order, so lower down those initializers would read currentYear
     * and currentMonth before they are set.
     */
    init {
        val calendar = Calendar.getInstance()
        currentYear = calendar.get(Calendar.YEAR)
        currentMonth = calendar.get(Calendar.MONTH) + 1 // Calendar 的月份从 0 开始
    }

    private val selectedPosition = MutableLiveData(0)
    private val selectedPositionLiveData: LiveData<Int> = selectedPosition
    private var selectedDateMillis = MutableLiveData(0L)
    private val selectedDateMillisLiveData: LiveData<Long> = selectedDateMillis

    private var yearMonth = MutableLiveData(YearMonth(currentYear, currentMonth))
    private val yearMonthLiveData: LiveData<YearMonth> = yearMonth

    private var calendarDates =
        MutableLiveData<List<CalenderData.Date>>(CalendarUtil.getMonthDates(currentYear, currentMonth))
    private val calendarDatesLiveData: LiveData<List<CalenderData.Date>> = calendarDates

    /**
     * Row index into calendarDates taken in chunks of seven, not an index of a single date.
     */
    private var selectedIndex = MutableLiveData(0)
    private val selectedIndexLiveData: LiveData<Int> = selectedIndex

    /**
     * Replaced on each observeTodos call; getTodoList returns whichever LiveData is current, so a
     * reference taken earlier stays on the old query.
     */
    private var todoList: LiveData<List<ExtraTodoEntity>> = MutableLiveData()

    private val viewMode = MutableLiveData(0)
    private val viewModeLiveData: LiveData<Int> = viewMode


    /**
     * Starts at the current instant rather than midnight; setDayStartMillis stores the normalized
     * start of day instead.
     */
    private val dayStartMillis = MutableLiveData(System.currentTimeMillis())
    private val dayStartMillisLiveData: LiveData<Long> = dayStartMillis

    private val pickedTime = MutableLiveData(parseTime(""))
    private val pickedTimeLiveData: LiveData<Long> = pickedTime

    private val endTimeMillis = MutableLiveData(parseTime(""))
    private val endTimeMillisLiveData: LiveData<Long> = endTimeMillis

    private val allDay = MutableLiveData(false)
    private val allDayLiveData: LiveData<Boolean> = allDay

    private val description = MutableLiveData("")
    private val descriptionLiveData: LiveData<String> = description


    /**
     * 解析时间字符串为当天 00:00 起的相对毫秒数
     * 小时必须在 0..23 之间，分钟缺省为 0，且必须在 0..59 之间
     */
    fun parseTime(timeStr: String): Long {
        val parts = timeStr.split("", limit = 2)
        val hour = parts.getOrNull(0)?.toIntOrNull() ?: throw IllegalArgumentException("")
        // A missing or non-numeric minute becomes 0 instead of failing, while a non-numeric hour
        // throws.
        val minute = parts.getOrNull(1)?.toIntOrNull() ?: 0

        require(hour in 0..23) { "" }
        require(minute in 0..59) { "" }

        // Example: hour 9 and minute 30 give 9 × 3,600,000 + 30 × 60,000 = 34,200,000.
        return hour * 3600_000L + minute * 60_000L
    }

    fun parseTimeMillis(timeStr: String): Long = parseTime(timeStr)


    fun selectDate(millis: Long) {
        // Stored before the row lookup because nextMonth and previousMonth later search
        // calendarDates for this value.
        selectedDateMillis.value = millis
        // indexOfFirst gives -1 when the day is not in the grid; Kotlin integer division truncates
        // toward zero, so -1 / 7 is 0 and the first row is selected. Example: index 17 gives row
        // 2.
        val index = (calendarDates.value ?: emptyList()).indexOfFirst { date ->
            CalendarDayUtil.isSameDay(date.date, millis)
        }
        setSelectedIndex(index / 7)
    }

    fun setEndTimeMillis(millis: Long) {
        endTimeMillis.value = millis
    }

    fun setEndTime(millis: Long) = setEndTimeMillis(millis)

    fun getTodoList(): LiveData<List<ExtraTodoEntity>> = todoList

    /**
     * Mode 0 inserts and any other value updates. The completion block switches to
     * Dispatchers.Main before calling complete, so the callback can touch views.
     */
    fun addTodo(mode: Int, entity: ExtraTodoEntity, complete: () -> Unit): Job {
        return launch({
            when (mode) {
                0 -> todoDao.insert(entity)
                else -> todoDao.update(entity)
            }
        }, complete = {
            withContext(Dispatchers.Main) { complete() }
        })
    }


    fun removeTodo(entity: ExtraTodoEntity): Job {
        return launch({
            todoDao.delete(entity)
        })
    }

    fun getSelectedPosition(): LiveData<Int> {
        return selectedPositionLiveData
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition.value = position
    }

    fun getDayStartMillis(): LiveData<Long> {
        return dayStartMillisLiveData
    }

    fun getCalendarDates(): LiveData<List<CalenderData.Date>> {
        return calendarDatesLiveData
    }

    fun setCalendarDates(calendarList: List<CalenderData.Date>) {
        calendarDates.value = calendarList
    }


    fun setDescription(descriptionText: String) {
        description.value = descriptionText
    }

    fun nextDay() {
        val calendarList = calendarDates.value ?: emptyList()
        // Rows of seven dates; a 42-date grid gives rows 0..5.
        val list = calendarList.chunked(7)

        var index = selectedIndex.value ?: 0
        println("" + index)
        index += 1

        // Past the last row, nextMonth steps yearMonth and the row is then forced to 0, overriding
        // the row nextMonth picked.
        if (list.getOrNull(index) == null) {
            nextMonth()
            selectedIndex.value = 0
        } else {
            selectedIndex.value = index
        }
    }

    fun previousDay() {
        val calendarList = calendarDates.value ?: emptyList()
        val list = calendarList.chunked(7)

        var index = selectedIndex.value ?: 0

        println("" + index)

        index -= 1

        // Moving above row 0 gives index -1, so getOrNull returns null, previousMonth runs and the
        // last row of calendarDates is selected: 5 with six rows, -1 with an empty list.
        if (list.getOrNull(index) == null) {
            previousMonth()
            val calendarList = calendarDates.value ?: emptyList()
            val list = calendarList.chunked(7)
            selectedIndex.value = list.size - 1
        } else {
            selectedIndex.value = index
        }
    }

    fun setViewMode(mode: Int) {
        viewMode.value = mode
    }

    fun getViewMode(): LiveData<Int> {
        return viewModeLiveData
    }
    fun getAllDay(): LiveData<Boolean> {
        return allDayLiveData
    }

    fun getDescription(): LiveData<String> {
        return descriptionLiveData
    }


    @SuppressLint("DefaultLocale")
    fun formatTime(relativeMillis: Long): String {
        // Accepts one day, 0 to 86,399,999 ms; any other value throws IllegalArgumentException.
        require(relativeMillis in 0..86_399_999L) { "" }

        // Example: 34,200,000 ms is 570 minutes, giving hours 9 and minutes 30.
        val hours = (relativeMillis / 60_000 / 60).toInt()
        val minutes = (relativeMillis / 60_000 % 60).toInt()

        return String.format("", hours, minutes)
    }

    fun setAllDay(allDay: Boolean) {
        this.allDay.value = allDay
    }


    fun setDayStartMillis(millis: Long) {
        // Keeps only the start of the given day, so every timestamp within that day stores the
        // same value.
        dayStartMillis.value = getDayRange(millis).first
    }

    fun getEndTimeMillis(): LiveData<Long> {
        return endTimeMillisLiveData
    }


    fun nextMonth() {
        yearMonth.value = yearMonth.value?.next()

        // Searches calendarDates as it stands, because changing yearMonth does not replace that
        // list, which is set only through setCalendarDates. A selected date absent from the list
        // falls back to row 0.
        val index = (calendarDates.value ?: emptyList()).indexOfFirst { date ->
            CalendarDayUtil.isSameDay(date.date, selectedDateMillis.value ?: 0)
        }

        val position = if (index >= 0) index else 0

        setSelectedIndex(position / 7)
    }

    fun previousMonth() {
        yearMonth.value = yearMonth.value?.previous()

        val index = (calendarDates.value ?: emptyList()).indexOfFirst { date ->
            CalendarDayUtil.isSameDay(date.date, selectedDateMillis.value ?: 0)
        }

        val position = if (index >= 0) index else 0

        setSelectedIndex(position / 7)
    }


    fun getYearMonth(): LiveData<YearMonth> {
        return yearMonthLiveData
    }


    fun observeTodos(now: Long, owner: LifecycleOwner, observer: Observer<List<ExtraTodoEntity>>, all: Boolean = false) {
        // The day bounds are used only when all is false.
        val (start, end) = getDayRange(now)
        // 先移除之前的观察者，避免重复观察
        todoList.removeObservers(owner)

        // The removal above detaches only observers tied to owner; observers registered by other
        // owners stay on the previous LiveData.
        todoList = if (!all) {
            todoDao.getTodosBetween(start, end)
        } else {
            todoDao.getAllTodos()
        }

        todoList.observe(owner, observer)
    }


    /**
     * Months are 1-based as set in init, and next and previous carry across the year. Example:
     * December of year Y becomes January of Y + 1, and January becomes December of Y - 1.
     */
    data class YearMonth(val year: Int, val month: Int) {
        fun next(): YearMonth {
            // 若当前月份是12月，则年份加一，月份重置为1
            val newMonth = if (month == 12) 1 else month + 1
            val newYear = if (month == 12) year + 1 else year
            return YearMonth(newYear, newMonth)
        }

        fun previous(): YearMonth {
            // 若当前月份是1月，则年份减一，月份重置为12
            val newMonth = if (month == 1) 12 else month - 1
            val newYear = if (month == 1) year - 1 else year
            return YearMonth(newYear, newMonth)
        }
    }

    fun getSelectedDateMillis(): LiveData<Long> {
        return selectedDateMillisLiveData
    }

    fun getPickedTime(): LiveData<Long> {
        return pickedTimeLiveData
    }

    fun setPickedTime(millis: Long) {
        pickedTime.value = millis
    }

    /**
     * Writes pickedTime; no separate start-time field exists.
     */
    fun setStartTime(millis: Long) = setPickedTime(millis)

    fun setSelectedDateMillis(millis: Long) {
        selectedDateMillis.value = millis
    }

    fun setSelectedIndex(position: Int) {
        selectedIndex.value = position
    }

    fun getSelectedIndex(): LiveData<Int> {
        return selectedIndexLiveData
    }


    /**
     * Calendar.getInstance uses the default time zone, so the bounds are those of the local day.
     */
    fun getDayRange(timestamp: Long): Pair<Long, Long> {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timestamp)

        // 起始时间：当天 00:00:00.000
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val startTime = calendar.getTimeInMillis()

        // Adding one calendar day and subtracting 1 ms gives the last millisecond before the next
        // local midnight; across a daylight-saving change the span is 23 or 25 hours rather than
        // 24.
        calendar.add(Calendar.DATE, 1)
        // 结束时间：当天 23:59:59.999
        val endTime = calendar.getTimeInMillis() - 1

        return Pair(startTime, endTime)
    }


    fun setYearMonth(yearAndMonth: YearMonth) {
        yearMonth.value = yearAndMonth
    }
}
