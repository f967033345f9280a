/*
 * Lets the user edit, save or clear one text field of the stored résumé data, chosen by an intent
 * extra. initData loads the view data and person data, reads the mode, then wires the clicks and
 * fills the editor. Save and delete both write the whole PersonData back through a new
 * JianLiViewModel.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.data.JianLiViewData
import com.torrerix.education.data.PersonData
import com.torrerix.education.databinding.EducationActivityJianLiSelfBinding
import com.torrerix.education.dialog.NormalDeleteDialog
import com.torrerix.education.viewmodel.JianLiViewModel
import com.torrerix.component.util.GlideUtils
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.ToastHelper

/**
 * 简历自我评价
 */
class JianLiSelfActivity : BaseActivity<EducationActivityJianLiSelfBinding>() {

    /**
     * Picks the field that is edited: 0 is comment, 1 is self. Any other value makes save, delete
     * and refreshContent leave the data and the editor untouched.
     */
    private var mode = 0

    private lateinit var personData: PersonData
    private lateinit var viewData: JianLiViewData

    private fun initClick() {
        binding.back.setOnClickListener { finish() }
        binding.save.setOnClickListener {
            var content = binding.edit.text.toString()
            // Only the trimmed text is stored, so the saved value has no edge whitespace.
            content = content.trim()
            if (StringUtils.isBlank(content)) {
                // Blank input only shows a toast and keeps the screen open. Nothing is saved.
                ToastHelper.show(this, StringDecoder.decode(""), 600L)
                return@setOnClickListener
            }
            when (mode) {
                0 -> {
                    personData.comment = content
                    JianLiViewModel().savePersonData(this, personData)
                    finish()
                }
                1 -> {
                    personData.self = content
                    JianLiViewModel().savePersonData(this, personData)
                    finish()
                }
            }
        }
        // Unlike save, the delete callback keeps the screen open. It clears the field, shows the
        // now-empty editor and then persists the change.
        binding.del.setOnClickListener {
            NormalDeleteDialog(this, viewData) {
                when (mode) {
                    0 -> {
                        personData.comment = ""
                    }
                    1 -> {
                        personData.self = ""
                    }
                }
                refreshContent()
                JianLiViewModel().savePersonData(this, personData)
            }.show()
        }
    }

    private fun refreshContent() {
        when (mode) {
            0 -> {
                binding.edit.setText(personData.comment)
                // Counts the stored string's length. Saved text is already trimmed, so this
                // matches the watcher's trimmed count.
                binding.size.text = "${personData.comment.length}${StringDecoder.decode("")}"
            }
            1 -> {
                binding.edit.setText(personData.self)
                binding.size.text = "${personData.self.length}${StringDecoder.decode("")}"
            }
        }
    }

    override fun initData() {
        // These two lateinit fields must be set before initClick and refreshContent use them.
        viewData = intent.getSerializableExtra(StringDecoder.decode("")) as JianLiViewData
        personData = JianLiViewModel().loadPersonData(this)
        GlideUtils.loadImage(viewData.bgImgUrl, binding.root)
        // Color.parseColor throws IllegalArgumentException if themeColor cannot be parsed.
        binding.save.setBackgroundColor(Color.parseColor(viewData.themeColor))
        // Mode is read before refreshContent, which needs it to pick the field.
        mode = intent.getIntExtra(StringDecoder.decode(""), 0)
        initClick()
        refreshContent()
        when(mode) {
            0 -> {
                binding.title.text = StringDecoder.decode("")
                binding.text.text = StringDecoder.decode("")
                binding.edit.hint = StringDecoder.decode("")
            }
            1 -> {
                binding.title.text = StringDecoder.decode("")
                binding.text.text = StringDecoder.decode("")
                binding.edit.hint = StringDecoder.decode("")
            }
        }

        // Added after refreshContent, so the first setText does not trigger it. A later setText
        // from delete does.
        binding.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Trims first, so typing "  ab " shows 2.
                val size = s.toString().trim().length
                binding.size.text = "${size}${StringDecoder.decode("")}"
            }
        })
    }

    override fun inflateBinding() = EducationActivityJianLiSelfBinding.inflate(layoutInflater)
}
