/*
 * Shows a form for adding or editing an event and writes the result back through
 * GuestsSeatedViewModel. initData reads the background, the mode and an index from the intent,
 * fills the fields in edit mode and wires every listener. The theme dropdown, the date picker and
 * the character counters only update views. confirmEvent checks the inputs in order, then either
 * changes the event at the intent index or inserts a new one at position 0, saves the whole list
 * and finishes. The dropdownExpanded flag is shared by toggleDropdown and the five option
 * handlers, which keeps the arrow and the panel in step.
 */
package com.torrerix.education.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.dialog.DatePickerDialog
import com.torrerix.component.data.DateInfo
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.Event
import com.torrerix.education.databinding.EducationGuestsSeatedAddEventBinding
import com.torrerix.education.viewmodel.GuestsSeatedViewModel

import unnamed.StringPool
import unnamed.StringUtils

class GuestsSeatedAddEventActivity : BaseActivity<EducationGuestsSeatedAddEventBinding>() {

    /**
     * Created with its constructor, so each activity instance has its own view model.
     */
    private val viewModel: GuestsSeatedViewModel = GuestsSeatedViewModel()
    /**
     * Loaded on first access, either by the edit-mode prefill or by confirmEvent; the same list is
     * changed in place and then passed whole to saveEvents.
     */
    private val events: MutableList<Event> by lazy { viewModel.loadEvents(this) }
    /**
     * True while the theme option panel is shown; toggleDropdown flips it and every option handler
     * sets it to false.
     */
    private var dropdownExpanded = false
    private var viewData: BaseJsonViewData? = null

