/*
 * Runs a question-by-question exam from an Exam passed in the intent: the user picks options,
 * moves between questions, stars questions, reveals answers, adds questions to a local list and
 * submits. readIntentExtras themes the views from the optional AnswerViewData, stores the Exam and
 * TitleType, wires the listeners and starts ExamViewModel. observeViewModel then redraws the
 * current question, the answer sheet and the star state from LiveData. Chosen options are kept in
 * the view model as a map from question index to option list, updated by the adapter callback.
 * onResume and onPause time each foreground stretch and add it to a per-exam-type
 * shared-preferences counter.
 */
package com.torrerix.education.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.R
import com.torrerix.education.adapter.ExamListAdapter
import com.torrerix.education.data.AnswerViewData
import com.torrerix.education.data.Exam
import com.torrerix.education.data.ExamAction
import com.torrerix.education.data.ExamQuestion
import com.torrerix.education.data.ExamType
import com.torrerix.education.data.OptionSerialType
import com.torrerix.education.data.TitleType
import com.torrerix.education.databinding.EducationActivityExamBinding
import com.torrerix.education.databinding.EducationDialogExamCheckoutBinding
import com.torrerix.education.db.exam.ExamDatabase
import com.torrerix.education.viewmodel.ExamViewModel
import com.torrerix.education.viewmodel.ExamViewModelFactory
import com.torrerix.education.viewmodel.ZhengFengExmViewModel
import unnamed.DateHelper
import unnamed.ImageLoader
import unnamed.SpUtils
import unnamed.StringCipher
import unnamed.StringUtils

class ExamActivity : BaseActivity<EducationActivityExamBinding>() {
    companion object {
        /**
         * Puts the exam, theme data, title type and code into intent extras under keys from
         * StringCipher.decode. The same decoded keys are read back in readIntentExtras and in the
         * dialog, so each key must match its reader.
         */
        fun <T : BaseJsonViewData> Context.start(
            exam: Exam,
            viewData: T? = null,
            type: TitleType? = null,
            code: Int? = 1,
        ) {
            val intent = Intent(this, ExamActivity::class.java).apply {
                putExtra(StringCipher.decode(""), exam)
                putExtra(StringCipher.decode(""), viewData)
                putExtra(StringCipher.decode(""), type)
                putExtra(StringCipher.decode(""), code)
            }
            startActivity(intent)
        }

        /**
         * Without this JvmName, the extension above and this function compile to the same JVM
         * signature (Context, Exam, T, TitleType, Integer), so the two declarations would clash.
         */
        @JvmName("startExam")
        fun <T : BaseJsonViewData> start(context: Context, exam: Exam, viewData: T? = null, type: TitleType? = null, code: Int? = 1) = context.start(exam, viewData, type, code)
    }

    /**
     * Reset in onResume and read in onPause, so each visible period is measured from its own
     * start.
     */
    private var startTime = System.currentTimeMillis()

    private lateinit var exam: Exam

    private lateinit var titleType: TitleType

    private var answerViewData: AnswerViewData? = null

    /**
     * Held as a Lazy so the database is opened only when the view model factory first needs the
     * DAO.
     */
    private val daoLazy = lazy { ExamDatabase.getDatabase(this).getExamDao() }

    private val viewModel by viewModels<ExamViewModel> { ExamViewModelFactory(daoLazy.value, this) }

    private val adapter by lazy {
        // Built on first access in readIntentExtras, after exam and answerViewData are set,
        // because it reads both. Type 1 replaces the selection; any other type toggles it. With
        // [A] saved, tapping B as type 1 gives [B], and as another type gives [A, B]. Tapping A
        // again in that second case gives [B]. The list is saved under the current index.
        ExamListAdapter(exam.examAction, answerViewData) { answer, _, type ->
            val answers = viewModel.answersData.value ?: mapOf()
            val currentIndex = viewModel.currentIndexData.value ?: 0
            val currentList = (answers[currentIndex] ?: listOf()).toMutableList()
            // type 为 1 时只保留当前选项
            if (type == 1) {
                currentList.clear()
                currentList.add(answer)
            } else if (!currentList.contains(answer)) {
                currentList.add(answer)
            } else {
                currentList.remove(answer)
            }
            viewModel.saveAnswer(currentIndex, currentList)
        }
    }

