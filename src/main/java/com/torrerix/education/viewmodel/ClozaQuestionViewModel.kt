/*
 * Runs a fill-in-the-blank English exercise: loadModels reads a question set and a list of
 * distractor words from assets, and loadQuestion then takes the sentence at currentIndex, blanks
 * one randomly chosen word and stores the sentence, answer and option list in questionState.
 * refreshSentence publishes the blanked sentence and builds one button per option. Tapping a
 * button records selectedOption, writes that word into the blank and redraws the buttons.
 * checkAnswer publishes result, colour, feedback and hint LiveData. advanceIndex followed by
 * loadQuestion moves on, and once the index passes the last sentence the finishing activity is
 * started instead.
 */
package com.torrerix.education.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.flexbox.FlexboxLayout
import com.torrerix.education.R
import com.torrerix.education.activity.EnglishFinishAllActivity
import com.torrerix.education.data.DisruptiveModel
import com.torrerix.education.data.EnglishQuestionsModel
import com.torrerix.education.data.StepByEnglishViewData
import unnamed.AssetLoader
import unnamed.ListCopier
import unnamed.QuestionState
import unnamed.StringDecryptor

class ClozaQuestionViewModel : ViewModel() {
    private var disruptiveModel: DisruptiveModel? = null
    private var questionsModel: EnglishQuestionsModel? = null
    /**
     * Assigned only in loadQuestion; refreshSentence, checkAnswer and fillBlank read it, so
     * calling them before the first loadQuestion throws UninitializedPropertyAccessException.
     */
    private lateinit var questionState: QuestionState
    private var currentIndex = 0
    private var disruptiveWords: List<String> = listOf()
    /**
     * Set by a button tap and reset to empty by checkAnswer, so a second check without a new tap
     * returns false.
     */
    private var selectedOption: String? = null
    private val _sentence = MutableLiveData<String>()
    val sentence: LiveData<String> = _sentence
    private val _result = MutableLiveData<String>()
    val result: LiveData<String> = _result

    // 反馈
    private val _feedback = MutableLiveData<String>()
    val feedback: LiveData<String> = _feedback
    private val _color = MutableLiveData<Int>()
    val color: LiveData<Int> = _color
    private val _correct = MutableLiveData<Boolean>()
    val correct: LiveData<Boolean> = _correct
    private val _hint = MutableLiveData<String>()
    val hint: LiveData<String> = _hint
    fun loadModels(context: Context) {
        disruptiveModel = AssetLoader.load(
            context,
            StringDecryptor.decrypt(""),
            DisruptiveModel::class.java
        )
        questionsModel = AssetLoader.load(
            context,
            StringDecryptor.decrypt(""),
            EnglishQuestionsModel::class.java
        )
        // Falls back to an empty list when the distractor asset did not load.
        disruptiveWords = disruptiveModel?.disruptive_words ?: emptyList()
    }

    fun loadQuestion(
        context: Context,
        llOptions: FlexboxLayout,
        stepByEnglishViewData: StepByEnglishViewData
    ) {
        // A missing question set counts as zero sentences, so it goes straight to the finish
        // screen; with 10 sentences, index 10 ends the exercise.
        if (currentIndex >= (questionsModel?.englishSentences?.size ?: 0)) {
            context.startActivity(
                Intent(context, EnglishFinishAllActivity::class.java).putExtra(
                    StringDecryptor.decrypt(""),
                    stepByEnglishViewData
                )
            )
            (context as Activity).finish()
            return
        }
        // Clears the previous question's result and feedback before the new sentence is shown.
        _result.value = ""
        _feedback.value = ""
        _correct.value = false
        val currentSentence = questionsModel?.englishSentences?.get(currentIndex)?.sentence
        // Splits on single spaces only, so punctuation stays attached to its word and becomes part
        // of the answer.
        val words = currentSentence?.split(" ")
        val ignoredIndex = listOf(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
        )
        var index =
            words?.indices?.filter { words[it] !in ignoredIndex && it != 0 }?.random()
        // Options are up to eight distractors that differ from the answer, with the answer
        // appended last, giving at most nine choices, and the result is then passed through
        // ListCopier.copyList.
        questionState = QuestionState(
            sentence = currentSentence.toString(),
            index = index,
            answer = index?.let { words?.get(it) },
            options = disruptiveModel?.disruptive_words?.filter { it != index?.let { words?.get(it) } }
                ?.take(8)
                ?.plus(index?.let { words?.get(it) })?.let { ListCopier.copyList(it) }
        )
        refreshSentence(context, llOptions)
    }

