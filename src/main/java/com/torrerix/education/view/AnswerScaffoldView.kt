package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.component.viewmodel.JsonViewModel
import com.torrerix.education.R
import com.torrerix.education.activity.ExamCheckoutActivity
import com.torrerix.education.adapter.ExamListAdapter
import com.torrerix.education.data.AnswerScaffoldViewData
import com.torrerix.education.data.Exam
import com.torrerix.education.data.ExamAction
import com.torrerix.education.data.ExamQuestion
import com.torrerix.education.data.ExamType
import com.torrerix.education.data.JsonExamQuestion
import com.torrerix.education.data.OptionSerialType
import com.torrerix.education.databinding.EducationDialogExamCheckoutBinding
import com.torrerix.education.databinding.EducationViewAnswerScaffoldBinding
import com.torrerix.education.viewmodel.AnswerScaffoldViewModel
import unnamed.DensityUtils
import unnamed.o00oO8oou3007bjcy

class AnswerScaffoldView : JsonBaseView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val binding by lazy { EducationViewAnswerScaffoldBinding.inflate(LayoutInflater.from(context)) }
    private val viewModel: AnswerScaffoldViewModel by lazy {
        AnswerScaffoldViewModel()
    }
    private val jsonViewModel: JsonViewModel by lazy { JsonViewModel() }
    private val adapter: ExamListAdapter by lazy {
        // Built lazily because it reads exam.examAction, which is lateinit; it is first touched
        // when the jsonQuestions observer assigns it to the list, after exam has been set. The
        // callback rebuilds the selection for the current index and stores it back through
        // saveAnswer. Example with size 2: current [A], tapping B gives [A, B], and tapping A
        // again gives [B].
        ExamListAdapter(exam.examAction, data) { option, position, size ->
            val answers = viewModel.answers.value ?: mapOf()
            val index = viewModel.currentIndex.value ?: 0
            // The saved list is copied with toMutableList, so editing current does not change the
            // map held by the view model until saveAnswer stores it.
            val current =
                answers[index]?.toMutableList() ?: mutableListOf()

            // single choice replaces the selection, multiple choice adds to it
            if (size == 1) {
                current.clear()
                current.add(option)
            } else {
                if (!current.contains(option)) {
                    current.add(option)
                } else {
                    current.remove(option)
                }
            }
            viewModel.saveAnswer(index, current)

        }
    }
    /**
     * Created on the first checkout tap, so CheckoutDialog.initView reads data and theme colours
     * only at that point.
     */
    private val dialog by lazy {
        CheckoutDialog(this, context)
    }
    private lateinit var exam: Exam

    private lateinit var data: AnswerScaffoldViewData
    /**
     * applyTheme reads the lateinit data, so setDataJson must have run before initView; otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    override fun initView() {
        addView(binding.root)
        applyTheme()
        observeExamList()
    }

    override fun setDataJson(dataJson: String) {
        data = Gson().fromJson(dataJson, AnswerScaffoldViewData::class.java)
    }

    override fun onViewPause() {

    }

    override fun onViewResume() {

    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun onViewDestroy() {

    }

    private fun applyTheme() {
        val dataInfo = data
        // Color.parseColor throws IllegalArgumentException on a malformed colour string, so
        // themeColor in the data must be a valid colour.
        val themeColor = Color.parseColor(dataInfo.themeColor)
        binding.checkout.setTextColor(themeColor)
        binding.checkout1.setTextColor(themeColor)
        // An alpha of 26 out of 255 gives the checkout buttons a faint tint of the theme colour
        // behind full-strength text.
        binding.checkout.setBackgroundColor(
            ColorUtils.setAlphaComponent(
                themeColor, 26
            )
        )
        binding.checkout1.setBackgroundColor(
            ColorUtils.setAlphaComponent(
                themeColor, 26
            )
        )
        binding.serialText.setTextColor(themeColor)
        binding.previous.setTextColor(themeColor)
        binding.next.setBackgroundColor(themeColor)
        binding.answer.setTextColor(themeColor)
        binding.divider.setBackgroundColor(themeColor)
        binding.topBar.visibility = if (dataInfo.hasBack) VISIBLE else GONE
        binding.spacer1.visibility = if (dataInfo.hasBack) VISIBLE else GONE
        GlideUtils.loadBackground(dataInfo.bgImgUrl, binding.root)
        // Only the top padding comes from the data; it is given in dp and converted to pixels, and
        // the other three sides keep their layout values.
        binding.questionContainer.setPadding(
            binding.questionContainer.paddingLeft,
            DensityUtils.dpToPx(dataInfo.paddingTop),
            binding.questionContainer.paddingRight,
            binding.questionContainer.paddingBottom
        )
        // A staggered grid with one span lays the options out as a single vertical column.
        binding.options.layoutManager =
            StaggeredGridLayoutManager(1, RecyclerView.VERTICAL)
        binding.previous.setOnClickListener {
            // The lambda passed to the view model shows a short toast; when the view model calls
            // it is decided there.
            viewModel.previousQuestion {
                Toast.makeText(context, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
            }
        }

        binding.next.setOnClickListener {
            viewModel.nextQuestion {
                Toast.makeText(context, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
            }
        }
        binding.tips.setOnClickListener {
            viewModel.togglePanel()
        }
        binding.backNav.setOnClickListener {
            activity.finish()
        }
        binding.checkout.setOnClickListener {
            dialog.show()
        }
        binding.checkout1.setOnClickListener {
            dialog.show()
        }
        // questions are loaded only once, when none have been loaded yet
        dataInfo.answersKey?.also {
            if (viewModel.jsonQuestions.value.isNullOrEmpty()) {
                jsonViewModel.loadJsonList(
                    it,
                    1,
                    Int.MAX_VALUE,
                    JsonExamQuestion::class.java,
                    viewModel.jsonQuestions
                )
            }
        }
    }

    private fun observeExamList() {
        binding.star.visibility = GONE
        // Because LiveData hands an observer its current value when it starts observing, questions
        // that load before this observer is registered are still delivered.
        viewModel.jsonQuestions.observe(this) {
            // The exam is built only from the first list received, and each option is paired with
            // null. Later emissions reuse that exam but still call startExam with it.
            if (!this::exam.isInitialized) {
                this@AnswerScaffoldView.exam = Exam(
                    data.title, ExamType.None, questions = it.map { q ->
                        ExamQuestion(
                            q.question, q.answers,
                            q.options.map { option ->
                                option to null
                            },
                            q.imgUrl
                        )
                    }, canTip = data.canTip
                )
            }

            viewModel.startExam(exam)
            binding.options.adapter = adapter
            // Tips show only when both exam.canTip and data.canTip are true.
            binding.tips.visibility = if (exam.canTip) {
                if (data.canTip) {
                    VISIBLE
                } else {
                    GONE
                }
            } else {
                GONE
            }
            // Both checkout buttons appear only in Answer mode.
            binding.checkout.visibility = when (exam.examAction) {
                ExamAction.Answer -> {
                    VISIBLE
                }

                else -> {
                    GONE
                }
            }
            binding.checkout1.visibility = when (exam.examAction) {
                ExamAction.Answer -> {
                    VISIBLE
                }

                else -> {
                    GONE
                }
            }
            // The star icon depends on the mode. Wrong mode uses a remove icon with its colour
            // filter cleared, while Star, Note and Answer use the star icon.
            when (exam.examAction) {
                ExamAction.Wrong -> {
                    binding.star.setColorFilter(0)
                    binding.star.setImageResource(R.drawable.ic_exam_remove)
                }

                ExamAction.Star -> {
                    binding.star.setImageResource(R.drawable.ic_star)
                }

                ExamAction.Note -> {
                    binding.star.setImageResource(R.drawable.ic_star)
                }

                ExamAction.Answer -> {
                    binding.star.setImageResource(R.drawable.ic_star)
                }

                else -> {}
            }
            // With no questions, navigation, the question area and checkout are hidden and the
            // empty placeholder is shown.
            if (exam.questions.isEmpty()) {
                binding.previous.visibility = GONE
                binding.next.visibility = GONE
                binding.questionContainer.visibility = GONE
                binding.checkout.visibility = GONE
                binding.checkout1.visibility = GONE
                binding.emptyContainer.visibility = VISIBLE
            }
            binding.title.text = exam.title
            viewModel.currentIndex.observe(this) { index ->
                val builder = StringBuilder()
                // The type label is chosen from the first question only, not the current one. One
                // answer with 2 options picks the first label, one answer with 4 options picks the
                // second, and 3 answers with 4 options picks the third. Several answers with 2
                // options add no label.
                val questionType =
                    exam.questions.firstOrNull()?.answers?.size ?: 0
                val options =
                    exam.questions.firstOrNull()?.options?.size ?: 0
                if (questionType == 1 && options == 2) {
                    builder.append(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                } else if (questionType == 1 && options > 2) {
                    builder.append(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                } else if (questionType > 1 && options > 2) {
                    builder.append(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                }
                builder.apply {
                    // For index 2 of 10 questions this appends 第3/10题.
                    append("第${index + 1}/${exam.questions.size}题")
                }
                binding.serialText.text = builder.toString()
            }
            viewModel.currentQuestion.observe(this) { question ->
                binding.question.text = question.question
                // The adapter gets the new question before any saved selection is restored below.
                adapter.setQuestion(question)
                binding.answer.visibility = GONE
                val answer = question.answers.joinToString(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")) { c ->
                    val builder = StringBuilder()
                    // Each answer is found by its position among the option keys. Position 2
                    // becomes C under Letter numbering and 3 under Number numbering.
                    val currentIndex = question.options.map { it.first }.indexOf(c)
                    when (question.serialType) {
                        OptionSerialType.Letter -> {
                            builder.append(('A'.code + currentIndex).toChar())
                        }

                        OptionSerialType.Number -> {
                            builder.append((currentIndex + 1).toString())
                        }

                        else -> {}
                    }
                    builder.toString()
                }
                binding.answer.text = "${o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")}${answer}"
                // Clearing first cancels any pending load for the previous question, so its image
                // does not stay on screen while the new one loads.
                Glide.with(binding.pic).clear(binding.pic)
                Glide.with(binding.pic).load(question.imageUrl)
                    .into(binding.pic)
                // This restores the choices saved for the current index, mapping each option key
                // to itself to build the selection map the adapter expects.
                viewModel.answers.value?.get(viewModel.currentIndex.value
                        ?: 0)?.let { keys ->
                    adapter.setSelected(
                        keys.associateWith { it })
                }
                // The answer panel is hidden again on each question change, so a revealed answer
                // does not carry over to the next question.
                viewModel.hidePanel()
            }
            viewModel.panelVisible.observe(this) { visible ->
                binding.answer.visibility =
                    if (visible) VISIBLE else GONE
                binding.tips.setColorFilter(
                    if (visible) Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                    else Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                )
            }
            viewModel.hintVisible.observe(this) { visible ->

                when (exam.examAction) {
                    // In Wrong mode the hint state is shown by opacity, full or half. In other
                    // modes it is shown by a colour filter at full opacity.
                    ExamAction.Wrong -> {
                        binding.star.setColorFilter(Color.TRANSPARENT)
                        binding.star.alpha = if (visible) 1.0f else 0.5f
                    }

                    else -> {
                        binding.star.alpha = 1.0f
                        binding.star.setColorFilter(
                            if (visible) Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                            else Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                        )
                    }
                }
            }
        }
    }

    /**
     * As a nested class it can read the outer view's private data, viewModel and exam. The retry
     * button needs exam to be initialized, so it depends on questions having loaded.
     */
    class CheckoutDialog(
        private val answerView: AnswerScaffoldView, context: Context
    ) :
        BaseDialog<EducationDialogExamCheckoutBinding>(context) {

        override fun inflateBinding(): EducationDialogExamCheckoutBinding {
            return EducationDialogExamCheckoutBinding.inflate(LayoutInflater.from(context))
        }

        override fun initView() {
            val data = answerView.data
            val themeColor = Color.parseColor(data.themeColor)
            binding.transitionImage.setColorFilter(themeColor)
            binding.retryButton.setBackgroundColor(themeColor)

            binding.closeButton.setOnClickListener {
                dismiss()
            }
            binding.retryButton.setOnClickListener {
                // The result is built before reset, so it captures the current answers. Resetting
                // only after the checkout screen is launched leaves the view ready for a fresh
                // attempt.
                val result = answerView.viewModel.buildResult(answerView.exam)
                ExamCheckoutActivity.launch(
                    context,
                    result,
                    answerView.data,
                )
                answerView.viewModel.reset()
                dismiss()
            }
        }
    }
}
