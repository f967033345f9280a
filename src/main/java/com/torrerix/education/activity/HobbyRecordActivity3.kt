/*
 * Creates or edits one hobby entry in the list loaded through GoodDeedsRecordViewModel. initData
 * loads the whole list, uses two int extras to decide whether an existing entry is being edited,
 * fills the form from it, then wires the listeners. Selection lives in weekSelected (indices 0..6)
 * and monthDays (dates 1..31); the week tiles, the month grid and save all read these two, and
 * isWeek decides which one is stored. save validates the form, rebuilds the entry, replaces or
 * appends it and writes back the full list.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.dialog.DatePickerDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.RoundTextView
import com.torrerix.education.adapter.HobbyRecordMonthAdapter
import com.torrerix.education.data.HobbyCheckData
import com.torrerix.education.databinding.EducationActivityHobbyRecord3Binding
import com.torrerix.education.viewmodel.GoodDeedsRecordViewModel
import unnamed.o00oO8oou3007bjcy

/**
 * 添加 / 编辑爱好：名称、开始日期、时段、按周或按月的打卡日
 */
class HobbyRecordActivity3 : BaseActivity<EducationActivityHobbyRecord3Binding>() {

    companion object {
        /**
         * The character at index i labels weekViews[i] and matches weekSelected[i], so the first
         * tile is Sunday.
         */
        private const val WEEK_DAYS = "日一二三四五六"
    }

    // 按月打卡时的一天：几号，是否选中
    data class monthData(val date: Int, var isSelected: Boolean = false)

    private val viewModel = GoodDeedsRecordViewModel()
    private lateinit var viewData: BaseJsonViewData
    private var hobbyList: MutableList<HobbyCheckData> = mutableListOf()

    // 编辑时为爱好在列表中的位置，添加时为 -1
    private var editIndex = -1
    /**
     * Stays empty until a hobby is loaded or a date is picked, and save refuses to store an entry
     * while it is empty.
     */
    private var startTime = ""
    private var isWeek = true
    /**
     * 1 is morning, 2 is afternoon and 3 is night, matching the radioGroup2 buttons in showHobby
     * and in the listener.
     */
    private var during = 1

    // 0 = 周日 ... 6 = 周六
    private val weekSelected = BooleanArray(7)
    /**
     * Entry i holds date i + 1, so showHobby reads a saved month day d back at monthDays[d - 1].
     */
    private val monthDays = (1..31).map { monthData(it) }
    private lateinit var monthAdapter: HobbyRecordMonthAdapter
    private lateinit var weekViews: List<RoundTextView>

    override fun inflateBinding(): EducationActivityHobbyRecord3Binding =
        EducationActivityHobbyRecord3Binding.inflate(layoutInflater)