    private val dialog by lazy {
        object : BaseDialog<EducationDialogExamCheckoutBinding>(this) {
            override fun inflateBinding(): EducationDialogExamCheckoutBinding {
                return EducationDialogExamCheckoutBinding.inflate(LayoutInflater.from(this@ExamActivity))
            }

            override fun initView() {
                answerViewData?.let {
                    // Color.parseColor throws IllegalArgumentException if themeColor is not a
                    // colour string it understands.
                    val color = Color.parseColor(it.themeColor)
                    binding.transitionImage.setColorFilter(color)
                    binding.retryButton.setBackgroundColor(color)
                }
                binding.closeButton.setOnClickListener {
                    dismiss()
                }
                // Read with the same default of 1 that start uses for code, and passed on to the
                // checkout screen.
                val type = intent.getIntExtra(StringCipher.decode(""), 1)
                // Hands the result of finishExam to ExamCheckoutActivity, then dismisses the
                // dialog and finishes, so Back from checkout does not return to this exam.
                binding.retryButton.setOnClickListener {
                    with(ExamCheckoutActivity) {
                        context.launch(
                            viewModel.finishExam(exam), answerViewData, type
                        )
                    }
                    dismiss()
                    finish()
                }
            }
        }
    }

    /**
     * Extras must be read first: the observers' handlers use exam, titleType and the adapter,
     * which readIntentExtras sets up.
     */
    override fun initData() {
        readIntentExtras()
        observeViewModel()
    }

    override fun inflateBinding(): EducationActivityExamBinding {
        return EducationActivityExamBinding.inflate(LayoutInflater.from(this))
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        recordStudyDuration()
    }

    /**
     * Only Computer and Teacher exams get a key. Other types get an empty key and skip the write.
     * The minutes from difference.minute are added to the stored total; for example, 30 stored
     * plus 5 gives 35.
     */
    private fun recordStudyDuration() {
        val end = System.currentTimeMillis()
        val difference = DateHelper.between(startTime, end)
        val minute = difference.minute.toInt()

        val key = when (exam.examType) {
            ExamType.Computer -> StringCipher.decode("")
            ExamType.Teacher -> StringCipher.decode("")
            else -> ""
        }

        if (!StringUtils.isEmpty(key)) {
            val durationMinutes = SpUtils.getSp(this).getInt(key, 0)
            SpUtils.getSp(this).putInt(key, durationMinutes + minute)
        }
    }

    /**
     * Registered with this activity as lifecycle owner, so updates arrive only while the screen is
     * active.
     */
    private fun observeViewModel() {
        viewModel.currentQuestionData.observe(this) {
            showQuestion(this, it)
        }
        viewModel.sheetVisibleData.observe(this) {
            updateMemorizeVisibility(this, it)
        }
        viewModel.starredData.observe(this) {
            updateStarIcon(this, it)
        }
    }

