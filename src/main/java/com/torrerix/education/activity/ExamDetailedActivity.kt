/*
 * Shows one question of an exam on its own page, with its options, its numbering and type, and its
 * correct answer, and lets the user star it or remove it. An ExamResult, theme data, a question
 * position and an optional TitleType arrive as Intent extras from the companion start functions,
 * and initData reads them before it builds the views. The ExamViewModel is built over the exam DAO
 * and drives the answer visibility and the star state through observed LiveData. Between onResume
 * and onPause the activity measures time on the page and adds it to a per-exam-type total in
 * Preferences.
 */
package com.torrerix.education.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.education.R
import com.torrerix.education.adapter.ExamDetailAdapter
import com.torrerix.education.data.ExamAction
import com.torrerix.education.data.ExamResult
import com.torrerix.education.data.ExamType
import com.torrerix.education.data.OptionSerialType
import com.torrerix.education.data.TitleType
import com.torrerix.education.databinding.EducationActivityExamDetailedBinding
import com.torrerix.education.db.exam.ExamDatabase
import com.torrerix.education.viewmodel.ExamViewModel
import com.torrerix.education.viewmodel.ExamViewModelFactory
import unnamed.DateUtils
import unnamed.ImageLoader
import unnamed.Preferences
import unnamed.StringUtils
import unnamed.Strings

class ExamDetailedActivity : BaseActivity<EducationActivityExamDetailedBinding>() {

    /**
     * Lazy, so the database is opened with this activity as its Context only on first use, when
     * the view-model factory needs it.
     */
    private val daoLazy = lazy {
        ExamDatabase.getDatabase(this).getExamDao()
    }
    private val dao get() = daoLazy.value
    private lateinit var examResult: ExamResult
    private var viewData: BaseJsonViewData? = null
    private var position: Int = 0
    private lateinit var titleType: TitleType
    private val viewModelLazy = viewModels<ExamViewModel> {
        ExamViewModelFactory(dao, this)
    }
    private val viewModel by viewModelLazy

