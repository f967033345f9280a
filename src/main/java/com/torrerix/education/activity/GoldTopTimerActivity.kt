/*
 * Lets the user create or edit a countdown timer with a name, a remark and an end date that must
 * be after today, then hands the record to GoldTopViewModel. initData creates the view model.
 * setupViews then reads the intent extras to style the screen and prefill either an existing timer
 * (mode 2) or tomorrow's date. Finally bindListeners wires the date field, the confirm button and
 * the back button. selectedDate and editId are shared by setupViews, the date picker callback and
 * save, which reads them to build the record and to choose between update and add.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.widget.Toast
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.dialog.DatePickerDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.Dateinfo
import com.torrerix.education.data.GoldTopTimerData
import com.torrerix.education.data.GoldTopTimerViewData
import com.torrerix.education.databinding.EducationActivityGoldTopTimerBinding
import com.torrerix.education.viewmodel.GoldTopViewModel
import java.util.Calendar
import unnamed.o00oO8oou3007bjcy

class GoldTopTimerActivity : BaseActivity<EducationActivityGoldTopTimerBinding>() {

    /**
     * Created in initData before any listener is bound, so save can always reach it.
     */
    private lateinit var viewModel: GoldTopViewModel
    // 用于存储选中的日期
    private var selectedDate: Dateinfo? = null
    // 用于存储编辑的计时器id
    private var editId: Int = -1

    private fun showDatePickerDialog() {
        DatePickerDialog(this) { dateInfo ->
            // 获取当前日期
            val calendar = Calendar.getInstance()
            // These three values are compared field by field below, so only a date strictly after
            // today passes: if today is day 10 of a month, day 10 or earlier of that month and
            // year is rejected and day 11 is accepted.
            val currentYear = calendar.get(Calendar.YEAR)
            val currentMonth = calendar.get(Calendar.MONTH)
            val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

            // 判断选中的日期是否不晚于今天
            if (dateInfo.year < currentYear || (dateInfo.year == currentYear && dateInfo.monthOfYear < currentMonth) || (dateInfo.year == currentYear && dateInfo.monthOfYear == currentMonth && dateInfo.dayOfMonth <= currentDay)) {
                // 如果选中的日期不晚于今天，显示提示信息
                Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
                // Leaves only the picker callback, so selectedDate and the date field keep their
                // previous values.
                return@DatePickerDialog
            }

            val date = Dateinfo(dateInfo.year, dateInfo.monthOfYear, dateInfo.dayOfMonth)
             selectedDate = date // 更新选中的日期
            val dateSelected = selectedDate
            // A stored month of 0 is shown as 1月.
            val monthOfYear = dateSelected?.monthOfYear?.plus(1)
            binding.dateEdit.setText(
                "${dateSelected?.year}年${monthOfYear}月${dateSelected?.dayOfMonth}日"
            )
        }.show()
    }

    private fun setupViews() {
        // The cast requires this extra to be present and of this type, otherwise it throws before
        // any view is set up.
        val viewData =
            intent.getSerializableExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")) as GoldTopTimerViewData
        // themeColor must be a string Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        binding.yes.setBackgroundColor(Color.parseColor(viewData.themeColor))
        val bgImageUrl = viewData.bgImgUrl
        val constraintLayout = binding.root
        GlideUtils.使用此Uri作为背景给此ConstraintLayout(bgImageUrl, constraintLayout)
        // Mode 2 means editing; any other value, including the -1 default for a missing extra,
        // starts a new timer.
        when (intent.getIntExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), -1)) {
            2 -> {
                // 编辑时显示之前设置好的日期
                val timerData =
                    intent.getSerializableExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")) as GoldTopTimerData
                // If this id extra is absent, editId stays -1 and save adds a new timer instead of
                // updating.
                editId = intent.getIntExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), -1)
                binding.nameEdit.setText(timerData.name)
                binding.remark.setText(timerData.beizhu)
                selectedDate = timerData.endTime
                val dateSelected = selectedDate
                val monthOfYear = dateSelected?.monthOfYear?.plus(1)
                binding.dateEdit.setText(
                    "${dateSelected?.year}年${monthOfYear}月${dateSelected?.dayOfMonth}日"
                )
            }
            else -> {
                // 获取当前日期
                val calendar = Calendar.getInstance()
                // 将日期设置为明天
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                // 将明天的日期设置为默认选中的日期
                selectedDate = Dateinfo(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                // Calendar.add rolls over month and year, so on the last day of a year this gives
                // month 0, day 1 of the next year, shown as 1月1日.
                val dateSelected = selectedDate
                val monthOfYear = dateSelected?.monthOfYear?.plus(1)
                binding.dateEdit.setText(
                    "${dateSelected?.year}年${monthOfYear}月${dateSelected?.dayOfMonth}日"
                )
            }
        }
    }

    private fun save() {
        // Both fields are trimmed first, so a name made only of spaces is rejected by the blank
        // check.
        val name = binding.nameEdit.text.toString().trim()
        val beizhu = binding.remark.text.toString().trim()
        if (name.isBlank()) {
            Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT)
                .show()
            return
        }
        // Both branches of setupViews assign selectedDate, so this fallback only covers a date
        // that was never set.
        val endTime = selectedDate ?: run {
            Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT)
                .show()
            return
        }
        val timerData = GoldTopTimerData(name, endTime,beizhu)

        // 判断是新增还是编辑
        when {
            // Both conditions are required; mode 2 without a valid id falls through to adding a
            // new timer.
            intent.getIntExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), -1) ==
                    2 && editId != -1 -> {
                // 如果是编辑，更新计时器
                viewModel.updateTimer(this, timerData, editId)
                Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
            }
            else -> {
                // 否则新增计时器
                viewModel.addTimer(this, timerData)
                Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
            }
        }

        // 关闭Activity
        finish()
    }

    override fun initData() {
        viewModel = GoldTopViewModel()
        initPlaceholder()
        // Runs before bindListeners, so the fields and selectedDate are filled before any click
        // can reach save.
        setupViews()
        bindListeners()
    }

    override fun inflateBinding(): EducationActivityGoldTopTimerBinding =
        EducationActivityGoldTopTimerBinding.inflate(layoutInflater)

    private fun initPlaceholder() {
    }

    private fun bindListeners() {
        with(binding) {
            dateEdit.setOnClickListener {
                showDatePickerDialog()
            }
            yes.setOnClickListener {
                save()
            }

            back.setOnClickListener {
                finish()
            }

        }
    }
}
