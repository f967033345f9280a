/*
 * Lets the user add a guest to an event, or edit an existing guest in place, and then saves the
 * whole event list. initData loads the events through the view model and reads the view data, the
 * mode and the event index from the intent. In edit mode it also fills the form from the chosen
 * guest before setListeners wires the back, gender and done controls. On done, submitGuest trims
 * the fields and validateInput stops at the first failing check with a toast. A new People then
 * replaces the old entry or is appended, saveEvents runs and the screen finishes.
 */
package com.torrerix.education.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.RadioButton
import android.widget.Toast

import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.Event
import com.torrerix.education.data.People
import com.torrerix.education.databinding.EducationActivityGuestsSeatedAddGuestsBinding
import com.torrerix.education.viewmodel.GuestsSeatedViewModel

import unnamed.StringDecoder

class GuestsSeatedGuestAddActivity: BaseActivity<EducationActivityGuestsSeatedAddGuestsBinding>() {

    private lateinit var viewData: BaseJsonViewData
    private val viewModel = GuestsSeatedViewModel()
    /**
     * Holds the checked radio button's text. It is empty until a gender is chosen or prefilled,
     * and validateInput rejects that.
     */
    private var gender = ""
    // 1 means an existing guest is being edited
    private var mode = -1
    /**
     * Index into the chosen event's peopleList. It is read from the intent only when mode is 1 and
     * otherwise stays 0 unused.
     */
    private var peopleIndex = 0
    private var eventIndex = 0
    private lateinit var eventList: List<Event>

    override fun inflateBinding(): EducationActivityGuestsSeatedAddGuestsBinding =
        EducationActivityGuestsSeatedAddGuestsBinding.inflate(layoutInflater)

    override fun initData() {
        // Must run first, because both the edit-mode prefill and submitGuest index eventList by
        // eventIndex.
        eventList = viewModel.loadEvents(this)
        viewData = intent.getSerializableExtra(StringDecoder.decode("")) as BaseJsonViewData
        GlideUtils.加载(viewData.bgImgUrl, binding.root)
        mode = intent.getIntExtra(StringDecoder.decode(""), -1)
        eventIndex = intent.getIntExtra(StringDecoder.decode(""), 0)

        // 监听 EditText 的变化
        binding.extra.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Because the watcher is attached before the edit-mode setText on extra, the counter
            // is already filled in when editing starts.
            override fun afterTextChanged(s: Editable?) {
                // 获取当前文本长度
                val length = binding.extra.length()
                // 更新 TextView 显示字数
                binding.extraSize.text = "$length" + StringDecoder.decode("")
            }
        })

        if (mode == 1) {
            peopleIndex = intent.getIntExtra(StringDecoder.decode(""), 0)
            val peopleItem = eventList[eventIndex].peopleList[peopleIndex]
            binding.name.setText(peopleItem.name)
            binding.relation.setText(peopleItem.relation)
            binding.phNumber.setText(peopleItem.phNumber)
            binding.number.setText(peopleItem.number.toString())
            binding.extra.setText(peopleItem.extra)
            // Assigned directly because the radio group listener is only attached later in
            // setListeners, so checkGender's isChecked change does not update gender.
            gender = peopleItem.gender ?: ""
            checkGender(peopleItem.gender)
        }

        setListeners()
    }

    private fun setListeners() {
        binding.back.setOnClickListener { finish() }
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId != -1) {
                this@GuestsSeatedGuestAddActivity.gender =
                    findViewById<RadioButton>(checkedId)!!.text.toString()
            }
        }
        binding.done.setOnClickListener { submitGuest() }
    }

    private fun submitGuest() {
        val name = binding.name.text.toString().trim()
        val relation = binding.relation.text.toString().trim()
        val phone = binding.phNumber.text.toString().trim()
        val number = binding.number.text.toString().trim()
        val extra = binding.extra.text.toString().trim()

        if (!validateInput(name, phone, gender, number)) {
            return
        }

        val people = People(
            name,
            gender,
            relation,
            phNumber = phone,
            number = number.toInt(),
            extra = extra
        )

        // Editing keeps the old state and tableNumber. If tableList has an entry at that index and
        // indexOfGuest finds the old guest there (a result of 0 or more), that seat is replaced
        // too, so the table and peopleList hold the same new object. An out-of-range tableNumber
        // gives null from getOrNull, and the tables are left alone.
        if (mode == 1) {
            val old = eventList[eventIndex].peopleList[peopleIndex]
            people.state = old.state
            people.tableNumber = old.tableNumber
            val table = eventList[eventIndex].tableList.getOrNull(old.tableNumber)
            table?.indexOfGuest(old)?.takeIf { it >= 0 }?.let { table.peopleList[it] = people }
            eventList[eventIndex].peopleList[peopleIndex] = people
        } else {
            // A new guest gets no state or table values copied from anywhere.
            eventList[eventIndex].peopleList.add(people)
        }

        // The whole eventList is saved, including events this screen did not touch.
        viewModel.saveEvents(this, eventList)
        Toast.makeText(
            this,
            StringDecoder.decode(if (mode == 1) "" else ""),
            Toast.LENGTH_SHORT
        ).show()
        finish()
    }

    /**
     * A null or unmatched gender falls through to clearCheck.
     */
    private fun checkGender(gender: String?) {
        if (gender == StringDecoder.decode("")) {
            binding.male.isChecked = true
        } else if (gender == StringDecoder.decode("")) {
            binding.female.isChecked = true
        } else {
            binding.radioGroup.clearCheck()
        }
    }

    private fun validateInput(name: String, phone: String, gender: String, number: String): Boolean {
        if (name.isEmpty()) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            return false
        }
        if (phone.isEmpty()) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            return false
        }
        if (number.isEmpty()) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            return false
        }
        // A non-numeric entry such as "abc" counts as 0 and fails here, as "0" does. "3" passes,
        // so number.toInt() in submitGuest only sees values of 1 or more.
        if ((number.toIntOrNull() ?: 0) < 1) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            return false
        }
        if (gender.isEmpty()) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            return false
        }
        // Check if extra text length exceeds 200 characters
        if (binding.extra.length() > 200) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            return false
        }
        // Reached only after all six checks pass. The extra limit measures the untrimmed field, so
        // trailing spaces count toward the 200.
        return true
    }
}
