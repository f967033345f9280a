/*
 * Edits either the education entry or the work entry of a PersonData loaded through
 * JianLiViewModel, with the choice made by an int intent extra read into type. initData loads the
 * record and the JianLiViewData extra, relabels the screen for type 2 and installs per-character
 * input filters. It then calls fillViews, applyTheme and initClick in that order, and finally
 * attaches a character counter to the description field. Save validates the fields, writes a new
 * EducationExp or WorkExp into personData, persists it and finishes; delete resets the same entry
 * to a fresh object, persists it and refills the views. The type, personData and viewData fields
 * are shared by every handler, so initData has to run before any of them.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.dialog.DatePickerDialog
import com.torrerix.education.data.EducationExp
import com.torrerix.education.data.JianLiViewData
import com.torrerix.education.data.PersonData
import com.torrerix.education.data.WorkExp
import com.torrerix.education.databinding.EducationActivityJianLiEduAndWorkBinding
import com.torrerix.education.dialog.NormalDeleteDialog
import com.torrerix.education.viewmodel.JianLiViewModel
import com.torrerix.component.util.GlideUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import unnamed.StringTable
import unnamed.StringUtils

/**
 * Both sections share one layout, and type decides which PersonData fields map to the name, level,
 * time and description widgets.
 */
class JianLiEduAndWorkActivity : BaseActivity<EducationActivityJianLiEduAndWorkBinding>() {
    /**
     * 1 selects education and 2 selects work. Any other value, including the default 0 when the
     * extra is missing, matches no branch, so no fields are filled or validated and save just
     * persists the unchanged record and finishes.
     */
    private var type = 0
    /**
     * Loaded once in initData and mutated in place by save and delete before each savePersonData
     * call.
     */
    private lateinit var personData: PersonData
    /**
     * Supplies themeColor and bgImgUrl for applyTheme and is handed to NormalDeleteDialog.
     */
    private lateinit var viewData: JianLiViewData
    override fun initData() {
        val model = JianLiViewModel()
        personData = model.loadPersonData(this)
        // A missing extra throws NullPointerException here instead of leaving viewData
        // uninitialized; an extra of another Serializable type fails the cast with
        // ClassCastException.
        viewData =
            (intent.getSerializableExtra(StringTable.getString("")) ?: throw NullPointerException(StringTable.getString(""))) as JianLiViewData
        type = intent.getIntExtra(StringTable.getString(""), 0)
        // Only type 2 reworks the layout: it hides the subject row and its divider and swaps
        // labels and hints, matching the WorkExp built on save, which takes no subject.
        when (type) {
            1 -> {
                binding.title.text = StringTable.getString("")
            }

            2 -> {
                binding.title.text = StringTable.getString("")
                binding.subject.visibility = View.GONE
                binding.subjectText.visibility = View.GONE
                binding.view4.visibility = View.GONE
                binding.tip.text = StringTable.getString("")
                binding.name.hint = StringTable.getString("")
                binding.levelText.text = StringTable.getString("")
                binding.level.hint = StringTable.getString("")
                binding.timeText.text = StringTable.getString("")
                binding.classText.text = StringTable.getString("")
                binding.description.hint = StringTable.getString("")
            }
        }

        // Android applies filters in array order, so the pattern filter strips disallowed
        // characters first and LengthFilter(10) then caps what remains.
        binding.name.filters = arrayOf(
            // Drops every typed character that doesn't match the pattern
            (object : InputFilter{
                // Compiled once per filter instance and reused for each character typed or pasted.
                private val pattern = Regex(StringTable.getString(""))

                // Returning null tells Android to accept source[start, end) unchanged; returning a
                // CharSequence replaces that range. Each character is tested alone with matches,
                // which needs the whole one-character string to match. Example: if the pattern
                // accepts only letters and the user pastes a1b, sb becomes ab, its length 2
                // differs from 3, so ab is inserted; if all three pass, null is returned and the
                // original text, spans included, is kept.
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    if (source == null) {
                        return null
                    }

                    val sb = StringBuilder()
                    for (i in start until end) {
                        val c = source[i]

                        if (pattern.matches(c.toString())) {
                            sb.append(c)
                        }
                    }

                    return if (sb.length != end - start) {
                        sb.toString()
                    } else null

                }

            }),
            InputFilter.LengthFilter(10)
        )
        // Same per-character filtering as the name field with its own pattern, followed by a
        // five-character cap.
        binding.level.filters = arrayOf(
            // Drops every typed character that doesn't match the pattern
            (object : InputFilter {
                private val pattern = Regex(StringTable.getString(""))

                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    if (source == null) {
                        return null
                    }

                    val sb = StringBuilder()
                    for (i in start until end) {
                        val c = source[i]

                        if (pattern.matches(c.toString())) {
                            sb.append(c)
                        }
                    }

                    return if (sb.length != end - start) {
                        sb.toString()
                    } else null

                }

            }),
            InputFilter.LengthFilter(5)
        )

        // Same scheme with a 15-character cap; the subject field is hidden for type 2 but its
        // filter is still installed.
        binding.subject.filters = arrayOf(
            // Drops every typed character that doesn't match the pattern
            (object : InputFilter {
                private val pattern = Regex(StringTable.getString(""))

                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    if (source == null) {
                        return null
                    }

                    val sb = StringBuilder()
                    for (i in start until end) {
                        val c = source[i]

                        if (pattern.matches(c.toString())) {
                            sb.append(c)
                        }
                    }

                    return if (sb.length != end - start) {
                        sb.toString()
                    } else null

                }

            }),
            InputFilter.LengthFilter(15)
        )

        // fillViews runs before the description watcher is attached, so on first display the
        // counter shows the value fillViews writes from the stored text length.
        fillViews()
        applyTheme()
        initClick()

        binding.description.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Counts the trimmed text, so leading and trailing spaces are not counted.
                val keepCount = s.toString().trim().length
                binding.size.text = keepCount.toString() + StringTable.getString("")
            }

        })
    }

    /**
     * Wires back, delete, save and the two date fields; the handlers read type and personData when
     * clicked, not when installed.
     */
    private fun initClick() {
        binding.back.setOnClickListener {
            finish()
        }
        // The lambda passed to NormalDeleteDialog resets the selected entry to a fresh object,
        // persists the whole record and refreshes the fields in place without finishing.
        binding.del.setOnClickListener {
            NormalDeleteDialog(this, viewData) {
                when (type) {
                    1 -> {
                        personData.education = EducationExp()
                    }
                    2 -> {
                        personData.work = WorkExp()
                    }
                }
                // A new JianLiViewModel is created for each save; the persisted record is the same
                // personData instance mutated above.
                val model = JianLiViewModel()
                model.savePersonData(this, personData)
                fillViews()
            }.show()
        }
        // Checks run in a fixed order and the first failure shows a toast and returns, so
        // personData is changed only after every check passes; the record is then saved and the
        // activity finishes.
        binding.save.setOnClickListener {
            when (type) {
                1 -> {
                    val name = binding.name.text.toString().trim()
                    val level = binding.level.text.toString().trim()
                    val startTime = binding.startTime.text.toString().trim()
                    val endTime = binding.endTime.text.toString().trim()
                    val subject = binding.subject.text.toString().trim()
                    val description = binding.description.text.toString().trim()
                    // Values are trimmed before these checks, so a field holding only spaces
                    // reaches them as an empty string.
                    if (StringUtils.isEmpty(name)) {
                        Toast.makeText(this, StringTable.getString(""), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    if (StringUtils.isEmpty(level)) {
                        Toast.makeText(this, StringTable.getString(""), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    if (StringUtils.isEmpty(startTime)) {
                        Toast.makeText(this, StringTable.getString(""), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    if (StringUtils.isEmpty(endTime)) {
                        Toast.makeText(this, StringTable.getString(""), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    if (StringUtils.isEmpty(subject)) {
                        Toast.makeText(this, StringTable.getString(""), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    if (StringUtils.isEmpty(description)) {
                        Toast.makeText(this, StringTable.getString(""), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    // Identical text is rejected before parsing; together with the after check
                    // below, a saved entry needs a start date strictly before the end, unless two
                    // different strings parse to the same date.
                    if (startTime == endTime){
                        Toast.makeText(this , StringTable.getString("") , Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    // parse throws ParseException when the start of the text does not fit the
                    // pattern, which the catch below answers with its own toast; the null checks
                    // guard the nullable return type.
                    try {
                        val format = SimpleDateFormat(StringTable.getString(""), Locale.CHINA)
                        val startDate = format.parse(startTime)
                        if (startDate == null) {
                            Toast.makeText(
                                this,
                                StringTable.getString(""),
                                Toast.LENGTH_SHORT
                            ).show()
                            return@setOnClickListener
                        }
                        val endDate = format.parse(endTime)
                        if (endDate == null) {
                            Toast.makeText(
                                this,
                                StringTable.getString(""),
                                Toast.LENGTH_SHORT
                            ).show()
                            return@setOnClickListener
                        }
                        // Date.after is false for equal instants, so only a start later than the
                        // end is rejected here.
                        if (startDate.after(endDate)){
                            Toast.makeText(this , StringTable.getString("") , Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                    } catch (e : ParseException){
                        e.printStackTrace()
                        Toast.makeText(
                            this,
                            StringTable.getString(""),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    // Argument order must match the EducationExp constructor; this replaces the
                    // old entry object rather than editing it.
                    val educationExp = EducationExp(
                        name,
                        level,
                        startTime,
                        endTime,
                        subject,
                        description
                    )
                    personData.education = educationExp
                }
                // Mirrors the education branch without the subject field, which is hidden for this
                // type.
                2 -> {
                    val name = binding.name.text.toString().trim()
                    val level = binding.level.text.toString().trim()
                    val startTime = binding.startTime.text.toString().trim()
                    val endTime = binding.endTime.text.toString().trim()
                    val description = binding.description.text.toString().trim()
                    if (StringUtils.isEmpty(name)) {
                        Toast.makeText(this, StringTable.getString(""), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    if (StringUtils.isEmpty(level)) {
                        Toast.makeText(this, StringTable.getString(""), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    if (StringUtils.isEmpty(startTime)) {
                        Toast.makeText(this, StringTable.getString(""), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    if (StringUtils.isEmpty(endTime)) {
                        Toast.makeText(this, StringTable.getString(""), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    if (StringUtils.isEmpty(description)) {
                        Toast.makeText(this, StringTable.getString(""), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    if (startTime == endTime) {
                        Toast.makeText(
                            this,
                            StringTable.getString(""),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    try {
                        val format = SimpleDateFormat(StringTable.getString(""), Locale.CHINA)
                        val startDate = format.parse(startTime)
                        if (startDate == null) {
                            Toast.makeText(
                                this,
                                StringTable.getString(""),
                                Toast.LENGTH_SHORT
                            ).show()
                            return@setOnClickListener
                        }
                        val endDate = format.parse(endTime)
                        if (endDate == null) {
                            Toast.makeText(
                                this,
                                StringTable.getString(""),
                                Toast.LENGTH_SHORT
                            ).show()
                            return@setOnClickListener
                        }
                        if (startDate.after(endDate)) {
                            Toast.makeText(
                                this,
                                StringTable.getString(""),
                                Toast.LENGTH_SHORT
                            ).show()
                            return@setOnClickListener
                        }
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        Toast.makeText(
                            this,
                            StringTable.getString(""),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    // WorkExp takes five values; level lands in its locatio field, which is where
                    // fillViews reads it back from.
                    val workExp = WorkExp(
                        name,
                        level,
                        startTime,
                        endTime,
                        description
                    )
                    personData.work = workExp
                }
            }

            // Runs for every type, including values that matched no branch above.
            val model = JianLiViewModel()
            model.savePersonData(this, personData)
            finish()
        }

        // The picked date is written into the field as text, with one added to monthOfYear, so a
        // picker value of 0 shows as 1. The text must parse with the SimpleDateFormat pattern used
        // on save, or save reports an error.
        binding.startTime.setOnClickListener {
            DatePickerDialog(this) {
                binding.startTime.text =
                    it.year.toString() + "" + (it.monthOfYear + 1) + "" + it.dayOfMonth + ""
            }.show()
        }
        // Same formatting as the start date; the two fields are compared only on save, so picking
        // an end before the start is allowed until then.
        binding.endTime.setOnClickListener {
            DatePickerDialog(this) {
                binding.endTime
                    .text = it.year.toString() + "" + (it.monthOfYear + 1) + "" + it.dayOfMonth + ""
            }.show()
        }
    }

    /**
     * Copies the selected PersonData entry into the shared widgets; after delete this shows
     * whatever a newly constructed entry holds.
     */
    private fun fillViews() {
        when (type) {
            1 -> {
                binding.name.setText(personData.education.schoolName)
                binding.level.setText(personData.education.schoolLeve)
                binding.startTime.setText(personData.education.startTime)
                binding.endTime.setText(personData.education.endTime)
                binding.subject.setText(personData.education.professional)
                binding.description.setText(personData.education.subjects)
                // This counter uses the untrimmed stored length, while the description watcher
                // counts trimmed text; when fillViews runs again after delete, the watcher fires
                // on setText first and this line then overwrites its count.
                binding.size.setText(personData.education.subjects.length.toString() + StringTable.getString(""))
            }
            2 -> {
                binding.name.setText(personData.work.officeName)
                binding.level.setText(personData.work.locatio)
                binding.startTime.setText(personData.work.startOnTime)
                binding.endTime.setText(personData.work.endOnTime)
                binding.description.setText(personData.work.workContent)
                binding.size.setText(personData.work.workContent.length.toString() + StringTable.getString(""))
            }
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException if themeColor is not a color string it
     * accepts, which would abort initData before initClick runs.
     */
    private fun applyTheme() {
        binding.save.setBackgroundColor(Color.parseColor(viewData.themeColor))
        GlideUtils.load(viewData.bgImgUrl, binding.root)
    }

    /**
     * Inflates this screen's layout binding for BaseActivity.
     */
    override fun inflateBinding() = EducationActivityJianLiEduAndWorkBinding.inflate(layoutInflater)
}
