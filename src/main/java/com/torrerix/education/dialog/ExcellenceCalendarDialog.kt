/*
 * Shows a month grid of days that the user can page through and pick one day from, handing the
 * chosen timestamp to the callback when the confirm text is tapped. initView registers the
 * observer first, then wires the adapter and click listeners, then loads images and the initial
 * state. The observer redraws the header and grid for each value emitted by the view model's date
 * LiveData. The initial date is stored as viewModel.selectedDate, and the grid is filled at once
 * for that month so the matching cell can be highlighted. Day clicks change selectedDate and the
 * highlight, and cancel dismisses without calling back.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.util.CalendarUtil
import com.torrerix.education.adapter.ExcellenceCalendarAdapter
import com.torrerix.education.databinding.EducationDialogExcellencePlanBinding
import com.torrerix.education.viewmodel.ExcellenceViewmodel
import java.util.Calendar
import unnamed.CalendarDates
import unnamed.ImageLoader
import unnamed.Strings

/**
 * 选择日期对话框
 */
class ExcellenceCalendarDialog(
    context: Context,
    private var date: Long,
    private val lifecycleOwner: LifecycleOwner,
    private val color: String,
    private val callback: (date: Long) -> Unit
) :
    BaseDialog<EducationDialogExcellencePlanBinding>(context) {

    private val calendarAdapter = ExcellenceCalendarAdapter()
    private val viewModel = ExcellenceViewmodel()
    /**
     * Grid position of the initial date; stays -1 when no cell's date equals it, and that -1 is
     * still passed to setSelectedPosition.
     */
    private var selectedIndex = -1

    override fun inflateBinding(): EducationDialogExcellencePlanBinding {
        return EducationDialogExcellencePlanBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // The adapter and listeners are attached before loadImages fills the adapter and searches
        // it for the initial date.
        observeSelectedDate()
        initRecyclerView()
        loadImages()
    }

    private fun initRecyclerView() {
        // Seven columns, one per weekday.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 7)
        binding.recyclerView.adapter = calendarAdapter
        binding.dateText.text = CalendarDates.formatDate(date)

        binding.backIcon.setOnClickListener {
            viewModel.stepBackDate()
        }

        binding.upIcon.setOnClickListener {
            viewModel.stepForwardDate()
        }

        binding.cancelText.setOnClickListener {
            dismiss()
        }

        // i indexes calendarAdapter.data, which setList replaces on each month change, so the
        // lookup reads the list currently shown.
        calendarAdapter.setOnItemClickListener { _, _, i ->
            val adapterData = calendarAdapter.data
            viewModel.selectedDate = adapterData[i].date
            calendarAdapter.setSelectedPosition(i)
        }

        // Returns viewModel.selectedDate, which starts as the constructor date and changes when a
        // day cell is clicked.
        binding.certainText.setOnClickListener {
            callback.invoke(viewModel.selectedDate)
            dismiss()
        }
    }

    private fun observeSelectedDate() {
        viewModel.date.observe(lifecycleOwner) {
            // The header update is posted to the view's message queue, while the grid reload below
            // runs at once.
            binding.dateText.post {
                updateDateText(it)
            }
            loadCalendarDays(it)
        }
    }

    private fun loadImages() {
        ImageLoader.with(context.applicationContext)
            .load(Strings.get(""))
            .into(binding.firstIcon)

        ImageLoader.with(context.applicationContext)
            .load(Strings.get(""))
            .into(binding.secondIcon)

        ImageLoader.with(context.applicationContext)
            .load(Strings.get(""))
            .into(binding.upIcon)

        ImageLoader.with(context.applicationContext)
            .load(Strings.get(""))
            .into(binding.backIcon)

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        binding.contentLayout.setBackgroundColor(Color.parseColor(color))

        viewModel.selectedDate = date
        viewModel.dateData.postValue(date)

        // Filling the adapter here, rather than waiting for the observer, lets the loop below
        // search the new list straight away.
        loadCalendarDays(date)
        binding.dateText.text = CalendarDates.formatDate(date)
        // A match needs exactly equal Long values, so a timestamp differing from a cell's date by
        // any milliseconds is not found.
        for ((index, calendarDate) in calendarAdapter.data.withIndex()) {
            if (calendarDate.date == date) {
                selectedIndex = index
                break
            }
        }

        calendarAdapter.setSelectedPosition(selectedIndex)
    }

    private fun updateDateText(date: Long) {
        binding.dateText.text = CalendarDates.formatDate(date)
    }

    private fun loadCalendarDays(timeStamp: Long) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeStamp
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so March reads as 2 and is passed as 3; year and month
        // follow the device's default time zone.
        val month = calendar.get(Calendar.MONTH) + 1
        val calendarDate = CalendarUtil.getCalendarDates(year, month)
        calendarAdapter.setList(calendarDate)
    }

}
