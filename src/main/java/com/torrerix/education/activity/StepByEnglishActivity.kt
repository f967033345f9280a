/*
 * Runs an English sentence-building exercise: it shows a translation and a set of word buttons in
 * a flexbox, and each tapped word is passed to the view model and then disabled. Once as many
 * words are picked as the sentence has, the pick is graded and submitted, and the next button is
 * wired to go on to another sentence or close. The intent's view data sets the background and
 * theme colour and is reused for each sentence. Time between resume and pause is added to a stored
 * minute total.
 */
package com.torrerix.education.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.google.android.flexbox.FlexboxLayout
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.R
import com.torrerix.education.data.StepByEnglishViewData
import com.torrerix.education.databinding.EducationActivityStepByEnglishBinding
import com.torrerix.education.viewmodel.StepByEnglishViewModel

import unnamed.PreferenceUtils
import unnamed.StringDecoder
import unnamed.TimeUtils

/**
 * 英语分布学习
 */
class StepByEnglishActivity : BaseActivity<EducationActivityStepByEnglishBinding>() {
    /**
     * Built by direct construction and reached only through getViewModel, so one instance serves
     * the whole activity.
     */
    private val englishViewModel = lazy { StepByEnglishViewModel() }
    private var viewData: StepByEnglishViewData? = null
    /**
     * Reset in onResume, so each visible stretch between resume and pause is timed on its own.
     */
    private var startTime = System.currentTimeMillis()
    override fun initData() {
        getBinding().setViewModel(getViewModel())
        getBinding().setLifecycleOwner(this)
        // Data is loaded before initView, which reads the translation and word choices from the
        // view model.
        getViewModel().loadData(this)
        initView()
    }


    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        saveStudyDuration()
    }

    private fun saveStudyDuration() {
        val endTime = System.currentTimeMillis()
        // The minute value is converted with toInt, which drops any fraction it carries.
        val learnTime = TimeUtils.getTimeDiff(
            startTime,
            endTime
        ).getMinute().toInt()
        // Read-modify-write of one stored int; a missing entry counts as 0, so the first session
        // starts the total.
        val totalStudyDuration =
            PreferenceUtils.getPreference(this)
                .getInt(StringDecoder.decode(""), 0)
        PreferenceUtils.getPreference(this)
            .putInt(StringDecoder.decode(""), totalStudyDuration + learnTime)
    }

    override fun inflateBinding(): EducationActivityStepByEnglishBinding {
        return EducationActivityStepByEnglishBinding.inflate(layoutInflater)
    }

    @SuppressLint("")
    private fun initView() {
        // as? gives null when the extra is missing or of another type, and then the colour and
        // background setup below is skipped.
        viewData =
            intent.getSerializableExtra(StringDecoder.decode("")) as? StepByEnglishViewData
        viewData?.let {
            val bgImgUrl = it.bgImgUrl
            // A null or blank image URL falls back to a top-to-bottom gradient; parseColor throws
            // IllegalArgumentException on an unparseable colour string.
            if (bgImgUrl == null || bgImgUrl.isBlank()) {
                val bgColorStart = it.bgColorStart
                val bgColorStartInt =
                    Color.parseColor(
                        bgColorStart ?: StringDecoder.decode("")
                    )
                val bgColorEnd = it.bgColorEnd
                val bgColorEndInt =
                    Color.parseColor(
                        bgColorEnd ?: StringDecoder.decode("")
                    )
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                        bgColorStartInt,
                        bgColorEndInt
                    )
                )
                getBinding().root.background =
                    gradientDrawable
            } else {
                GlideUtils.loadImage(bgImgUrl, getBinding().root)
            }
            val themeColor = it.themeColor
            getBinding().next.setBackgroundColor(
                Color.parseColor(
                    themeColor ?: StringDecoder.decode("")
                )
            )
        }
        GlideUtils.loadImage(
            StringDecoder.decode(""),
            getBinding().people
        )
        getBinding().stepByBack.setOnClickListener { onCloseClick() }
        // initView runs again for every sentence, so the scroll position and old buttons must be
        // reset.
        getBinding().svContainer.scrollTo(0, 0)
        getViewModel().loadTranslation()
        getBinding().flexboxLayout.removeAllViews()
        getViewModel().buildWordChoices().forEach {
            val button = Button(this)
            button.text = it
            val layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(dpToPx(3), dpToPx(8), dpToPx(3), dpToPx(8))
            }
            button.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5))
            button.layoutParams = layoutParams
            // Records the word, marks the button as used and disables it so the same button cannot
            // add its word twice.
            button.setOnClickListener {
                getViewModel().updateAnswer(
                    false,
                    button.text.toString()
                )
                button.background =
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.component_bg_step_by_english_selected_words
                    )
                button.isClickable = false
                getViewModel().addWord(
                    button.text.toString()
                )
                // The text is cleared only after updateAnswer and addWord have read it.
                button.text = ""
                checkAnswer()
            }
            button.background =
                ContextCompat.getDrawable(this, R.drawable.component_bg_step_by_english_select_words)
            button.setTextColor(ContextCompat.getColor(this, R.color.black))
            button.textSize = 12f  // 设置字体大小
            button.isAllCaps = false
            getBinding().flexboxLayout.addView(button)
        }
    }

    private fun getViewModel(): StepByEnglishViewModel {
        return englishViewModel.value
    }

    private fun onCloseClick() {
        finish()

    }

    private fun dpToPx(dp: Int): Int {
        // E.g. 3 dp at density 1.5 gives 4.5, and toInt truncates it to 4 px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    // Compares the selected words with the answer once as many words as the answer has are selected
    private fun checkAnswer() {
        if (getViewModel().sentenceWordList().size == getViewModel().addedWordList().size) {
            // Same words in a different order still fail: sentence [I, am] against picks [am, I]
            // passes containsAll, but the lists differ, so isWrong is true.
            if (getViewModel().addedWordList().containsAll(getViewModel().sentenceWordList())) {
                finishAnswer(getViewModel().addedWordList() != getViewModel().sentenceWordList())
            } else {
                finishAnswer(true)
            }
        }
    }

    /**
     * All word buttons are disabled before submitting, and the next button gets its listener only
     * after an answer is finished.
     */
    private fun finishAnswer(isWrong: Boolean) {
        val flexBox = getBinding().flexboxLayout
        flexBox.children.forEach {
            it.isClickable = false
        }
        getViewModel().submitResult(this, isWrong)
        getBinding().next.setOnClickListener {
            onConfirmClick()
        }
    }

    /**
     * If viewData is null the click does nothing; otherwise nextSentence decides between
     * rebuilding the view for another sentence and closing.
     */
    private fun onConfirmClick() {
        getViewModel().clearAddedWords()
        getViewModel().updateAnswer(
            true,
            StringDecoder.decode("")
        )
        viewData?.let {
            if (getViewModel().nextSentence(
                    this,
                    it
                )
            ) {
                initView()
            } else {
                finish()
            }
        }

    }
}