    override fun initData() {
        // Without a serializable view-data extra, a default BaseJsonViewData supplies the
        // background and theme color.
        viewData = intent.getSerializableExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")) as? BaseJsonViewData
            ?: BaseJsonViewData()
        GlideUtils.loadBackground(viewData.bgImgUrl, binding.root)
        hobbyList = viewModel.loadHobbyChecks(this).toMutableList()
        // Only a flag extra equal to 1 reads the position extra. Otherwise editIndex stays -1,
        // getOrNull below finds nothing and the page acts as an add.
        if (intent.getIntExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), 0) == 1) {
            editIndex = intent.getIntExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), 0)
        }

        weekViews = listOf(binding.text1, binding.text2, binding.text3, binding.text4, binding.text5, binding.text6, binding.text7)
        monthAdapter = HobbyRecordMonthAdapter(viewData)
        binding.recycler.layoutManager = GridLayoutManager(this, 7)
        binding.recycler.adapter = monthAdapter
        monthAdapter.setList(monthDays)

        // Prefill runs before setupListeners, so the radio check calls in showHobby reach no
        // listener; showPeriod is therefore called explicitly to show the loaded mode. An index
        // outside the list also counts as an add.
        hobbyList.getOrNull(editIndex)?.let { showHobby(it) }
        showPeriod()
        setupListeners()
    }

    private fun showHobby(hobby: HobbyCheckData) {
        binding.nameInput.setText(hobby.name)
        startTime = hobby.startTime
        binding.startTime.text = startTime
        isWeek = hobby.isWeek
        during = hobby.during
        // slicing holds week indices 0..6 in week mode and dates 1..31 in month mode, and values
        // outside those ranges are skipped.
        hobby.slicing.forEach {
            if (isWeek) {
                if (it in weekSelected.indices) weekSelected[it] = true
            } else {
                monthDays.getOrNull(it - 1)?.isSelected = true
            }
        }
        binding.radioGroup1.check(if (isWeek) binding.week.id else binding.month.id)
        // A during value other than 2 or 3 shows morning.
        binding.radioGroup2.check(
            when (during) {
                2 -> binding.afternoon.id
                3 -> binding.night.id
                else -> binding.morning.id
            }
        )
    }

    private fun setupListeners() {
        binding.backImage.setOnClickListener { finish() }
        binding.startTime.setOnClickListener {
            DatePickerDialog(this) {
                // monthOfYear gets 1 added before formatting, and the fields are zero-padded to
                // yyyy-MM-dd, so month index 0 is written as 01.
                startTime = String.format("%04d-%02d-%02d", it.year, it.monthOfYear + 1, it.dayOfMonth)
                binding.startTime.text = startTime
            }.show()
        }
        binding.radioGroup1.setOnCheckedChangeListener { _, checkedId ->
            isWeek = checkedId != binding.month.id
            showPeriod()
        }
        binding.radioGroup2.setOnCheckedChangeListener { _, checkedId ->
            during = when (checkedId) {
                binding.afternoon.id -> 2
                binding.night.id -> 3
                else -> 1
            }
        }
        weekViews.forEachIndexed { index, view ->
            view.text = WEEK_DAYS[index].toString()
            // Tapping a day flips its flag and repaints all seven tiles through showPeriod.
            view.setOnClickListener {
                weekSelected[index] = !weekSelected[index]
                showPeriod()
            }
        }
        // Only the tapped cell is refreshed; the flag on the monthDays entry is what save reads.
        monthAdapter.setOnItemClickListener { _, _, position ->
            monthDays[position].isSelected = !monthDays[position].isSelected
            monthAdapter.notifyItemChanged(position)
        }
        binding.saveButton.setOnClickListener { save() }
    }

    // 按周时显示周一到周日，按月时显示 1~31 号
    private fun showPeriod() {
        // Month cells are drawn by monthAdapter, so only the week tiles get their colors here:
        // theme color when selected, white otherwise.
        binding.recycler.visibility = if (isWeek) View.GONE else View.VISIBLE
        weekViews.forEachIndexed { index, view ->
            view.visibility = if (isWeek) View.VISIBLE else View.GONE
            if (weekSelected[index]) {
                view.setBackgroundColor(Color.parseColor(viewData.themeColor))
                view.setTextColor(Color.WHITE)
            } else {
                view.setBackgroundColor(Color.WHITE)
                view.setTextColor(Color.BLACK)
            }
        }
    }

    private fun save() {
        val name = binding.nameInput.text.toString().trim()
        // Only the active mode's selection is stored, so days picked in the other mode are dropped
        // from the saved entry. Week mode stores ascending indices, so Sunday and Wednesday give
        // [0, 3].
        val slicing = if (isWeek) {
            weekSelected.indices.filter { weekSelected[it] }
        } else {
            monthDays.filter { it.isSelected }.map { it.date }
        }
        // The checks run in this order and only the first missing item is reported.
        val tip = when {
            name.isEmpty() -> "请输入爱好名称"
            startTime.isEmpty() -> "请选择开始日期"
            slicing.isEmpty() -> "请选择打卡日"
            else -> null
        }
        if (tip != null) {
            Toast.makeText(this, tip, Toast.LENGTH_SHORT).show()
            return
        }
        val old = hobbyList.getOrNull(editIndex)
        // Editing keeps the old entry's map, while a new entry starts with an empty HashMap.
        val hobby = HobbyCheckData(name, startTime, during, isWeek, slicing, old?.map ?: HashMap())
        if (old != null) hobbyList[editIndex] = hobby else hobbyList.add(hobby)
        // The whole list is written back, with an edit replaced in place at editIndex and an add
        // placed at the end.
        viewModel.saveHobbyChecks(this, hobbyList)
        finish()
    }
}
