/*
 * Shows a list of five exercise groups and a progress panel for the SpringCloud exam type, and
 * opens an exam for the group that is tapped. initView wires the recycler, starts loading the
 * exercise list through a LiveData observed by this view, and applies the theme from data. When
 * the list arrives, groupExercises cuts it into pages keyed 0 to 4 and fills the adapter, so a
 * row's position doubles as the page key in onItemClick. Each onViewResume recounts progress from
 * the exam database on the IO dispatcher and writes the figures back on the main thread.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.ExamActivity
import com.torrerix.education.adapter.SpringCloudExerciseAdapter
import com.torrerix.education.data.Exam
import com.torrerix.education.data.ExamAction
import com.torrerix.education.data.ExamQuestion
import com.torrerix.education.data.ExamType
import com.torrerix.education.data.OptionSerialType
import com.torrerix.education.data.SpringCloudExerciseData
import com.torrerix.education.data.SpringCloudListData
import com.torrerix.education.databinding.EducationViewSpringCloudExercisesBinding
import com.torrerix.education.db.exam.ExamDatabase
import com.torrerix.education.viewmodel.JsonEducationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActionGuard
import unnamed.JsonViewStyler
import unnamed.StringDecoder

class SpringCloudExercisesView : JsonBaseView {
    constructor(context: Context) : this(context, null)
    /**
     * Property initializers run before this body, so binding is already inflated when its root is
     * added.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        addView(binding.root)
    }

    val binding = EducationViewSpringCloudExercisesBinding.inflate(LayoutInflater.from(context))
    private var exercises = listOf<SpringCloudExerciseData>()
    private val exercisesByPage = linkedMapOf<Int, List<SpringCloudExerciseData>>()
    private val adapter = SpringCloudExerciseAdapter()
    private var listData = listOf<SpringCloudListData>()
    /**
     * Lazily created on first use, which happens inside the IO coroutine of updateProgress.
     */
    private val dao by lazy { ExamDatabase.getDatabase(context).getExamDao() }

    private fun setupView() {
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun loadExercises() {
        val viewModel = JsonEducationViewModel()
        // Observing with this view as the lifecycle owner means results only reach
        // onExercisesLoaded while the view's lifecycle is active.
        viewModel.springCloudExerciseList.observe(this) {
            onExercisesLoaded(it)
        }
        JsonEducationViewModel().requestSplitData(
            StringDecoder.decode(""), 1, 1000, SpringCloudExerciseData::class.java, viewModel.springCloudExerciseList
        )
    }

    // Splits the exercises into five pages of 50, 49, 50, 50 and the rest
    private fun groupExercises() {
        // take and drop stop at the list end, so a short list leaves the later pages empty instead
        // of failing; with 120 exercises, pages hold 50, 49, 21, 0 and 0.
        var temp = exercises

        exercisesByPage[0] = temp.take(50).toList().also {
            temp = temp.drop(50).toList()
        }
        exercisesByPage[1] = temp.take(49).toList().also {
            temp = temp.drop(49).toList()
        }
        exercisesByPage[2] = temp.take(50).toList().also {
            temp = temp.drop(50).toList()
        }
        exercisesByPage[3] = temp.take(50).toList().also {
            temp = temp.drop(50).toList()
        }
        exercisesByPage[4] = temp.toList()

        // Row order matches the page keys, so adapter position n shows and opens
        // exercisesByPage[n]; the third text reports the page size, such as 共50题.
        listData = listOf(
            SpringCloudListData(StringDecoder.decode(""), StringDecoder.decode(""), "共${exercisesByPage[0]?.size}题"),
            SpringCloudListData(StringDecoder.decode(""), StringDecoder.decode(""), "共${exercisesByPage[1]?.size}题"),
            SpringCloudListData(StringDecoder.decode(""), StringDecoder.decode(""), "共${exercisesByPage[2]?.size}题"),
            SpringCloudListData(StringDecoder.decode(""), StringDecoder.decode(""), "共${exercisesByPage[3]?.size}题"),
            SpringCloudListData(StringDecoder.decode(""), StringDecoder.decode(""), "共${exercisesByPage[4]?.size}题"),
        )
        adapter.setList(listData)
    }

    private fun applyTheme() {
        // Color.parseColor throws IllegalArgumentException when themeColor is not a colour string
        // it understands.
        adapter.setColor(Color.parseColor(data.themeColor))
        JsonViewStyler.applyStyle(data, binding.topLayout)
    }


    private fun onExercisesLoaded(list: List<SpringCloudExerciseData>) {
        exercises = list
        groupExercises()
    }

    private fun updateProgress() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Distinct by question, so answering the same question again does not raise the
            // completed count.
            val exams = dao.queryExamsByType(ExamType.SpringCloud)
                .distinctBy { it.question }
            val wrongExams = dao.queryExamsByTypeAndAction(ExamType.SpringCloud, ExamAction.Wrong)
            // Today's notes are found by comparing CalendarUtil.toDay of each createdAt with that
            // of the current time.
            val todayExams = dao.queryNotesByType(ExamType.SpringCloud).filter {
                CalendarUtil.toDay(it.createdAt) == CalendarUtil.toDay(System.currentTimeMillis())
            }
            val todayWrongExams = dao.queryNotesByTypeAndAction(ExamType.SpringCloud, ExamAction.Wrong).filter {
                CalendarUtil.toDay(it.createdAt) == CalendarUtil.toDay(System.currentTimeMillis())
            }
            // View fields may only be touched on the main thread, hence the switch before writing
            // text and progress.
            withContext(Dispatchers.Main) {
                val completed = exams.size
                val total = 249
                val wrong = todayWrongExams.size
                val today = todayExams.size
                binding.count.text = today.toString()
                binding.correctCount.text = (today - wrong).toString()
                // With 10 answered today and 3 wrong this shows 7 and 70%; with none today 0/0f is
                // NaN, whose toInt is 0, so it shows 0%.
                binding.correctWeightCount.text = (((today - wrong) / today.toFloat()) * 100).toInt().toString() + "%"

                // Completion is measured against a fixed 249; 83 distinct questions gives 0.333
                // and the text 33%.
                val completedPercentage = completed / total.toFloat()
                // Uses all-time wrong answers against all distinct completed questions; zero
                // completed yields NaN, shown as 0% and reset to 0f for the bar.
                val correctPercentage = (completed - wrongExams.size) / completed.toFloat()
                binding.numberWeight.text = (completedPercentage * 100).toInt().toString() + "%"
                binding.correctWeight.text = (correctPercentage * 100).toInt().toString() + "%"
                binding.numberProgress.progress = if (completedPercentage.isNaN()) 0f else completedPercentage
                binding.correctProgress.progress = if (correctPercentage.isNaN()) 0f else correctPercentage
            }
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ActionGuard.execute({
            // Position is used directly as the page key; a missing page gives null and then an
            // exam with no questions.
            val clicked = exercisesByPage[position]
            println(clicked)
            // Every option is paired with null, and each question is worth 2.0 and shuffles its
            // options with letter labels, while the exam keeps question order.
            val examQuestions = clicked?.map { springCloudExerciseData ->
                ExamQuestion(
                    question = springCloudExerciseData.question,
                    answers = springCloudExerciseData.answers,
                    options = springCloudExerciseData.options.map { value ->
                        value to null
                    },
                    imageUrl = springCloudExerciseData.imgUrl,
                    score = 2.0,
                    shuffle = true,
                    serialType = OptionSerialType.Letter
                )
            }

            val exam = Exam(
                title = listData[position].title,
                examType = ExamType.SpringCloud,
                examAction = ExamAction.Answer,
                questions = examQuestions ?: arrayListOf(),
                shuffle = false,
                canStar = false,
                canTip = true
            )
            // Passes the current data along with the exam, so the exam screen receives the same
            // view data used for theming here.
            ExamActivity.start(context, exam, data)
        }, {})
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun onViewResume() {
        updateProgress()
    }

    override fun initView() {
        setupView()
        loadExercises()
        applyTheme()
    }

    override fun setViewJson(viewJson: String) {

    }

    var data: BaseJsonViewData = BaseJsonViewData()
    /**
     * A blank string keeps the previous value, which starts as a default BaseJsonViewData;
     * otherwise Gson replaces it entirely.
     */
    override fun setDataJson(dataJson: String) {
        if (!dataJson.isBlank()) {
            data = Gson().fromJson(dataJson, BaseJsonViewData::class.java)
        }
    }

    override fun onViewPause() {

    }

    override fun onViewDestroy() {

    }
}
