/*
 * Runs a one-question-at-a-time quiz over a ZhuangYuanAnswersSet delivered in the launching
 * Intent, with question state held by ZhuangYuanAnswersViewModel, which is built on the exam
 * database DAO. initData reads the extras, styles and wires the screen, then observes the view
 * model's current question and stored answers, which feed the header text and the options adapter.
 * When the adapter reports a chosen option, the activity grades it, records wrong picks in the
 * idiom mistakes table, stores every graded answer through the view model and shows a result
 * dialog. The shared passed flag carries the grade from that callback to the dialog's styling and
 * to its continue button.
 */
package com.torrerix.education.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.adapter.ZhuangYuanAnswerListAdapter
import com.torrerix.education.data.ExamQuestion
import com.torrerix.education.data.MistakesData
import com.torrerix.education.data.TitleType
import com.torrerix.education.data.ZhuangYuanAnswerTable
import com.torrerix.education.data.ZhuangYuanAnswersSet
import com.torrerix.education.databinding.EducationActivityZhuangYuanAnswerBinding
import com.torrerix.education.databinding.EducationDialogZhuangYuanAnswerCheckoutBinding
import com.torrerix.education.database.SkillIdiom.SkillIdiomDao
import com.torrerix.education.database.SkillIdiom.SkillIdiomDataBase
import com.torrerix.education.db.exam.ExamDatabase
import com.torrerix.education.viewmodel.ZhuangYuanAnswersViewModel
import com.torrerix.education.viewmodel.ZhuangYuanAnswersViewModelFactory
import unnamed.ImageLoader
import unnamed.StringDecoder

class ZhuangYuanAnswerActivity : BaseActivity<EducationActivityZhuangYuanAnswerBinding>() {

