/*
 * A JsonBaseView that takes its settings from data JSON, requests tiku questions, turns them into
 * an Exam and runs a one-question-at-a-time answering screen through AnswerScaffoldViewModel.
 * initView adds the layout, observes the question request and starts it, then applies the theme;
 * tiKuData must already be set by setDataJson at that point. When questions arrive, loadExam
 * builds the exam, starts it and observes the view model's index, question, hint and panel
 * LiveData to redraw the screen. Option clicks in the adapter write answers back through
 * saveAnswer, and showQuestion restores them. Both checkout buttons open one shared
 * ExamCheckoutDialog.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.R
import com.torrerix.education.adapter.ExamListAdapter
import com.torrerix.education.data.BaseTiKuViewData
import com.torrerix.education.data.Exam
import com.torrerix.education.data.ExamAction
import com.torrerix.education.data.ExamQuestion
import com.torrerix.education.data.ExamType
import com.torrerix.education.data.OptionSerialType
import com.torrerix.education.data.TiKuQuestion
import com.torrerix.education.databinding.EducationViewAnswerScaffoldBinding
import com.torrerix.education.viewmodel.AnswerScaffoldViewModel
import com.torrerix.education.viewmodel.JsonEducationViewModel
import unnamed.o00oO8oou3007bjcy

/**
 * View that plays tiku json.
 */
