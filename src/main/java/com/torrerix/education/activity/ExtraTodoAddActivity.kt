/*
 * Creates or edits one extra to-do item. Intent extras supply theme colours, an optional existing
 * entity and a view mode. The ViewModel holds the chosen day start, the start and end offsets
 * within that day, and the all-day flag. The pickers and the all-day switch write into the
 * ViewModel, the observers render its values into the text views, and the confirm button reads
 * them back, adding each offset to the day start to get absolute millis before saving.
 */
package com.torrerix.education.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.graphics.ColorUtils
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.dialog.DatePickerDialog
import com.torrerix.component.dialog.TimePickerDialog
import com.torrerix.education.data.ExtraTodoEntity
import com.torrerix.education.data.ExtraTodoViewData
import com.torrerix.education.databinding.EducationActivityExtraTodoAddBinding
import com.torrerix.education.db.todo.ExtraTodoDatabase
import com.torrerix.education.view.RoundSwitch
import com.torrerix.education.viewmodel.ExtraTodoViewModel
import com.torrerix.education.viewmodel.ExtraTodoViewModelFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.DisplayUtils
import unnamed.StringDecoder

@SuppressLint("", "DefaultLocale")
class ExtraTodoAddActivity : BaseActivity<EducationActivityExtraTodoAddBinding>() {
    /**
     * Assigned in loadIntentExtras and read again when the confirm button is styled, so nothing
     * may touch it before that method runs.
     */
    private lateinit var viewData: ExtraTodoViewData
    /**
     * Defaults to now, is replaced by the intent's long extra (which also falls back to now), and
     * is then handed to the ViewModel and shown in dateText.
     */
    private var selectedDateMillis: Long = System.currentTimeMillis()

    /**
     * Lazy, so the database is opened only when the ViewModel factory first asks for the DAO.
     */
    private val dao by lazy { ExtraTodoDatabase.getDatabase(this).getExtraTodoDao() }
    private val viewModel: ExtraTodoViewModel by viewModels { ExtraTodoViewModelFactory(dao) }