    companion object {
        /**
         * Packs the set, the optional view data, the optional title type and the numbering flag
         * into extras; omitted optionals go in as null or false, and the reading side falls back
         * accordingly.
         */
        fun Context.start(
            answerSet: ZhuangYuanAnswersSet,
            viewData: BaseJsonViewData? = null,
            type: TitleType? = null,
            hasNumber: Boolean = false
        ) {
            Intent(this, ZhuangYuanAnswerActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), answerSet)
                putExtra(StringDecoder.decode(""), viewData)
                putExtra(StringDecoder.decode(""), type)
                putExtra(StringDecoder.decode(""), hasNumber)
                this@start.startActivity(this)
            }
        }

        /**
         * Forwards without a type, so the started screen ends up with TitleType.None.
         */
        fun start(context: Context, data: ZhuangYuanAnswersSet, viewData: BaseJsonViewData? = null, hasNumber: Boolean = false) = context.start(data, viewData, hasNumber = hasNumber)
    }

    private lateinit var titleType: TitleType
    /**
     * Written by the adapter callback before the dialog is shown and read by the dialog, so it
     * describes the most recently graded answer.
     */
    private var passed = false

    private lateinit var answerSet: ZhuangYuanAnswersSet
    private var viewData: BaseJsonViewData? = null

    private var hasNumber = false

    private val dao by lazy { ExamDatabase.getDatabase(this).questionDao() }

    private val viewModel by viewModels<ZhuangYuanAnswersViewModel> {
        ZhuangYuanAnswersViewModelFactory(dao)
    }

    /**
     * Built lazily on first access in initIntentData, after answerSet has been assigned; touching
     * it earlier would throw, because the lateinit property would not yet be set.
     */
    private val adapter by lazy {
        ZhuangYuanAnswerListAdapter(
            answerSet!!
        ) { result, index, total ->
            val db = SkillIdiomDataBase(this).writableDatabase

            // 检测答案是否正确
            viewModel.getCurrentQuestion().value?.apply {
                // Only the first entry of answers counts as correct, so a result matching any
                // later entry is graded wrong.
                passed = answers.first() == result
                if (!passed) {
                    // The stored question number is the view model index plus one, so index 0 is
                    // saved as question 1, and a missing index counts as 0.
                    SkillIdiomDao.insertMisTake(
                        db,
                        MistakesData(answerSet!!.label, question, options.map { it.first } as java.util.ArrayList<String>, answers.first(), System.currentTimeMillis(), (viewModel.index.value ?: 0) + 1)
                    )
                }

                // Runs for right and wrong answers alike, storing the pass flag with the question,
                // its first answer and the option texts.
                viewModel.insert(
                    ZhuangYuanAnswerTable.build(
                        answerSet!!.label,
                        question,
                        answers.first(),
                        options.map { it.first } as java.util.ArrayList<String>,
                        passed
                    )
                )

                // Shown last so that its show listener sees the passed value set above.
                dialog.show()
            }
        }
    }

    /**
     * One dialog instance is reused for every answer, and its look is refreshed each time it is
     * shown.
     */
    private val dialog by lazy { ZhuangYuanAnswerDialog(this) }

    override fun inflateBinding(): EducationActivityZhuangYuanAnswerBinding {
        return EducationActivityZhuangYuanAnswerBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Intent data must be read before the observers are attached, since the observers rely on
     * hasNumber and on the adapter built there.
     */
    override fun initData() {
        initIntentData()
        observeViewModel()
    }

    private fun observeViewModel() {
        // 题目观察
        viewModel.getCurrentQuestion().observe(this) { question -> showQuestion(question) }

        // 答案观察
        viewModel.getAllAnswers().observe(this) { answers -> showAnswers(answers) }
    }

    private fun showAnswers(answers: List<ZhuangYuanAnswerTable>) {
        adapter.setAnsweredList(answers)
    }

    /**
     * With hasNumber set, index 2 renders as "3" followed by the decoded separator and then the
     * question text; otherwise only the text is shown.
     */
    private fun showQuestion(question: ExamQuestion) {
        binding.question.text =
            if (hasNumber) "${(viewModel.index.value ?: 0) + 1}${StringDecoder.decode("")}${question.question}" else question.question

        adapter.setQuestion(question)
    }

    private fun initIntentData() {
        // A missing or wrongly typed set ends the screen with a toast before any view is wired.
        val answerSet = intent.getSerializableExtra(StringDecoder.decode("")) as? ZhuangYuanAnswersSet
        if (answerSet == null) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            finish()
            return
        } else
            this.answerSet = answerSet

        val viewData = intent.getSerializableExtra(StringDecoder.decode("")) as? BaseJsonViewData
        this@ZhuangYuanAnswerActivity.viewData = viewData

        hasNumber = intent.getBooleanExtra(StringDecoder.decode(""), hasNumber)

        // Theme colors come from the set's color, but only when view data was supplied;
        // Color.parseColor throws IllegalArgumentException on an unparseable string.
        if (viewData != null) {
            val color = Color.parseColor(answerSet.color)

            binding.previous.setTextColor(color)
            binding.next.setBackgroundColor(color)

            // 设置背景图
            val color2 = ColorUtils.setAlphaComponent(color, 125)
            // Four evenly spaced stops put the tint at the top and reach white one third of the
            // way down, staying white below that.
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    color2,
                    Color.WHITE, Color.WHITE, Color.WHITE
                )
            )

            binding.root.background = gradientDrawable
        }

        titleType = intent.getSerializableExtra(StringDecoder.decode("")) as TitleType? ?: TitleType.None

        // One span in a vertical staggered grid lays the options out as a single column.
        binding.options.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        binding.options.adapter = adapter

        binding.previous.setOnClickListener {
            // The view model decides when to invoke this callback; here it only shows a toast.
            viewModel.previousQuestion {
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }
        }

        binding.next.setOnClickListener {
            viewModel.nextQuestion {
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }
        }

        binding.backNav.setOnClickListener { finish() }

        // An empty set hides navigation and the question, shows the empty view and skips
        // initQuestions, so no question is ever emitted.
        if (answerSet.answers.isEmpty()) {
            binding.next.visibility = View.GONE
            binding.previous.visibility = View.GONE
            binding.questionContainer.visibility = View.GONE
            binding.emptyContainer.visibility = View.VISIBLE
        } else {
            // 根据题目集初始化问题
            viewModel.initQuestions(answerSet)
        }
    }

    inner class ZhuangYuanAnswerDialog(private val activity: ZhuangYuanAnswerActivity) :
        BaseDialog<EducationDialogZhuangYuanAnswerCheckoutBinding>(activity) {

        override fun inflateBinding(): EducationDialogZhuangYuanAnswerCheckoutBinding {
            return EducationDialogZhuangYuanAnswerCheckoutBinding.inflate(
                LayoutInflater.from(
                    activity
                )
            )
        }

        override fun initView() {
            binding.retry.setOnClickListener {
                // Only a passed answer that is not the last moves forward; after a wrong answer
                // the dialog just closes and the same question stays up for another try.
                if (!viewModel.isLastQuestion() && passed) {
                    viewModel.nextQuestion()
                }
                dismiss()
            }

            // Restyled on every show because the dialog is reused: passed picks the fill, the text
            // color, the label and the badge, with the set's finish badge image used on a pass.
            setOnShowListener {
                val color = Color.parseColor(answerSet!!.color)
                binding.transitionImage.setColorFilter(ColorUtils.setAlphaComponent(color, 125))

                binding.retry.setBackgroundColor(if (passed) color else Color.parseColor(StringDecoder.decode("")))
                binding.retry.setTextColor(if (passed) Color.WHITE else color)
                binding.retry.text = StringDecoder.decode(if (passed) "" else "")

                ImageLoader
                    .with(binding.badge)
                    .load(if (passed) answerSet!!.finishBadgeImgUrl else StringDecoder.decode(""))
                    .into(binding.badge)
            }
        }

    }
}