    private fun readIntentExtras() {
        answerViewData = intent.getSerializableExtra(StringCipher.decode("")) as? AnswerViewData
        answerViewData?.let {
            // The checkout background uses alpha 26 of 255, about 10%, of the theme colour, and
            // the text uses the full colour.
            val color = Color.parseColor(it.themeColor)
            binding.checkout.setTextColor(color)
            binding.checkout.setBackgroundColor(
                ColorUtils.setAlphaComponent(color, 26)
            )
            binding.serialText.setTextColor(color)
            binding.previous.setTextColor(color)
            binding.next.setBackgroundColor(color)
            binding.answer.setTextColor(color)
            binding.divider.setBackgroundColor(color)
            binding.star.visibility = if (it.canStar) View.VISIBLE else View.GONE
            binding.tips.visibility = if (it.canTip) View.VISIBLE else View.GONE
            binding.answer.visibility = if (it.canMemorize) View.VISIBLE else View.GONE
            binding.kill.setBackgroundColor(Color.parseColor(it.themeColor)) // 设置扫荡按钮颜色与主题色一致
            binding.kill.visibility = if (it.canKill) View.VISIBLE else View.GONE // 显示或隐藏扫荡按钮
        }
        // If the exam extra is missing or is not an Exam, a toast is shown, the activity finishes
        // and the rest of setup is skipped, including the adapter, listeners and startExam.
        exam = when (val value = intent.getSerializableExtra(StringCipher.decode(""))) {
            is Exam -> value
            else -> null
        } ?: run {
            Toast.makeText(this, StringCipher.decode(""), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // Falls back to TitleType.None when the extra is absent.
        titleType = intent.getSerializableExtra(StringCipher.decode("")) as TitleType? ?: TitleType.None
        // A one-span staggered grid, so options lay out as a single vertical column.
        binding.options.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        binding.options.adapter = adapter
        binding.previous.setOnClickListener(::onHelpClick)
        binding.next.setOnClickListener(::onHintClick)
        binding.tips.setOnClickListener(::onActionClick)
        // Overrides the visibility set from answerViewData alone: the exam must allow it too. A
        // null answerViewData counts as allowed because of != false.
        binding.tips.visibility =
            if (exam.canTip && answerViewData?.canTip != false) View.VISIBLE else View.GONE
        binding.star.visibility =
            if (exam.canStar && answerViewData?.canStar != false) View.VISIBLE else View.GONE
        binding.title.text = exam.title
        binding.backNav.setOnClickListener(::onBackClick)
        binding.checkout.setOnClickListener(::onCheckoutClick)
        binding.kill.setOnClickListener { onCollectClick(this, exam, it) }
        // Submitting is offered only for Answer exams that are not in memorize mode.
        binding.checkout.visibility =
            when (exam.examAction) {
                ExamAction.Answer -> if (answerViewData?.canMemorize == true) View.GONE else View.VISIBLE
                else -> View.GONE
            }
        when (exam.examAction) {
            ExamAction.Answer -> binding.star.setImageResource(R.drawable.ic_star)
            ExamAction.Note -> binding.star.setImageResource(R.drawable.ic_star)
            ExamAction.Star -> binding.star.setImageResource(R.drawable.ic_star)
            // For Wrong exams, the star acts as a remove button, so its tint is cleared and the
            // remove icon is used.
            ExamAction.Wrong -> {
                binding.star.setColorFilter(0)
                binding.star.setImageResource(R.drawable.ic_exam_remove)
            }
            else -> {}
        }
        // With no questions, startExam is never called, so the observers never fire and only the
        // empty view shows.
        if (exam.questions.isEmpty()) {
            binding.next.visibility = View.GONE
            binding.previous.visibility = View.GONE
            binding.questionContainer.visibility = View.GONE
            binding.checkout.visibility = View.GONE
            binding.emptyContainer.visibility = View.VISIBLE
        } else {
            viewModel.startExam(exam)
        }
    }

    private fun onCollectClick(examActivity: ExamActivity, exam: Exam, view: View) {
        val currentQuestion = viewModel.currentQuestionData.value // 获取当前问题

        // 根据当前exam的类型确定题库编号
        val bankIndex = when (exam.examType) {
            ExamType.TIKU2 -> 1
            ExamType.TIKU3 -> 2
            else -> 0 // 默认题库
        }

        // 添加或移除questions列表
        val questions = ZhengFengExmViewModel().loadQuestions(this, bankIndex).toMutableList()
        // Toggles membership by ExamQuestion equality. Added questions go to the front of the
        // list. If there is no current question, nothing is added, but the label is still set.
        if (questions.contains(currentQuestion)) {
            questions.remove(currentQuestion)
            binding.kill.text = StringCipher.decode("")
        } else {
            currentQuestion?.let { questions.add(0, it) } // 确保currentQuestion非空
            binding.kill.text = StringCipher.decode("")
        }
        ZhengFengExmViewModel().saveQuestions(this, bankIndex, questions)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onActionClick(view: View) {
        viewModel.toggleSheet()
    }

    private fun onCheckoutClick(view: View) {
        // 弹出交卷弹窗
        dialog.show()
    }

    private fun onAnswerClick(examActivity: ExamActivity, question: ExamQuestion, view: View) {
        // Stars go to the Wrong list for Wrong exams and to the Star list for all others. The
        // favourite toggle also records titleType.
        viewModel.toggleStar(exam.examType, if (exam.examAction != ExamAction.Wrong) ExamAction.Star else ExamAction.Wrong, question)
        viewModel.toggleFavorite(examActivity, question, titleType)
    }

    private fun showQuestion(examActivity: ExamActivity, question: ExamQuestion) {
        binding.question.text = question.question
        adapter.setQuestion(question)
        // The prefix depends on counts: one answer with two options, one answer with more options,
        // or several answers with more options. Other counts get no prefix. The position is
        // 1-based, so index 4 of 20 shows 第5/20题.
        binding.serialText.text = StringBuilder().apply {
            val answerCount = question.answers?.size ?: 0
            val optionCount = question.options?.size ?: 0
            when {
                answerCount == 1 && optionCount == 2 -> append(StringCipher.decode(""))
                answerCount == 1 && optionCount > 2 -> append(StringCipher.decode(""))
                answerCount > 1 && optionCount > 2 -> append(StringCipher.decode(""))
            }
            append('第')
            append((viewModel.currentIndexData.value ?: 0) + 1)
            append('/')
            append(exam.questions.size)
            append('题')
        }.toString()
        // answers, options and question must be non-null here, or the !! throws. Each answer is
        // mapped to the position of its option key. Letter style turns index 2 into 65 + 2 = 'C',
        // and Number style gives 3.
        binding.answer.text =
            StringCipher.decode("") + question.answers!!.joinToString(StringCipher.decode("")) {
                StringBuilder().apply {
                    val index = question.options!!.map { option -> option.first }
                        .indexOf(it)
                    when (question.serialType) {
                        OptionSerialType.Letter -> {
                            append((65 + index).toChar())
                        }
                        OptionSerialType.Number -> {
                            append(index + 1)
                        }
                        else -> {}
                    }
                }.toString()
            }
        // Rebound for every question so the click acts on the question now shown.
        binding.star.setOnClickListener { view ->
            onAnswerClick(examActivity, question, view)
        }
        val bankIndex = when (exam.examType) {
            ExamType.TIKU2 -> 1
            ExamType.TIKU3 -> 2
            else -> 0
        }
        // The label shows whether this question is already in the local bank list.
        if (ZhengFengExmViewModel().loadQuestions(this, bankIndex).contains(question)) {
            binding.kill.text = StringCipher.decode("")
        } else {
            binding.kill.text = StringCipher.decode("")
        }
        viewModel.refreshStarred(exam.examType, if (exam.examAction != ExamAction.Wrong) ExamAction.Star else ExamAction.Wrong, question.question!!)
        // The old image is cleared before the new URL loads, so a slow load does not show the
        // previous question's picture.
        ImageLoader.with(binding.pic).clear(binding.pic)
        ImageLoader.with(binding.pic).load(question.imageUrl).into(binding.pic)

        val currentIndex = viewModel.currentIndexData.value ?: 0
        val answers = viewModel.answersData.value ?: mapOf()
        // Restores the choices saved for this index, each mapped to itself. If nothing is saved
        // yet, the adapter selection is left untouched.
        answers[currentIndex]?.let { answerForCurrentIndex ->
            adapter.setSelected(answerForCurrentIndex.map { it to it }
                .toMap())
        }

        // Outside memorize mode, each new question starts with its answer hidden and the sheet
        // closed.
        if (answerViewData?.canMemorize != true) {
            binding.answer.visibility = View.GONE
            viewModel.hideSheet()
        }
    }

    private fun onHintClick(view: View) {
        // Passes a toast callback for nextQuestion to invoke. previousQuestion below follows the
        // same pattern.
        viewModel.nextQuestion {
            Toast.makeText(this, StringCipher.decode(""), Toast.LENGTH_SHORT).show()
        }
    }

    private fun onHelpClick(view: View) {
        viewModel.previousQuestion {
            Toast.makeText(this, StringCipher.decode(""), Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateStarIcon(examActivity: ExamActivity, starVisible: Boolean) {
        // Wrong exams show the star state through opacity, 1 or 0.5, with no tint. Other exams
        // keep full opacity and switch between two tints.
        when (exam.examAction) {
            ExamAction.Wrong -> {
                binding.star.setColorFilter(0)
                binding.star.alpha = if (starVisible) {
                    1f
                } else {
                    0.5f
                }
            }
            else -> {
                binding.star.alpha = 1f
                binding.star.setColorFilter(
                    if (starVisible) {
                        Color.parseColor(StringCipher.decode(""))
                    } else {
                        Color.parseColor(StringCipher.decode(""))
                    }
                )
            }
        }
    }

    private fun updateMemorizeVisibility(examActivity: ExamActivity, showAnswer: Boolean) {
        // In memorize mode this does nothing, so the answer keeps the visibility set from
        // canMemorize in readIntentExtras.
        if (answerViewData?.canMemorize != true) {
            binding.answer.visibility = if (showAnswer) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.tips.setColorFilter(
                if (showAnswer) {
                    Color.parseColor(StringCipher.decode("")) // 显示答案时的颜色
                } else {
                    Color.parseColor(StringCipher.decode("")) // 隐藏答案时的颜色
                }
            )
        }
    }
}