    /**
     * Reset in onResume, so time spent while paused is not counted toward the study total.
     */
    private var startTime = System.currentTimeMillis()

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        recordStudyTime()
    }

    // Adds the minutes spent on this page to the stored total of the exam type
    private fun recordStudyTime() {
        val endTime = System.currentTimeMillis()
        val totalMin = DateUtils.diff(startTime, endTime).minute.toInt()
        // Only Computer and Teacher exams have a store key; for any other type the key is empty
        // and the time is dropped.
        val timeProp = if(examResult.exam.examType == ExamType.Computer) {
            Strings.get("")
        } else if(examResult.exam.examType == ExamType.Teacher) {
            Strings.get("")
        } else {
            ""
        }
        if(!StringUtils.isEmpty(timeProp)) {
            // A missing total starts at 0, so the first visit stores just the minutes from this
            // session.
            var totalTime = Preferences.getStore(this).getInt(timeProp, 0)
            totalTime += totalMin
            Preferences.getStore(this).putInt(timeProp, totalTime)
        }
    }

    override fun initData() {
        // A missing extra throws NullPointerException, and a value of another type fails the cast,
        // so the page cannot open without both objects.
        examResult = (intent.getSerializableExtra(Strings.get("")) ?: throw NullPointerException(Strings.get(""))) as ExamResult
        viewData = (intent.getSerializableExtra(Strings.get("")) ?: throw NullPointerException(Strings.get(""))) as BaseJsonViewData
        position = intent.getIntExtra(Strings.get(""), 0)

        // Here viewData is non-null, because the line above throws otherwise; Color.parseColor
        // throws if themeColor is not a valid color string.
        viewData?.let {
            val mainColor = Color.parseColor(it.themeColor)
            binding.serialText.setTextColor(mainColor)
            binding.answerText.setTextColor(mainColor)
            binding.divider.setBackgroundColor(mainColor)
        }

        // The title type is optional and falls back to None, which is later passed to
        // toggleFavorite.
        titleType = intent.getSerializableExtra(Strings.get("")) as TitleType? ?: TitleType.None
        // A span count of 1 lays the options out in a single vertical column.
        binding.optionList.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        // This is the first read of detailAdapter, and it must come after examResult and viewData
        // are assigned above, because the lazy builder reads both.
        binding.optionList.adapter = detailAdapter
        detailAdapter.setSelectedPosition(position)
        detailAdapter.setQuestion(examResult.exam.questions[position])
        binding.starIcon.isVisible = examResult.exam.canStar
        binding.titleText.text = examResult.exam.title

        binding.backNav.setOnClickListener {
            finish()
        }

        when (examResult.exam.examAction) {
            ExamAction.Answer -> {
                binding.starIcon.setImageResource(R.drawable.ic_star)
            }
            ExamAction.Star -> {
                binding.starIcon.setImageResource(R.drawable.ic_star)
            }
            ExamAction.Note -> {
                binding.starIcon.setImageResource(R.drawable.ic_star)
            }
            ExamAction.Wrong -> {
                // The Wrong mode clears any tint and swaps in the remove icon, while the other
                // actions keep the star drawable.
                binding.starIcon.setColorFilter(0)
                binding.starIcon.setImageResource(R.drawable.ic_exam_remove)
            }
        }

        viewModel.startExam(examResult.exam)

        // The prefix depends on the counts: one answer with 2 options, one answer with more than
        // 2, or several answers with more than 2; several answers with 2 options get no prefix.
        // Then position 0 in a 10-question exam appends 1/10.
        binding.serialText.text = "${StringBuilder().apply {
            val question = examResult.exam.questions[position]
            val ansSize = question.answers.size
            val optSize = question.options.size
            if (ansSize == 1 && optSize == 2) {
                append(Strings.get(""))
            } else if (ansSize == 1 && optSize > 2) {
                append(Strings.get(""))
            } else if (ansSize > 1 && optSize > 2) {
                append(Strings.get(""))
            }
            append("第${position + 1}/${examResult.exam.questions.size}题")
        }}"
        binding.questionText.text = examResult.exam.questions[position].question
        binding.answerText.isGone = true
        var correctAnswers = ""
        correctAnswers += examResult.exam.questions[position].answers.joinToString(Strings.get("")) {
            StringBuilder().apply {
                val options = examResult.exam.questions[position].options
                // Each correct answer is looked up among the options' first elements, so an answer
                // equal to the third option's key gives index 2, which prints C for Letter and 3
                // for Number.
                val index = options.map { it.first }.indexOf(it)
                when (examResult.exam.questions[position].serialType) {
                    OptionSerialType.Letter -> {
                        append('A' + index)
                    }
                    OptionSerialType.Number -> {
                        append("${index + 1}")
                    }
                }
            }.toString()
        }
        binding.answerText.text = Strings.get("") + correctAnswers

        // One tap calls both toggleStar, under the Wrong or Star action, and toggleFavorite with
        // the title type, so both records change together.
        binding.starIcon.setOnClickListener {
            viewModel.toggleStar(
                examResult.exam.examType,
                if(examResult.exam.examAction == ExamAction.Wrong) ExamAction.Wrong else ExamAction.Star,
                examResult.exam.questions[position]
            )
            viewModel.toggleFavorite(this, examResult.exam.questions[position], titleType)
        }

        // This seeds starredData for the current question text, so the observer below draws the
        // right star state.
        viewModel.refreshStarred(
            examResult.exam.examType,
            if(examResult.exam.examAction == ExamAction.Wrong) ExamAction.Wrong else ExamAction.Star,
            examResult.exam.questions[position].question
        )

        // The image view is cleared before the question's imageUrl is loaded into it.
        ImageLoader.forView(binding.picImage).clear(binding.picImage)
        ImageLoader.forView(binding.picImage).load(examResult.exam.questions[position].imageUrl).into(binding.picImage)

        val currentAnswers = viewModel.currentIndexData.value ?: 0
        viewModel.answersData.value?.get(position)?.associate { it to it }
        // The answer text starts hidden, and from here on the sheetVisibleData observer alone
        // decides whether it shows.
        viewModel.hideSheet()

        viewModel.sheetVisibleData.observe(this) {
            binding.answerText.isVisible = it
        }

        viewModel.starredData.observe(this) {
            // In Wrong mode the state shows only as opacity, 1.0 or 0.5; other modes keep full
            // opacity and switch between two tint colors.
            if (examResult.exam.examAction == ExamAction.Wrong) {
                binding.starIcon.setColorFilter(0)
                binding.starIcon.alpha = if (it) 1.0f else 0.5f
            } else {
                binding.starIcon.alpha = 1.0f
                binding.starIcon.setColorFilter(
                    if (it) Color.parseColor(Strings.get(""))
                    else Color.parseColor(Strings.get(""))
                )
            }
        }
    }

    /**
     * Lazy, because the adapter needs viewData and examResult, which exist only after initData has
     * read the Intent.
     */
    private val detailAdapterLazy = lazy {
        ExamDetailAdapter(viewData, examResult.answered)
    }

    private val detailAdapter by detailAdapterLazy

    override fun inflateBinding(): EducationActivityExamDetailedBinding {
        return EducationActivityExamDetailedBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * The four extras are written under the keys that initData reads back, and titleType may
         * be null, in which case the page uses None.
         */
        fun Context.start(exmResult: ExamResult, viewData: BaseJsonViewData, position: Int, titleType: TitleType? = null) {
            val intent = Intent(this, ExamDetailedActivity::class.java)
            intent.putExtra(Strings.get(""), exmResult)
            intent.putExtra(Strings.get(""), viewData)
            intent.putExtra(Strings.get(""), position)
            intent.putExtra(Strings.get(""), titleType)
            startActivity(intent)
        }

        /**
         * On the JVM this function and the extension above would share the same signature, so the
         * JvmName gives it a different name.
         */
        @JvmName("startWith")
        fun start(context: Context, exmResult: ExamResult, viewData: BaseJsonViewData, position: Int, titleType: TitleType? = null) = context.start(exmResult, viewData, position, titleType)
    }
}
