/*
 * Edits one person record on a form, validates it, and stores it. initData reads the theme data
 * from the launching intent and loads the stored PersonData through JianLiViewModel. It then
 * attaches input filters, fills the fields, wires the buttons and applies the theme. Save writes
 * the checked field values back into that same PersonData and closes the screen. Delete resets the
 * record, saves it and redraws the form in place.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.text.InputFilter
import android.widget.Toast
import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.R
import com.torrerix.education.data.JianLiViewData
import com.torrerix.education.data.PersonData
import com.torrerix.education.databinding.EducationActivityJianLiPersonalBinding
import com.torrerix.education.dialog.NormalDeleteDialog
import com.torrerix.education.viewmodel.JianLiViewModel
import com.torrerix.component.util.GlideUtils
import unnamed.StringUtils
import unnamed.o00oO8oou3007bjcy

class JianLiPersonalActivity :
    BaseActivity<EducationActivityJianLiPersonalBinding>() {

    /**
     * Comes from the intent extra. It drives the theme colour and background and is handed to the
     * delete dialog.
     */
    private lateinit var viewData: JianLiViewData
    private lateinit var personData: PersonData
    /**
     * -1 means no choice yet, 1 means male and 2 means female. Save refuses to proceed while the
     * value is -1.
     */
    private var gender = -1


    /**
     * Copies personData into the views. It runs once at start-up and again after a delete.
     */
    private fun refreshFields() {
        binding.name.setText(personData.name)
        // Any value other than 1 or 2 clears the radio group, which covers the -1 written by
        // delete.
        when (personData.gander) {
            1 -> {
                binding.male.isChecked = true
                gender = 1
            }
            2 -> {
                binding.female.isChecked = true
                gender = 2
            }
            else -> binding.genderGroup.clearCheck()
        }

        // -1 is the "no age" marker, shown as an empty field instead of the text "-1".
        if (personData.age != -1) {
            binding.age.setText(personData.age.toString())
        } else {
            binding.age.setText("")
        }

        binding.phNumber.setText(personData.phNumber)
        binding.email.setText(personData.email)
        binding.wechat.setText(personData.weChat)
    }


    private fun initClick() {
        binding.back.setOnClickListener {
            finish()
        }

        // Keeps gender in step with the radio buttons. A change to any other id leaves the
        // previous value in place.
        binding.genderGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.male) {
                gender = 1
            } else if (checkedId == R.id.female) {
                gender = 2
            }
        }

        // Checks run in order, and the first failure shows its toast and returns. This means
        // personData is changed only when every check passes.
        binding.save.setOnClickListener {
            val name = binding.name.text.toString().trim()
            val ageStr = binding.age.text.toString().trim()
            val phNumber = binding.phNumber.text.toString().trim()
            val weChat = binding.wechat.text.toString().trim()
            val email = binding.email.text.toString().trim()
            if (StringUtils.isEmpty(name)) {
                Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else if (gender == -1) {
                Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else if (StringUtils.isEmpty(ageStr)) {
                Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else if (Integer.parseInt(ageStr)==-1){
                Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }else if (Integer.parseInt(ageStr) > 65 || Integer.parseInt(ageStr) < 18) {
                Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else if (StringUtils.isEmpty(phNumber)) {
                Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else if (StringUtils.isEmpty(weChat)) {
                Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else if (StringUtils.isEmpty(email)) {
                Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // All fields are copied together, saved, and the screen then closes.
            personData.name = name
            personData.age = ageStr.toInt()
            personData.gander = gender
            personData.phNumber = phNumber
            personData.weChat = weChat
            personData.email = email
            JianLiViewModel().savePersonData(this, personData)
            finish()
        }

        binding.del.setOnClickListener {
            // The lambda runs as the dialog's callback. It writes the same empty markers (-1 and
            // "") that refreshFields shows as blank.
            NormalDeleteDialog(dialogContext = this, viewData = viewData) {
                personData.name = ""
                personData.age = -1
                personData.gander = -1
                personData.phNumber = ""
                personData.weChat = ""
                personData.email = ""

                // Saving before refreshFields keeps the stored record and the form in agreement,
                // and the screen stays open.
                JianLiViewModel().savePersonData(this, personData)
                refreshFields()
            }.show()
        }
    }

    private fun applyTheme() {
        // themeColor must be a string that Color.parseColor accepts, or this call throws.
        binding.save.setBackgroundColor(Color.parseColor(viewData.themeColor))
        GlideUtils.loadBackground(viewData.bgImgUrl, binding.root)
    }

    override fun initData() {
        // Both lateinit fields are assigned first, because refreshFields, the click handlers and
        // applyTheme all read them.
        viewData = intent.getSerializableExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")) as JianLiViewData
        personData = JianLiViewModel().loadPersonData(this)
        // The filters run in array order. The pattern filter removes matching text from the
        // inserted chunk, and LengthFilter(15) then limits the field to 15 characters.
        binding.wechat.filters = arrayOf(
            InputFilter { source, start, end, dest, dstart, dend ->
                if (source == null) return@InputFilter null
                val filterRegex = Regex(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                // Returning null keeps the input as typed. Returning the replaced string inserts
                // it instead; for example, if 2 of 6 pasted characters match, 4 are inserted.
                if (filterRegex.containsMatchIn(source)) {
                    return@InputFilter filterRegex.replace(source, "")
                }
                return@InputFilter null
            },
            InputFilter.LengthFilter(15)
        )
        binding.email.filters = arrayOf(
            InputFilter { source, start, end, dest, dstart, dend ->
                if (source == null) return@InputFilter null
                val filterRegex = Regex(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                if (filterRegex.containsMatchIn(source)) {
                    return@InputFilter filterRegex.replace(source, "")
                }
                return@InputFilter null
            },
            InputFilter.LengthFilter(15)
        )
        binding.name.filters = arrayOf(
            InputFilter { source, start, end, dest, dstart, dend ->
                if (source == null) return@InputFilter null
                // Keep only the characters that match the pattern
                val stringBuilder = StringBuilder()
                // Each inserted character is tested on its own and kept only if it fully matches
                // the pattern.
                for (i in start until end) {
                    val char = source[i]
                    if (Regex(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")).matches(char.toString())) {
                        stringBuilder.append(char)
                    }
                }

                // If every character passed, for example 4 kept out of end - start = 4, null keeps
                // the original text along with its spans. Otherwise only the kept characters are
                // inserted, and LengthFilter(5) then limits the name to 5 characters.
                if (stringBuilder.length == end - start) {
                    return@InputFilter null
                } else {
                    return@InputFilter stringBuilder.toString()
                }

            },
            InputFilter.LengthFilter(5)
        )

        // Filling the fields before the listeners are attached means the checks made in
        // refreshFields run before the listener exists, so refreshFields sets gender itself.
        refreshFields()
        initClick()
        applyTheme()
    }

    /**
     * Supplies the view binding that BaseActivity exposes as binding.
     */
    override fun inflateBinding(): EducationActivityJianLiPersonalBinding {
        return EducationActivityJianLiPersonalBinding.inflate(layoutInflater)
    }
}