class TemplateView : JsonBaseView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Inflated on first use; initView attaches its root to this view.
     */
    private val binding by lazy { EducationViewAnswerScaffoldBinding.inflate(LayoutInflater.from(context)) }
    private val educationViewModel = JsonEducationViewModel()
    /**
     * Internal so ExamCheckoutDialog can build results from it and reset it.
     */
    internal val viewModel by lazy { AnswerScaffoldViewModel() }

    /**
     * Assigned in loadExam on the first question response. The adapter reads it when first
     * created, so the adapter must not be touched before loadExam sets it.
     */
    internal lateinit var exam: Exam
    private val adapter by lazy {
        // Called on an option click with the option text and a mode. Example: with [A, C] saved,
        // mode 1 and B gives [B]; another mode and C gives [A]; another mode and B gives [A, C,
        // B].
        ExamListAdapter(exam.examAction, tiKuData) { char, position, mode ->
            val answers = viewModel.answers.value ?: mapOf()
            // Falls back to question 0 while currentIndex has no value.
            val index = viewModel.currentIndex.value ?: 0
            val currentAnswer = answers[index] ?: listOf()
            val nextAnswer = currentAnswer.toMutableList()

            if (mode == 1) {
                // 单选模式：清空当前选项并只保留新选项
                nextAnswer.clear()
                nextAnswer.add(char)
            } else {
                // 多选模式：添加新选项，再点一次取消
                if (!nextAnswer.contains(char)) {
                    nextAnswer.add(char)
                } else {
                    nextAnswer.remove(char)
                }
            }

            // Stores the new list under the current question index, which showQuestion reads back
            // to restore the selection.
            viewModel.saveAnswer(index, nextAnswer)
        }
    }
    /**
     * Replaced wholesale by setDataJson; theme, background and the tiku request all read it.
     */
    internal var tiKuData = BaseTiKuViewData()

    /**
     * Load exam.
     *
     * @param question The tiku question.
     */
    private fun loadExam(view: TemplateView, question: TiKuQuestion?) {
        // A null response builds nothing and registers no observers.
        if (question == null) return

        // Only the first response builds the exam; later responses keep it and rerun the steps
        // below.
        if (!view::exam.isInitialized) {
            val questions = question.questionList?.map {
                // Each item becomes a question with exactly one answer. Its options are paired
                // with null second values.
                ExamQuestion(
                    it.question ?: o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),
                    listOf(it.answer ?: o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")),
                    it.options?.map { text -> Pair(text, null) } ?: listOf(Pair("", null)),
                    "",
                    explanation = it.explanation
                )
            }
            // A null questionList gives an empty question list, which leads to the empty state
            // below.
            view.exam = Exam(
                question.title ?: "",
                ExamType.None,
                ExamAction.Answer,
                questions?.toMutableList() ?: mutableListOf(),
                false,
                canTip = true
            )
        }

        // The exam is started before the observers below attach.
        view.viewModel.startExam(view.exam)
        view.binding.options.adapter = adapter
        view.binding.tips.visibility = if (view.exam.canTip) View.VISIBLE else View.GONE
        // The checkout buttons show only for the Answer action, which is the action of the exam
        // built above.
        view.binding.checkout.visibility =
            when (view.exam.examAction) {
                ExamAction.Answer -> View.VISIBLE
                else -> View.GONE
            }
        view.binding.checkout1.visibility =
            when (view.exam.examAction) {
                ExamAction.Answer -> View.VISIBLE
                else -> View.GONE
            }
        // Wrong switches to a remove icon and clears the tint; the other listed actions use the
        // star icon.
        when (view.exam.examAction) {
            ExamAction.Answer, ExamAction.Note, ExamAction.Star -> view.binding.star.setImageResource(
                R.drawable.ic_star
            )
            ExamAction.Wrong -> {
                view.binding.star.setColorFilter(0)
                view.binding.star.setImageResource(R.drawable.ic_exam_remove)
            }
            else -> {}
        }

        // Runs after the visibility settings above so that an empty exam also hides the checkout
        // buttons shown there.
        if (view.exam.questions.isEmpty()) {
            // No questions: hide the controls and show the empty state.
            view.binding.next.visibility = View.GONE
            view.binding.previous.visibility = View.GONE
            view.binding.questionContainer.visibility = View.GONE
            view.binding.checkout.visibility = View.GONE
            view.binding.checkout1.visibility = View.GONE
            view.binding.emptyContainer.visibility = View.VISIBLE
        }
        view.binding.title.text = view.exam.title

        val vm = view.viewModel
        // Passing the view as owner ties each observer to this view's lifecycle.
        vm.currentIndex.observe(view) { index ->
            updateProgress(view, index)
        }
        vm.currentQuestion.observe(view) { question ->
            showQuestion(view, question)
        }
        vm.hintVisible.observe(view) { visible ->
            updateWrongVisibility(view, visible)
        }
        vm.panelVisible.observe(view) { visible ->
            updateStarState(view, visible)
        }
    }

    /**
     * Apply view theme color and change background.
     */
    private fun applyThemeColor() {
        val themeColor = Color.parseColor(tiKuData.themeColor)
        binding.checkout.setTextColor(themeColor)
        binding.checkout1.setTextColor(themeColor)
        // Alpha 26 of 255, roughly 10% opacity, gives a faint tint behind the theme-colored text.
        binding.checkout.setBackgroundColor(
            ColorUtils.setAlphaComponent(
                themeColor,
                26
            )
        )
        binding.checkout1.setBackgroundColor(
            ColorUtils.setAlphaComponent(
                themeColor,
                26
            )
        )
        binding.serialText.setTextColor(themeColor)
        binding.previous.setTextColor(themeColor)
        binding.next.setBackgroundColor(themeColor)
        binding.answer.setTextColor(themeColor)
        binding.divider.setBackgroundColor(themeColor)
        GlideUtils.setImagePath(tiKuData.bgImgUrl, binding.root)

        // One span, vertical: options are laid out in a single column.
        binding.options.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)

        binding.previous.setOnClickListener {
            // The lambda only shows a toast; when it runs is decided by the view model.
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
            this.getActivity().finish()
        }
        // Both checkout buttons share the lazily created dialog, so it is built once.
        binding.checkout.setOnClickListener {
            dialog.show()
        }
        binding.checkout1.setOnClickListener {
            dialog.show()
        }
    }

    /**
     * Load tiku data.
     */
    private fun loadTiku() {
        // The answer arrives through tiKuQuestion, observed in setupObservers.
        educationViewModel.requestTiKuQuestion(tiKuData.tiku ?: "")
    }

    /**
     * Show question.
     *
     * @param question Question to show.
     */
    private fun showQuestion(view: TemplateView, question: ExamQuestion) {
        // Runs on every currentQuestion emission.
        view.binding.question.text = question.question
        adapter.setQuestion(question)
        // Hide the answer and fill in the explanation
        view.binding.answer.visibility = View.GONE
        view.binding.explain.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("") + question.explanation
        val answer = question.answers.joinToString(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")) {
            // Switch the answer text depends the serial type.
            var index = question.options.map { it.first }.indexOf(it)
            val text = StringBuilder()
            when (question.serialType) {
                OptionSerialType.Letter -> text.append((index + 65).toChar())
                OptionSerialType.Number -> text.append((index + 1).toString())
                else -> {}
            }

            text.toString()
        }
        view.binding.answer.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("") + answer
        // Clears the previous question's image before loading the new one.
        Glide.with(binding.pic).clear(binding.pic)
        Glide.with(binding.pic).load(question.imageUrl).into(binding.pic)
        // Recover answered options.
        val qPos = viewModel.currentIndex.value ?: 0
        val answers = viewModel.answers.value
        if (answers != null) {
            val currentAnswer = answers[qPos]
            if (currentAnswer != null) {
                adapter.setSelected(currentAnswer.associateWith { it })
            }
        }
        // The tips panel closes on every question change.
        viewModel.hidePanel()
    }

    /**
     * Update right title.
     */
    private fun updateProgress(view: TemplateView, index: Int) {
        val builder = StringBuilder()
        // The prefix depends only on the first question. One answer with two options, one answer
        // with more than two, and several answers with more than two each pick their own text; any
        // other mix adds no prefix.
        val answerNum = view.exam.questions.firstOrNull()?.answers?.size ?: 0
        val optionNum = view.exam.questions.firstOrNull()?.options?.size ?: 0
        if (answerNum == 1 && optionNum == 2) {
            builder.append(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
        } else if (answerNum == 1 && optionNum > 2) {
            builder.append(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
        } else if (answerNum > 1 && optionNum > 2) {
            builder.append(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
        }
        // 1-based position: index 0 of 10 questions reads 第1/10题.
        builder.append("第${index + 1}/${view.exam.questions.size}题")
        binding.serialText.text = builder.toString()
    }

    /**
     * Update answer text visibility.
     */
    private fun updateWrongVisibility(view: TemplateView, visible: Boolean) {
        // hintVisible drives both the answer text's visibility and the tips icon tint.
        view.binding.answer.visibility = if (visible) View.VISIBLE else View.GONE
        view.binding.tips.setColorFilter(
            if (visible) {
                Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
            } else {
                Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
            }
        )
    }

    /**
     * Update the star icon state.
     *
     * @param starred Is star.
     */
    private fun updateStarState(view: TemplateView, starred: Boolean) {
        // Outside Wrong the star stays opaque and only its tint changes. In Wrong it has no tint
        // and dims to half opacity when not starred.
        if (view.exam.examAction != ExamAction.Wrong) {
            view.binding.star.alpha = 1f
            view.binding.star.setColorFilter(
                if (starred) {
                    Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                } else {
                    Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                }
            )
        } else {
            view.binding.star.setColorFilter(0)
            view.binding.star.alpha = if (starred) 1f else 0.5f
        }
    }

    /**
     * Create dialog lazily.
     */
    private val dialog by lazy { ExamCheckoutDialog(this, context) }

    private fun setupObservers() {
        // Stays hidden; updateStarState changes only its tint and alpha, not its visibility.
        binding.star.visibility = View.GONE

        // Registered before loadTiku starts the request.
        educationViewModel.tiKuQuestion.observe(this) {
            loadExam(this, it)
        }

        loadTiku()
    }

    // region Lifecycle

    override fun onViewResume() {
    }

    override fun onViewPause() {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        // Must run before initView, which reads tiKuData for the request and the theme.
        tiKuData = Gson().fromJson(dataJson, BaseTiKuViewData::class.java)
    }


    override fun setDataListJson(dataListJson: String) {
    }

    /**
     * The layout must be added before applyThemeColor sets the options layout manager; loadExam
     * attaches the adapter later.
     */
    override fun initView() {
        addView(binding.root)
        setupObservers()
        applyThemeColor()
    }

    override fun onViewDestroy() {
    }

    // endregion
}