    override fun inflateBinding(): EducationGuestsSeatedAddEventBinding {
        return EducationGuestsSeatedAddEventBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // 获取并设置背景图片
        viewData = intent.getSerializableExtra(StringPool.get("")) as BaseJsonViewData
        GlideUtils.loadBackground(viewData!!.bgImgUrl, getBinding().root)
        // 绑定主题选项的点击事件
        bindClickListeners()
        // 获取type，type为1表示编辑事件，否则新增事件
        var type: Int = intent.getIntExtra(StringPool.get(""), -1)
        if (type == 1) {
            // Defaults to 0. confirmEvent reads the same key again, so both reads point at the
            // same event, which must be within the bounds of events.
            var index = intent.getIntExtra(StringPool.get(""), 0)
            // 回填要编辑的事件数据
            getBinding().nameEdit.setText(events[index].name)
            getBinding().themeText.setText(events[index].theme)
            getBinding().dateText.setText(events[index].date)
            getBinding().locationEdit.setText(events[index].location)
            // invited is an Int, shown as decimal text (12 becomes "12"), which confirmEvent
            // parses back.
            getBinding().asdEdit.setText(events[index].invited.toString())
            getBinding().extraEdit.setText(events[index].extra)
            // Counters are set by hand here because the watchers below are attached only after
            // these setText calls, so they never saw the prefilled text.
            getBinding().nameSizeText.setText(events[index].name.length.toString() + StringPool.get(
                ""))
            getBinding().locationSizeText.setText(events[index].location.length.toString() + StringPool.get(
                ""))
            getBinding().extraSizeText.setText(events[index].extra.length.toString() + StringPool.get(
                ""))
        }
        getBinding().backIcon.setOnClickListener { closeActivity() }


        // The counter is rewritten both before and after each change. afterTextChanged runs last,
        // so after a fourth character is typed the counter shows 4.
        getBinding().nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                getBinding().nameSizeText.setText(s.toString().length.toString() + StringPool.get(
                    "")) // 实时更新字数
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                getBinding().nameSizeText.setText(s.toString().length.toString() + StringPool.get(
                    "")) // 更新字数
            }
        })

        // 地点输入框
        getBinding().locationEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                getBinding().locationSizeText.setText(s.toString().length.toString() + StringPool.get(
                    "")) // 实时更新字数
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                getBinding().locationSizeText.setText(s.toString().length.toString() + StringPool.get(
                    "")) // 更新字数
            }
        })

        // 备注输入框
        getBinding().extraEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                getBinding().extraSizeText.setText(s.toString().length.toString() + StringPool.get(
                    "")) // 实时更新字数
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                getBinding().extraSizeText.setText(s.toString().length.toString() + StringPool.get(
                    "")) // 更新字数
            }
        })

        // The arrow is the only control that opens the panel; picking an option closes it.
        getBinding().clickIcon.setOnClickListener { toggleDropdown() }

        getBinding().dateText.setOnClickListener { showDatePicker() }

        // type is captured here from initData, so saving follows the mode chosen at launch.
        getBinding().doneText.setOnClickListener { confirmEvent(type) }
    }

    /**
     * Each option view copies its own label into themeText when tapped; the letter suffixes of the
     * handlers do not follow the order of the views.
     */
    private fun bindClickListeners() {
        getBinding().marrigeText.setOnClickListener { chooseOptionE() }
        getBinding().otherText.setOnClickListener { chooseOptionC() }
        getBinding().eattingText.setOnClickListener { chooseOptionD() }
        getBinding().meetingText.setOnClickListener { chooseOptionA() }
        getBinding().studyText.setOnClickListener { chooseOptionB() }
    }

    /**
     * INVISIBLE hides the panel but keeps its layout space; rotation 180 marks the collapsed state
     * and 270 the expanded one.
     */
    private fun toggleDropdown() {
        if (dropdownExpanded) {
            getBinding().linerLayout.visibility = View.INVISIBLE
            getBinding().clickIcon.rotation = 180f
        } else {
            getBinding().linerLayout.visibility = View.VISIBLE
            getBinding().clickIcon.rotation = 270f
        }
        dropdownExpanded = !dropdownExpanded
    }

    private fun showDatePicker() {
        // monthOfYear is shifted up by one before it is shown, so a value of 0 is written as 1;
        // year, month and day are joined with the literal pieces between them.
        val datePickerDialog: DatePickerDialog = DatePickerDialog(this, { dateInfo: DateInfo ->
            val dateText: String =
                dateInfo.year.toString() + "" + (dateInfo.monthOfYear + 1).toString() + "" + dateInfo.dayOfMonth.toString() + ""
            getBinding().dateText.setText(dateText)
        })
        datePickerDialog.show()
    }

    /**
     * Every chooseOption handler does the same four steps: copy the label, hide the panel, reset
     * the arrow to the collapsed angle and clear the flag, so the next toggle opens the panel
     * again.
     */
    private fun chooseOptionA() {
        getBinding().themeText.setText(getBinding().meetingText.getText())
        getBinding().linerLayout.visibility = View.INVISIBLE
        getBinding().clickIcon.rotation = 180f
        dropdownExpanded = false
    }

    private fun chooseOptionB() {
        getBinding().themeText.setText(getBinding().studyText.getText())
        getBinding().linerLayout.visibility = View.INVISIBLE
        getBinding().clickIcon.rotation = 180f
        dropdownExpanded = false
    }

    private fun chooseOptionC() {
        getBinding().themeText.setText(getBinding().otherText.getText())
        getBinding().linerLayout.visibility = View.INVISIBLE
        getBinding().clickIcon.rotation = 180f
        dropdownExpanded = false
    }

    private fun chooseOptionD() {
        getBinding().themeText.setText(getBinding().eattingText.getText())
        getBinding().linerLayout.visibility = View.INVISIBLE
        getBinding().clickIcon.rotation = 180f
        dropdownExpanded = false
    }

    private fun chooseOptionE() {
        getBinding().themeText.setText(getBinding().marrigeText.getText())
        getBinding().linerLayout.visibility = View.INVISIBLE
        getBinding().clickIcon.rotation = 180f
        dropdownExpanded = false
    }

    /**
     * Fields are trimmed before the checks, so input made only of whitespace counts as blank.
     * Checks run in the order name, theme, date, location, invited; the first failure shows its
     * toast and returns without saving. extra is optional.
     */
    private fun confirmEvent(type: Int) {
        var name: String = getBinding().nameEdit.getText().toString().trim()
        var theme: String = getBinding().themeText.getText().toString().trim()
        var date: String = getBinding().dateText.getText().toString().trim()
        var location: String = getBinding().locationEdit.getText().toString().trim()
        var invited: String = getBinding().asdEdit.getText().toString().trim()
        var extra: String = getBinding().extraEdit.getText().toString().trim()
        // 校验输入
        if (StringUtils.isBlank(name)) {
            Toast.makeText(this, StringPool.get(""), Toast.LENGTH_SHORT).show()
            return
        }
        if (StringUtils.isBlank(theme)) {
            Toast.makeText(this, StringPool.get(""), Toast.LENGTH_SHORT).show()
            return
        }
        if (StringUtils.isBlank(date)) {
            Toast.makeText(this, StringPool.get(""), Toast.LENGTH_SHORT).show()
            return
        }
        if (StringUtils.isBlank(location)) {
            Toast.makeText(this, StringPool.get(""), Toast.LENGTH_SHORT).show()
            return
        }
        if (StringUtils.isBlank(invited)) {
            Toast.makeText(this, StringPool.get(""), Toast.LENGTH_SHORT).show()
            return
        }

        // invited must parse as an Int of at least 1. "0" or "-3" reach the first toast, while
        // "abc" or a number beyond the Int range throws NumberFormatException and reaches the
        // second.
        var invitedCount: Int
        try {
            invitedCount = invited.toInt()
            if (invitedCount <= 0) {
                Toast.makeText(this, StringPool.get(""), Toast.LENGTH_SHORT).show()
                return
            }
        } catch (e: NumberFormatException) {
            Toast.makeText(this, StringPool.get(""), Toast.LENGTH_SHORT).show()
            return
        }
        // 检查是否为编辑事件，执行不同的逻辑
        if (type == 1) {
            // Overwrites the fields of the Event object inside the loaded list, using the same
            // index key read in initData.
            var index = intent.getIntExtra(StringPool.get(""), 0)
            events[index].name = name
            events[index].theme = theme
            events[index].date = date
            events[index].location = location
            events[index].invited = invitedCount
            events[index].extra = extra
        } else {
            // 创建事件数据并存储
            var data: Event =
                Event(name, theme, date, location, invitedCount, extra, ArrayList(), ArrayList())
            // New events go to the front, so index 0 holds the most recently added one.
            events.add(0, data)
        }
        // The whole list is saved in both the edit and the insert case, before finish closes the
        // screen.
        viewModel.saveEvents(this, events)
        // 关闭当前活动
        finish()
    }

    /**
     * Leaves without calling saveEvents, so nothing typed in the form reaches storage.
     */
    private fun closeActivity() {
        // 关闭Activity，不保存数据
        finish()
    }
}
