/*
 * Edits the job-goal part of a stored person record. `initData` loads the record, reads the
 * screen's view data from the launching intent and fills four inputs. It then themes the screen
 * and wires the clicks, and it must set both `lateinit` fields before `refreshJobInfo` and
 * `applyTheme` read them. Save trims and checks the inputs, copies them into the record, persists
 * it and closes. Delete, once confirmed in a dialog, blanks the four job fields, persists the
 * record and redraws the inputs.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.text.InputFilter
import android.text.Spanned
import android.widget.Toast

import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.data.JianLiViewData
import com.torrerix.education.data.PersonData
import com.torrerix.education.databinding.EducationActivityJianLiGoalBinding
import com.torrerix.education.dialog.JianLiSalaryDialog
import com.torrerix.education.dialog.NormalDeleteDialog
import com.torrerix.education.viewmodel.JianLiViewModel
import com.torrerix.component.util.GlideUtils

import unnamed.StringDecoder
import unnamed.StringUtils

class JianLiGoalActivity: BaseActivity<EducationActivityJianLiGoalBinding>() {
    override fun inflateBinding() = EducationActivityJianLiGoalBinding.inflate(layoutInflater)

    private lateinit var personData: PersonData
    private lateinit var viewData: JianLiViewData

    override fun initData() {
        personData = JianLiViewModel().loadPersonData(this)

        // If the extra is absent, the code throws before the cast. An extra of another type fails
        // the cast with `ClassCastException`.
        viewData = (intent.getSerializableExtra(StringDecoder.decode(""))
            ?: throw NullPointerException(StringDecoder.decode(""))) as JianLiViewData

        refreshJobInfo()

        // Drops every typed character the pattern does not accept
        binding.jobName.filters = arrayOf(object : InputFilter {
            // Filters run in array order, so the 10-character `LengthFilter` caps only what this
            // filter kept.
            private val regex = Regex(StringDecoder.decode(""))

            override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
                // Returning null tells Android to accept the change unaltered.
                source?:return null
                val editText = StringBuilder()
                for(i in start until end){
                    val char = source[i]
                    if(regex.matches(char.toString())){
                        editText.append(char)
                    }
                }
                // If every character matched, null keeps the original input. Otherwise the kept
                // characters replace it: typing "ab!" where "!" fails gives 2 != 3, so "ab" is
                // inserted.
                return if(editText.length != end - start){
                    editText.toString()
                }else{
                    null
                }
            }
        }, InputFilter.LengthFilter(10))

        applyTheme()
        initClick()
    }

    private fun refreshJobInfo() {
        binding.jobName.setText(personData.job.jobName)
        binding.location.setText(personData.job.location)
        binding.lowSalary.setText(personData.job.lowSalary)
        binding.hiSalary.setText(personData.job.hiSalary)
    }

    private fun initClick() {
        binding.back.setOnClickListener { this.finish() }
        binding.salary.setOnClickListener {
            // The callback only fills the two salary inputs; nothing is stored until save.
            JianLiSalaryDialog(this, viewData){ low, hi ->
                binding.lowSalary.setText(low)
                binding.hiSalary.setText(hi)
            }.show()
        }
        binding.save.setOnClickListener {
            // Trimming makes whitespace-only input count as empty in the checks below.
            var name:String = binding.jobName.text.toString().trim()
            var loc:String = binding.location.text.toString().trim()
            var low:String = binding.lowSalary.text.toString().trim()
            var hi:String = binding.hiSalary.text.toString().trim()
            if(StringUtils.isEmpty(name)){
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if(StringUtils.isEmpty(loc)){
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Both salary bounds are required, but low is not compared with high.
            if(StringUtils.isEmpty(low) || StringUtils.isEmpty(hi)){
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            personData.job.jobName = name
            personData.job.location = loc
            personData.job.lowSalary = low
            personData.job.hiSalary = hi
            // The activity closes only after all three checks pass and the record is saved.
            JianLiViewModel().savePersonData(this, personData)
            finish()
        }
        binding.del.setOnClickListener {
            // The activity stays open after deletion, so `refreshJobInfo` redraws the now-empty
            // inputs.
            NormalDeleteDialog(this, viewData){
                personData.job.jobName = ""
                personData.job.location = ""
                personData.job.lowSalary = ""
                personData.job.hiSalary = ""
                JianLiViewModel().savePersonData(this, personData)
                refreshJobInfo()
            }.show()
        }
    }

    private fun applyTheme() {
        GlideUtils.loadImage(viewData.bgImgUrl, binding.root)
        // `Color.parseColor` throws `IllegalArgumentException` if `themeColor` is not a colour
        // string it recognises.
        binding.save.setBackgroundColor(Color.parseColor(viewData.themeColor))
    }

}
