/*
 * A screen for creating or editing a countdown entry with a name, a remark and an end date. It
 * styles itself from a serialized view-data extra. It then either prefills the fields from a
 * passed timer record (type 2) or defaults the end date to tomorrow. The date field opens a picker
 * that accepts only dates after today, and the confirm button validates the input, then updates or
 * adds the timer through the view model and closes the screen.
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
import com.torrerix.education.databinding.EducationActivityStepGreatBinding
import com.torrerix.education.viewmodel.GoldTopViewModel
import unnamed.StringDecoder
import unnamed.StringUtils
import java.util.Calendar

class StepGreatCountDownTimerActivity : BaseActivity<EducationActivityStepGreatBinding>() {

    private lateinit var viewModel: GoldTopViewModel
    /**
     * Stays -1 unless an id is passed in edit mode; saveTimer updates only when it is not -1.
     */
    private var timerId: Int = -1
    /**
     * Holds a zero-based month as produced by Calendar.MONTH, which is why every display adds 1 to
     * it.
     */
    private var endDate: Dateinfo? = null

    /**
     * The view model is created before the listeners are bound, so the save path always has it.
     */
    override fun initData() {
        viewModel = GoldTopViewModel()
        initHook()
        initViewData()
        bindClickListeners()
    }

    override fun inflateBinding(): EducationActivityStepGreatBinding {
        return EducationActivityStepGreatBinding.inflate(layoutInflater)
    }

    private fun initHook() {

    }

    // region 数据初始化
    private fun initViewData() {
        // region viewdata 初始化
        val stepTimerViewData = intent.getSerializableExtra(StringDecoder.decode("")) as GoldTopTimerViewData

        // Color.parseColor throws IllegalArgumentException if the theme color string is malformed.
        binding.yes.setBackgroundColor(Color.parseColor(stepTimerViewData.themeColor))
        GlideUtils.loadBackground(stepTimerViewData.bgImgUrl, binding.root)
        // endregion

        val type = intent.getIntExtra(StringDecoder.decode(""), -1)
        // Type 2 is the edit path; any other value, including the -1 default, creates a new entry.
        if (type == 2) {
            val GoldTopTimerData =
                intent.getSerializableExtra(StringDecoder.decode("")) as GoldTopTimerData
            timerId = intent.getIntExtra(StringDecoder.decode(""), -1)
            binding.nameEdit.setText(GoldTopTimerData.name)
            binding.beizhu.setText(GoldTopTimerData.beizhu)
            endDate = GoldTopTimerData.endTime
            // A stored monthOfYear of 0 is shown as month 1.
            binding.dateEdit.setText("${endDate?.year}年${endDate?.monthOfYear?.plus(1)}月${endDate?.dayOfMonth}日")
        } else {
            val c= Calendar.getInstance()
            // Adding to DATE rolls over month and year boundaries, so the last day of December
            // becomes January 1 of the next year.
            c.add(Calendar.DATE, 1)
            endDate=Dateinfo(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DATE))
            binding.dateEdit.setText("${endDate?.year}年${endDate?.monthOfYear?.plus(1)}月${endDate?.dayOfMonth}日")
        }
    }
    // endregion

    // region 点击事件绑定
    private fun bindClickListeners() {
        binding.dateEdit.setOnClickListener {
            showDatePickerDialog()
        }

        binding.yes.setOnClickListener {
            saveTimer()
        }

        binding.back.setOnClickListener {
            finish()
        }
    }
    // endregion

    // region 日期选择
    private fun showDatePickerDialog() {
        val datePicker = DatePickerDialog(this) { date ->
            // 获取当前系统时间
            val calendar = Calendar.getInstance()
            val currentYear = calendar.get(Calendar.YEAR)
            val currentMonth = calendar.get(Calendar.MONTH)
            val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

            // 检查选择的日期是否晚于当前日期
            if (date.year > currentYear ||
                (date.year == currentYear && date.monthOfYear > currentMonth) ||
                (date.year == currentYear && date.monthOfYear == currentMonth && date.dayOfMonth > currentDay)
            ) {
                endDate = Dateinfo(date.year, date.monthOfYear, date.dayOfMonth)
                binding.dateEdit.setText("${endDate?.year}年${endDate?.monthOfYear?.plus(1)}月${endDate?.dayOfMonth}日")
            } else {
                // The previously chosen endDate is left unchanged when the pick is rejected.
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }
        }
        datePicker.show()
    }
    // endregion

    // region 保存或更新 GoldTopTimerData
    private fun saveTimer() {
        val name = binding.nameEdit.text.toString().trim()
        val desc = binding.beizhu.text.toString().trim()

        if (StringUtils.isEmpty(name)) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            return
        }
        if (endDate== null) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            return
        }
        // The null check above rules out null here, so the non-null assertion does not throw.
        val timerData = GoldTopTimerData(name, endDate!!, desc)

        // Both conditions must hold for an update; a type 2 launch without an id falls through and
        // adds a new entry instead.
        if (intent.getIntExtra(StringDecoder.decode(""), -1) == 2 && timerId!=-1) {
            // 更新计时事件
            viewModel.updateTimer(this, timerData, timerId)
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        } else {
            // 储存计时事件
            viewModel.addTimer(this, timerData)
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        }
        // Runs after either branch, so the screen closes right after the toast is queued.
        finish()
    }
    // endregion
}
