/*
 * Replays one saved mistake as a multiple-choice question and takes theme colour and background
 * from a second intent extra. Tapping an option locks further taps, highlights the choice,
 * compares it with the stored answer and opens a result dialog. The dialog then either unlocks the
 * options for another try or closes the screen. The answered flag links the click handler to the
 * dialog's retry callback.
 */
package com.torrerix.education.activity

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.adapter.IdiomErrorNoteOptionsAdapter
import com.torrerix.education.data.KnowledgeParkourViewData
import com.torrerix.education.data.MistakesData
import com.torrerix.education.databinding.EducationActivityIdiomErrorNoteBinding
import com.torrerix.education.dialog.IdiomErrorNoteDialog
import com.torrerix.component.util.GlideUtils
import unnamed.StringTable

class IdiomErrorNoteActivity : BaseActivity<EducationActivityIdiomErrorNoteBinding>() {
    private lateinit var mistakesData: MistakesData
    private lateinit var parkourData: KnowledgeParkourViewData
    private lateinit var optionsAdapter: IdiomErrorNoteOptionsAdapter
    private var answered: Boolean = false
    private var correct: Boolean = false

    override fun initData() {
        // Both extras are cast with as, so a missing or wrongly typed extra throws here instead of
        // giving null.
        mistakesData = intent.getSerializableExtra(StringTable.get("")) as MistakesData
        parkourData = intent.getSerializableExtra(StringTable.get("")) as KnowledgeParkourViewData

        // The theme colour must be a string that Color.parseColor accepts, or startup throws. The
        // question heading adds one to the level, so level 4 is shown as "5.".
        val themeColor = Color.parseColor(parkourData.themeColor)
        binding.question.setTextColor(themeColor)
        binding.backNav.setOnClickListener {
            finish()
        }

        optionsAdapter = IdiomErrorNoteOptionsAdapter(parkourData)

        // question
        binding.question.text = "${mistakesData.level + 1}." + mistakesData.question

        GlideUtils.loadBackground(parkourData.bgImgUrl, binding.root)
        // options
        binding.options.layoutManager = LinearLayoutManager(this)
        // The adapter's rows are the same list indexed by position in the click handler, so a
        // tapped row maps directly to its option.
        optionsAdapter.setList(mistakesData.options)
        optionsAdapter.setOnItemClickListener { _, _, position ->
            // only the first tap counts until the dialog asks for a retry
            if (answered) return@setOnItemClickListener
            answered = true
            optionsAdapter.setSelectedPosition(position)

            val givenAnswer = mistakesData.options[position]
            // The answer counts as correct only if the chosen option equals the stored answer
            // under Kotlin's ==.
            correct = givenAnswer == mistakesData.answer
            IdiomErrorNoteDialog(this@IdiomErrorNoteActivity, correct, mistakesData.question,
            object: IdiomErrorNoteDialog.ErrorNoteListener {
                override fun onRetry() {
                    // Retry removes the highlight and clears the lock, so the next tap is judged
                    // again.
                    optionsAdapter.clearSelection()
                    answered = false
                }

                override fun onFinish() {
                    finish()
                }
            }).show()

        }
        // The adapter is attached only after its list and click listener are set.
        binding.options.adapter = optionsAdapter
    }

    override fun inflateBinding(): EducationActivityIdiomErrorNoteBinding {
        return EducationActivityIdiomErrorNoteBinding.inflate(layoutInflater)
    }

}
