/*
 * Runs a picture quiz in which each question shows an image, a prompt and four shuffled options,
 * two of them correct. The host supplies JSON through setDataJson for colors and setDataListJson
 * for the question list, and initView then builds the option grid, wires the listeners and applies
 * colors. Both viewData and a non-empty questions list must be set before initView runs, because
 * initView reads them at once. The shared currentIndex picks the question shown; it is restored
 * from preferences when the grid is built and saved again on pause.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.dialog.OneButtonDialog
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.adapter.SituationIdiomOptionAdapter
import com.torrerix.education.data.SituationIdiomData
import com.torrerix.education.data.SituationIdiomOptionsData
import com.torrerix.education.data.SituationIdiomViewData
import com.torrerix.education.databinding.EducationViewSituationIdiomBinding
import com.torrerix.education.dialog.SituationIdiomSubmitDialog
import unnamed.ImageLoader
import unnamed.OneButtonDialogData
import unnamed.PreferenceStore
import unnamed.StringDecoder

class SituationIdiomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {
    /**
     * Inflated without a parent; initView attaches it to this view with addView.
     */
    private val binding = EducationViewSituationIdiomBinding.inflate(LayoutInflater.from(context))
    private lateinit var optionAdapter: SituationIdiomOptionAdapter
    private lateinit var viewData: SituationIdiomViewData
    private var questions: List<SituationIdiomData> = ArrayList()
    /**
     * Rebuilt for each question by showQuestion; state 1 marks a selected option and 0 an
     * unselected one.
     */
    private var options: MutableList<SituationIdiomOptionsData> = ArrayList()
    /**
     * Position in questions; it wraps back to 0 after the last question is finished.
     */
    private var currentIndex = 0

    /**
     * initRecyclerView must run before initListeners, because it assigns the lateinit
     * optionAdapter that initListeners registers a click listener on.
     */
    override fun initView() {
        addView(binding.root)
        initRecyclerView()
        initListeners()
        applyThemeColors()
    }

    override fun setViewJson(viewJson: String) {
        // no-op
    }

    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(
            dataJson,
            SituationIdiomViewData::class.java
        )
    }

    override fun setDataListJson(dataListJson: String) {
        val global = Gson().fromJson<ArrayList<SituationIdiomData>>(
            dataListJson,
            object : TypeToken<ArrayList<SituationIdiomData?>?>() {}.type
        )
        questions = global
    }

    private fun initListeners() {
        // Both tip controls open the same dialog, showing the tip of whichever question is
        // current.
        binding.tipStroke.setOnClickListener {
            OneButtonDialog(
                context,
                OneButtonDialogData(
                    themeColor = viewData.themeColor,
                    title = StringDecoder.decode(""),
                    tip = questions[currentIndex].tip
                )
            ) {}.show()
        }
        binding.tipText.setOnClickListener {
            OneButtonDialog(
                context,
                OneButtonDialogData(
                    themeColor = viewData.themeColor,
                    title = StringDecoder.decode(""),
                    tip = questions[currentIndex].tip
                )
            ) {}.show()
        }
        // At most two options may be selected at once
        optionAdapter.setOnItemClickListener { adapter, view, position ->
            val count = options.count { it.state == 1 }
            // With two options already selected, tapping a third unselected one returns early and
            // changes nothing; tapping a selected one always clears it.
            if (options[position].state == 0) {
                if (count == 2) {
                    return@setOnItemClickListener
                }
                options[position].state = 1
            } else {
                options[position].state = 0
            }
            // The list is submitted again so the grid redraws with the changed states.
            optionAdapter.setList(options)
        }
        binding.submit.setOnClickListener {
            val answerList = options.filter { it.state == 1 }.map { it.option }
            // Because at most two options can be selected, the answer is correct only when exactly
            // the two right options are chosen; an empty or one-item selection fails.
            if (answerList.contains(questions[currentIndex].rightOption1) && answerList.contains(questions[currentIndex].rightOption2)) {
                // Dialog mode 0 is used for a correct answer; its primary action moves to the next
                // question, or after the last one shows mode 2, whose action restarts at index 0.
                val dialog = SituationIdiomSubmitDialog(context, 0, viewData)
                dialog.setPrimaryAction {
                    if (currentIndex == questions.size - 1) {
                        val successDialog = SituationIdiomSubmitDialog(dialog.context, 2, dialog.viewData)
                        successDialog.setPrimaryAction {
                            currentIndex = 0
                            showQuestion()
                        }
                        successDialog.show()
                    } else {
                        currentIndex++
                        showQuestion()
                    }
                }
                dialog.show()
            } else {
                // Mode 1 is used for a wrong answer: the secondary action reloads the same
                // question with cleared, reshuffled options, and the tertiary action skips ahead
                // like a correct answer.
                val dialog = SituationIdiomSubmitDialog(context, 1, viewData)
                dialog.setSecondaryAction {
                    showQuestion()
                }
                dialog.setTertiaryAction {
                    if (currentIndex == questions.size - 1) {
                        val successDialog = SituationIdiomSubmitDialog(dialog.context, 2, dialog.viewData)
                        successDialog.setPrimaryAction {
                            currentIndex = 0
                            showQuestion()
                        }
                        successDialog.show()
                    } else {
                        currentIndex++
                        showQuestion()
                    }
                }
                dialog.show()
            }
        }
    }

    override fun onViewResume() {
    }

    override fun onViewDestroy() {
    }

    override fun onViewPause() {
        // Saving here lets getIndex resume at the same question the next time the grid is built.
        saveIndex()
    }

    private fun showQuestion() {
        val question = questions[currentIndex]
        ImageLoader.with(this).load(question.url).into(binding.image)
        binding.question.text = question.question
        // New option objects start unselected, and shuffling changes where the two right answers
        // appear each time.
        options = listOf(
            SituationIdiomOptionsData(question.rightOption1),
            SituationIdiomOptionsData(question.rightOption2),
            SituationIdiomOptionsData(question.disOption1),
            SituationIdiomOptionsData(question.disOption2)
        ).shuffled().toMutableList()
        optionAdapter.setList(options)
    }

    private fun initRecyclerView() {
        // The restored index must be below questions.size, since showQuestion indexes questions
        // with it directly.
        getIndex()
        optionAdapter = SituationIdiomOptionAdapter(viewData)
        // Two columns place the four options in a 2×2 grid.
        binding.options.layoutManager = GridLayoutManager(context, 2)
        binding.options.adapter = optionAdapter
        showQuestion()
    }

    private fun getIndex() {
        currentIndex = PreferenceStore.getPreferences(context).getInt(StringDecoder.decode(""), 0)
    }

    private fun applyThemeColors() {
        // Color.parseColor throws IllegalArgumentException if a color string in viewData cannot be
        // parsed.
        binding.question.setBackgroundColor(Color.parseColor(viewData.docColor))
        binding.submit.setBackgroundColor(Color.parseColor(viewData.themeColor))
        binding.tipStroke.setStrokeColor(Color.parseColor(viewData.themeColor))
        binding.tipText.setTextColor(Color.parseColor(viewData.themeColor))
    }

    private fun saveIndex() {
        // Writes under the same key that getIndex reads.
        PreferenceStore.getPreferences(context).putInt(StringDecoder.decode(""), currentIndex)
    }
}