    /**
     * Replaces only the blank position with the placeholder, so the stored sentence stays whole
     * for fillBlank and the feedback text.
     */
    private fun refreshSentence(context: Context, llOptions: FlexboxLayout) {
        // 1. 本地快照
        val state = questionState

        // 2. 按空格拆词
        val words = state.sentence?.split(" ")?.toMutableList()

        // 3. 把空格换成占位
        state.index?.let { words?.set(it, StringDecryptor.decrypt("")) }

        // 4. 推 LiveData（只 1 次）
        _sentence.value = words?.joinToString(" ")

        // 5. 同样方式渲染选项
        renderOptions(context, llOptions, state.options)
    }

    /**
     * Returns false without publishing anything when nothing is selected, and true once a choice
     * has been judged against questionState.answer.
     */
    fun checkAnswer(context: Context): Boolean {
        if (selectedOption.isNullOrEmpty()) {
            selectedOption = ""
            return false
        }
        if (selectedOption == questionState.answer) {
            _result.value = StringDecryptor.decrypt("")
            _color.value = ContextCompat.getColor(context, R.color.english_correct)
            _feedback.value = StringDecryptor.decrypt("")
            _correct.value = true
            _hint.value = StringDecryptor.decrypt("")
        } else {
            _result.value = StringDecryptor.decrypt("")
            _color.value = ContextCompat.getColor(context, R.color.english_error)
            _feedback.value = "${StringDecryptor.decrypt("")}${questionState.sentence}"
            _correct.value = true
            _hint.value = StringDecryptor.decrypt("")
        }
        selectedOption = ""
        return true
    }

    /**
     * Rebuilds every button from scratch on each call, so the selected state always matches
     * selectedOption.
     */
    private fun renderOptions(
        context: Context,
        llOptions: FlexboxLayout,
        options: List<String?>?
    ) {
        llOptions.removeAllViews()
        options?.forEach { option ->
            val btn = Button(context).apply {

                text = option
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(dpToPx(3, context), dpToPx(8, context), dpToPx(3, context), dpToPx(8, context)) // 每个按钮左右留出间距
                }
                setPadding(
                    dpToPx(5, context),
                    dpToPx(5, context),
                    dpToPx(5, context),
                    dpToPx(5, context)
                )
                layoutParams = params
                // The re-render reuses the same options list, so the tapped button shows its
                // selected style and the one chosen earlier reverts.
                setOnClickListener {
                    selectedOption = option
                    fillBlank(option.toString())
                    renderOptions(context, llOptions, options) // 只刷新 UI
                }
                isAllCaps = false
                // The selected button shows no text because its word now sits in the sentence
                // blank.
                if (selectedOption == option) {
                    text = ""
                    setBackground(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.component_bg_step_by_english_selected_words
                        )
                    )
                } else {
                    text = option
                    setBackground(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.component_bg_step_by_english_select_words
                        )
                    )
                }

                setTextColor(ContextCompat.getColor(context, R.color.black))
                textSize = 14f
            }

            llOptions.addView(btn)
        }
    }

    /**
     * Truncates toward zero; at density 2.75, 3 dp gives 8.25 and therefore 8 px.
     */
    private fun dpToPx(dp: Int, context: Context): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Starts from the full stored sentence each time, so a new tap replaces the earlier choice
     * rather than adding to it.
     */
    private fun fillBlank(option: String) {
        val words = questionState.sentence?.split(" ")?.toMutableList()
        questionState.index?.let { words?.set(it, option) }
        _sentence.value = words?.joinToString(" ")
    }



    /**
     * Only moves the counter; loadQuestion must be called afterwards to show the next sentence or
     * reach the finish screen.
     */
    fun advanceIndex() {
        currentIndex++
    }
}