    /**
     * One formatter, used both to parse the date picker's text and to format the initial dateText.
     */
    private val dateFormat = SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())
    /**
     * Built on first tap. The picker's month is zero-based, hence the +1 (month 0 becomes 1); if
     * parsing yields null, the ViewModel's day is left unchanged.
     */
    private val datePicker by lazy {
        DatePickerDialog(this) { dateInfo ->
            val dateStr = String.format(StringDecoder.decode(""),
                dateInfo.year,
                dateInfo.monthOfYear + 1,
                dateInfo.dayOfMonth)
            val newDate = dateFormat.parse(dateStr)
            val newDateLong = newDate?.time
            if (newDateLong != null) viewModel.setDayStartMillis(newDateLong)
        }
    }

    private val startTimePicker by lazy {
        TimePickerDialog(this) { timeInfo ->
            val startTimeStr = String.format(StringDecoder.decode(""), timeInfo.hour, timeInfo.minute)
            // Turns hour and minute into a millisecond offset within the day, the same unit as the
            // stored end time.
            val startTime = viewModel.parseTimeMillis(startTimeStr)
            // A start at or after the current end is rejected. A missing end counts as 0, so every
            // start is rejected until an end exists; with end 10:00, picking 10:00 fails and 9:59
            // passes.
            if (startTime >= (viewModel.getEndTimeMillis().value ?: 0)) {
                Toast.makeText(this,
                                StringDecoder.decode(""),
                                Toast.LENGTH_SHORT)
                    .show()
                return@TimePickerDialog
            }
            viewModel.setStartTime(startTime)
        }
    }

    private val endTimePicker by lazy {
        TimePickerDialog(this) { timeInfo ->
            val endTimeStr = String.format(StringDecoder.decode(""), timeInfo.hour, timeInfo.minute)
            val endTime = viewModel.parseTimeMillis(endTimeStr)
            // The end must be strictly later than the start. A missing start counts as 0, so any
            // positive end passes.
            if (endTime <= (viewModel.getPickedTime().value ?: 0)) {
                Toast.makeText(this,
                                StringDecoder.decode(""),
                                Toast.LENGTH_SHORT)
                    .show()
                return@TimePickerDialog
            }
            viewModel.setEndTime(endTime)
        }
    }

    /**
     * Reused by the day-start observer to truncate the value to midnight.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Non-null means edit mode: fields are prefilled, the save copies this entity, and the remove
     * button is visible.
     */
    private var todoEntity: ExtraTodoEntity? = null

    override fun inflateBinding(): EducationActivityExtraTodoAddBinding =
        EducationActivityExtraTodoAddBinding.inflate(LayoutInflater.from(this))
    

    /**
     * Listeners are attached first, then observers; LiveData hands its latest value to a new
     * observer, so values set while loading still reach the text views.
     */
    override fun initData() {
        loadIntentExtras()
        observeViewModel()
    }


    private fun loadIntentExtras() {
        // The view data extra is required: if it is absent a NullPointerException is thrown, and
        // if it is of another type a ClassCastException.
        viewData = intent.getSerializableExtra(StringDecoder.decode(""))
            ?.let { it as ExtraTodoViewData }
            ?: throw NullPointerException(StringDecoder.decode(""))
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse. The theme
        // colour tints the switch and the container colour fills the inputs.
        val extraColor = Color.parseColor(viewData.themeColor)
        Color.parseColor(viewData.surfaceColor)
        val dumpColor = Color.parseColor(viewData.containerColor)
        binding.titleEdit.setBackgroundColor(dumpColor)
        binding.dateChooser.setBackgroundColor(dumpColor)
        binding.startTimeChooser.setBackgroundColor(dumpColor)
        binding.endTimeChooser.setBackgroundColor(dumpColor)
        binding.placeEdit.setBackgroundColor(dumpColor)
        binding.descriptionEdit.setBackgroundColor(dumpColor)
        binding.reminderSwitch.run {
            checkedThumbColor = extraColor
            // An alpha of 50 out of 255 gives the checked track about 20% of the theme colour's
            // opacity.
            checkedContainerColor = ColorUtils.setAlphaComponent(extraColor, 50)
        }
        selectedDateMillis = intent.getLongExtra(StringDecoder.decode(""),
                                                 System.currentTimeMillis())
        viewModel.setViewMode(intent.getIntExtra(StringDecoder.decode(""), 0))
        // The safe cast turns a missing or wrongly typed extra into null, which selects add mode.
        todoEntity = intent.getSerializableExtra(StringDecoder.decode("")) as? ExtraTodoEntity
        todoEntity?.let {
            binding.titleEdit.setText(it.title)
            binding.placeEdit.setText(it.place)
            binding.descriptionEdit.setText(it.description)
            // Stored times become offsets from the start of their day: a to-do from 09:00 to 10:30
            // gives offsets of 9 h and 10.5 h.
            val startDayMillis = viewModel.getDayRange(it.startMillis).first
            viewModel.setDayStartMillis(startDayMillis)
            val startTime = it.startMillis - startDayMillis
            val endTime = it.endMillis - startDayMillis
            viewModel.setStartTime(startTime)
            viewModel.setEndTime(endTime)
            // Posted, so this runs after initData returns, by which time the checked listener
            // below is attached. The switch is on when the duration equals the fixed all-day
            // length.
            binding.reminderSwitch.post {
                binding.reminderSwitch.checked = endTime - startTime == viewModel.parseTimeMillis(StringDecoder.decode(""))
            }
        }
        viewModel.setViewMode(intent.getIntExtra(StringDecoder.decode(""), 0))
        viewModel.setSelectedDateMillis(selectedDateMillis)

        //处理全天
        binding.reminderSwitch.run {
            // The switch is 66 by 32 dp, converted to pixels.
            switchSize = RoundSwitch.SwitchSize(DisplayUtils.dp2px(66), DisplayUtils.dp2px(32))
            // Turning the switch on resets the start to 0 and the end to the all-day length.
            // Turning it off keeps the current times. While the switch is checked, taps on the
            // time choosers are ignored.
            setOnCheckedListener {
                // 设置全天模式
                viewModel.setAllDay(it)
                // 若设置为全天模式，则重置开始、结束时间
                if (it) {
                    viewModel.setStartTime(0)
                    viewModel.setEndTime(viewModel.parseTimeMillis(StringDecoder.decode("")))
                }
            }
        }
        //取消
        binding.backButton.setOnClickListener { finish() }
        //确定
        binding.topRightButton.run {
            text = StringDecoder.decode("")
            setBackgroundColor(Color.parseColor(viewData.themeColor))
            setTextColor(Color.WHITE)
            setOnClickListener {
                val title = binding.titleEdit.text?.toString()
                val place = binding.placeEdit.text?.toString()
                val desc = binding.descriptionEdit.text?.toString()

                // A missing day start falls back to 0. getDayRange(...).first normalises the value
                // to the start of its day before the offsets are added.
                val dayMillis = viewModel.getDayStartMillis().value ?: 0L
                val date = viewModel.getDayRange(dayMillis).first
                val startTime = (viewModel.getPickedTime().value ?: 0L)
                val endTime = (viewModel.getEndTimeMillis().value ?: 0L)

                // Title and place are required, and whitespace alone counts as blank. The
                // description is optional: null becomes an empty string.
                if (title.isNullOrBlank()) {
                    Toast.makeText(this@ExtraTodoAddActivity,
                                    StringDecoder.decode(""),
                                    Toast.LENGTH_SHORT)
                        .show()
                    return@setOnClickListener
                }
                if (place.isNullOrBlank()) {
                    Toast.makeText(this@ExtraTodoAddActivity,
                                    StringDecoder.decode(""),
                                    Toast.LENGTH_SHORT)
                        .show()
                    return@setOnClickListener
                }

                // In edit mode copy keeps every field not named here. For example, day D with a 9
                // h start offset saves startMillis as D plus 9 h.
                val newTodo = todoEntity?.copy(title = title,
                                               place = place,
                                               startMillis = date + startTime,
                                               endMillis = date + endTime,
                                               description = desc
                                                   ?: ""
                ) ?: ExtraTodoEntity(title = title,
                                     place = place,
                                     startMillis = date + startTime,
                                     endMillis = date + endTime,
                                     description = desc
                                         ?: "")
                // The view mode defaults to 0. The activity finishes only inside the callback, so
                // it stays open until the ViewModel reports that the save is done.
                viewModel.addTodo(viewModel.getViewMode().value ?: 0, newTodo) {
                    Toast.makeText(this@ExtraTodoAddActivity,
                                    StringDecoder.decode(""),
                                    Toast.LENGTH_SHORT)
                        .show()
                    finish()
                }
            }
        }

        //日期
        binding.dateChooser.setOnClickListener {
            datePicker.show()
        }
        // Set directly here at first; the day-start observer overwrites it with its own format
        // whenever that LiveData emits.
        binding.dateText.text = dateFormat.format(selectedDateMillis)
        binding.startTimeChooser.setOnClickListener {
            if (binding.reminderSwitch.checked) {
                return@setOnClickListener
            }
            startTimePicker.show()
        }
        binding.endTimeChooser.setOnClickListener {
            if (binding.reminderSwitch.checked) {
                return@setOnClickListener
            }
            endTimePicker.show()
        }
        binding.removeButton.run {
            visibility = if (todoEntity == null) View.GONE else View.VISIBLE
            setOnClickListener {
                // Removal is requested, then the toast is shown and the activity finishes at once,
                // without waiting for a callback.
                todoEntity?.let { todoEntity -> viewModel.removeTodo(todoEntity) }
                Toast.makeText(this@ExtraTodoAddActivity,
                                StringDecoder.decode(""),
                                Toast.LENGTH_SHORT)
                    .show()
                finish()
            }
        }
    }

    /**
     * All three observers are bound to this activity's lifecycle; each renders one ViewModel value
     * into its text view.
     */
    private fun observeViewModel() {
        viewModel.getDayStartMillis().observe(this@ExtraTodoAddActivity) { dayStartMillis ->
            calendar.run {
                // Truncates to local midnight, so 14:30 on a day becomes 00:00 on the same day.
                // Calendar.MONTH is zero-based, hence the +1 below.
                timeInMillis = dayStartMillis
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            binding.dateText.text = String.format(StringDecoder.decode(""),
                                                  calendar.get(Calendar.YEAR),
                                                  calendar.get(Calendar.MONTH) + 1,
                                                  calendar.get(Calendar.DAY_OF_MONTH)
            )
        }

        viewModel.getPickedTime().observe(this@ExtraTodoAddActivity) { time ->
            binding.startTimeText.text = viewModel.formatTime(time)
        }

        viewModel.getEndTimeMillis().observe(this@ExtraTodoAddActivity) { time ->
            binding.endTimeText.text = viewModel.formatTime(time)
        }
    }
}
