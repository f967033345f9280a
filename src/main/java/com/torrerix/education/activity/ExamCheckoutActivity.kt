package com.torrerix.education.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.education.adapter.BindingAdapter
import com.torrerix.education.data.AnswerViewData
import com.torrerix.education.data.ExamResult
import com.torrerix.education.data.TitleType
import com.torrerix.education.databinding.EducationActivityExamCheckoutBinding
import com.torrerix.education.databinding.EducationItemExamCheckoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.o00oO8oou3007bjcy

@SuppressLint("")
class ExamCheckoutActivity : BaseActivity<EducationActivityExamCheckoutBinding>() {

    /**
     * Assigned in initView from a non-null cast, so a missing or wrongly typed extra throws there;
     * the adapter's click handler and the scoring coroutine both read it afterwards.
     */
    private lateinit var examResult: ExamResult

    /**
     * Null when the extra is absent or is a BaseJsonViewData of another subtype, because launch
     * accepts any BaseJsonViewData but this reads it back with a safe cast to AnswerViewData.
     */
    private var answerData: AnswerViewData? = null

    /**
     * Created lazily, so the six colors are parsed on first access, which is the adapter
     * assignment in initView. Each item is one question: null draws the neutral scheme, true the
     * success scheme and false the error scheme.
     */
    private val adapter: BindingAdapter<Boolean?, EducationItemExamCheckoutBinding> by lazy {
        val outlineColor = Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
        val bgColor = Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
        val errBorderColor = Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
        val errBgColor = Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
        val successBorderColor = Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
        val successBgColor = Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
        BindingAdapter<Boolean?, EducationItemExamCheckoutBinding>(
            EducationItemExamCheckoutBinding::inflate,
            {
                binding, item, index ->
                binding.textView.text = (index + 1).toString()
                if (item == null) {
                    binding.backgroundView.setBackgroundColor(bgColor)
                    binding.backgroundView.setStrokeColor(outlineColor)
                    binding.textView.setTextColor(outlineColor)
                } else if (item) {
                    binding.backgroundView.setBackgroundColor(successBgColor)
                    binding.backgroundView.setStrokeColor(successBorderColor)
                    binding.textView.setTextColor(successBorderColor)
                } else {
                    binding.backgroundView.setBackgroundColor(errBgColor)
                    binding.backgroundView.setStrokeColor(errBorderColor)
                    binding.textView.setTextColor(errBorderColor)
                }

                // Read on every bind and defaults to 1 when the extra is missing.
                val code = intent.getIntExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), 1)
                // Answers can only be opened in detail when viewing details or when code is 2
                if (answerData?.isDetail == 2 || code == 2) {
                    // The index passed on is the adapter position, which matches the question
                    // position because result is built with mapIndexed over the questions in
                    // order.
                    binding.root.setOnClickListener {
                        val titleType = intent.getSerializableExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")) as? TitleType
                        ExamDetailedActivity.start(
                            this@ExamCheckoutActivity,
                            examResult,
                            answerData!!,
                            index,
                            titleType
                        )
                    }
                }
            }
        )
    }

    /**
     * Decides whether the retry button opens a new exam before closing; false makes retry behave
     * like close.
     */
    private var newAnswerPage: Boolean = true

    @SuppressLint("DefaultLocale")
    private fun initView() {
        answerData = intent.getSerializableExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")) as? AnswerViewData
        newAnswerPage = intent.getBooleanExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), true)

        // Only the color in answerData themes the screen; without answerData the layout's own
        // colors remain.
        answerData?.apply {
            val color = Color.parseColor(themeColor)
            binding.retryButton.setBackgroundColor(color)
            binding.progressView.setFgColor(color)
            binding.fenText.setTextColor(color)
            binding.scoreText.setTextColor(color)
        }

        examResult = intent.getSerializableExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")) as ExamResult
        // The scoring runs in the activity's lifecycle scope, so it is tied to this screen and is
        // not started again on rebinding.
        lifecycleScope.launchWhenCreated {
            // A question maps to null unless its answered entry exists and is non-empty; otherwise
            // it maps to the areListsEqual result for its answers and the stored choice.
            val result = examResult.exam.questions
                .mapIndexed { index, it ->
                    val answered = examResult.answered[index]
                    if (answered?.isEmpty() == false) {
                        areListsEqual(it.answers, answered)
                    } else {
                        null
                    }
                }


            // Uses the same answered test as result, so a question scores only when it is coloured
            // as correct. For example, with scores 2, 3 and 5 and outcomes correct, wrong and
            // unanswered, the sum is 2.0.
            val correctScore = examResult.exam.questions
                .mapIndexed { index, it ->
                    val answered = examResult.answered[index]
                    if (answered?.isEmpty() == false) {
                        if (areListsEqual(it.answers, answered)) it.score.toDouble() else 0.0
                    } else {
                        0.0
                    }
                }
                .sum()

            // With the example above this is 10.0, giving a progress of 0.2. When every score is 0
            // both sums are 0.0, and the division yields NaN.
            val allScore = examResult.exam.questions
                .sumOf { it.score.toDouble() }

            withContext(Dispatchers.Main) {
                // Switches to Main before touching the views, then fills the grid, the score text
                // and the progress bar together.
                adapter.setItems(result)
                // The score is formatted as a double, and then one substring is removed from the
                // formatted text.
                binding.scoreText.text = String.format(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), correctScore)
                    .replace(
                        o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), ""
                    )
                binding.progressView.setProgress((correctScore / allScore).toFloat())
            }
        }

        // The question cells flow left to right and wrap onto new rows as a grid.
        binding.questionList.layoutManager = FlexboxLayoutManager(this).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        binding.questionList.adapter = adapter

        binding.closeButton.setOnClickListener {
            finish()
        }

        // Read once here, so every retry reuses the code this screen was launched with.
        val code = intent.getIntExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), 1)
        // The screen finishes whether or not a new exam is started.
        binding.retryButton.setOnClickListener {
            if (newAnswerPage) {
                with(ExamActivity) {
                    this@ExamCheckoutActivity.start(
                        examResult.exam,
                        answerData,
                        code = code
                    )
                }
            }
            finish()
        }

        binding.backNav.setOnClickListener {
            finish()
        }
    }

    /**
     * All setup, including reading the extras, runs through initView.
     */
    override fun initData() {
        initView()
    }

    /**
     * Returns a binding inflated without a parent view.
     */
    override fun inflateBinding(): EducationActivityExamCheckoutBinding {
        return EducationActivityExamCheckoutBinding.inflate(
            LayoutInflater.from(
                this
            )
        )
    }

    companion object {
        /**
         * When code is null the stored extra is null, and getIntExtra then returns its default of
         * 1. The new screen reads viewData back only as AnswerViewData.
         */
        fun Context.launch(
            examResult: ExamResult,
            viewData: BaseJsonViewData? = null,
            code: Int? = 1,
            titleType: TitleType? = null,
            newAnswerPage: Boolean = true
        ) {
            val intent = Intent(this, ExamCheckoutActivity::class.java)
            intent.putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), examResult)
            intent.putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), viewData)
            intent.putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), code)
            intent.putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), titleType)
            intent.putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), newAnswerPage)
            startActivity(intent)
        }

        /**
         * The JvmName is required because the extension above compiles to launch with Context as
         * its first parameter, which is the same JVM signature as this function.
         */
        @JvmName("launchWith")
        fun launch(context: Context, examResult: ExamResult, viewData: BaseJsonViewData? = null, code: Int? = 1, titleType: TitleType? = null, newAnswerPage: Boolean = true) = context.launch(examResult, viewData, code, titleType, newAnswerPage)

        /**
         * Same as launch, for callers that use the start naming.
         */
        fun start(context: Context, examResult: ExamResult, viewData: BaseJsonViewData? = null, code: Int? = 1, titleType: TitleType? = null, newAnswerPage: Boolean = true) = context.launch(examResult, viewData, code, titleType, newAnswerPage)
    }
}
