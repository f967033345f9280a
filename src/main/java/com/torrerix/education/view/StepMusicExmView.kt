/*
 * Runs the step music practice screen. It inflates a layout, shows header images from JSON data,
 * and offers four entry points, each building an Exam and opening ExamActivity with it. The random
 * test draws from a question list loaded through JsonEducationViewModel. The wrong, starred and
 * note sessions read saved records from the exam database inside lifecycleScope. stepMusicData is
 * parsed in setDataJson and used by the image loading and every launch, so it must be set before
 * initView or any click, and each resume recomputes answer statistics off the main thread.
 */
package com.torrerix.education.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.ExamActivity
import com.torrerix.education.data.Exam
import com.torrerix.education.data.ExamAction
import com.torrerix.education.data.ExamQuestion
import com.torrerix.education.data.ExamTableData
import com.torrerix.education.data.ExamType
import com.torrerix.education.data.OptionSerialType
import com.torrerix.education.data.StepMusicExmQueData
import com.torrerix.education.data.StepMusicExmViewData
import com.torrerix.education.databinding.EducationViewStepMusicExmBinding
import com.torrerix.education.db.exam.ExamDao
import com.torrerix.education.db.exam.ExamDatabase
import com.torrerix.education.viewmodel.JsonEducationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random
import unnamed.ImageLoader
import unnamed.OptionFactory
import unnamed.StepMusicExmStatusBinder
import unnamed.StringDecoder

class StepMusicExmView(context: Context, attrs: AttributeSet? = null) :
    JsonBaseView(context, attrs) {

    /**
     * Inflated without a parent, so its content only appears once initView adds the root to this
     * view.
     */
    private val binding = EducationViewStepMusicExmBinding.inflate(LayoutInflater.from(context))
    /**
     * Lazy, so the database is first opened on the first query rather than when the view is
     * constructed.
     */
    private val dao: ExamDao by lazy { ExamDatabase.getDatabase(context).getExamDao() }
    /**
     * Starts empty and is replaced as a whole on each LiveData emission; until the first one
     * arrives, onRandomClick builds an exam with zero questions.
     */
    private var questions: List<StepMusicExmQueData> = ArrayList()
    /**
     * Reading this before setDataJson has run throws UninitializedPropertyAccessException, which
     * covers loadStatusImages and every exam launch.
     */
    private lateinit var stepMusicData: StepMusicExmViewData

    constructor(context: Context) : this(context, null)

    /**
     * The history, collect, mistakes and toExm views open the note, starred, wrong and random
     * sessions respectively.
     */
    private fun bindClickListeners() {
        binding.history.setOnClickListener { onNoteClick(it) }
        binding.collect.setOnClickListener { onCollectClick(it) }
        binding.mistakes.setOnClickListener { onWrongClick(it) }
        binding.toExm.setOnClickListener { onRandomClick(it) }
    }

    private fun loadQuestions() {
        val viewModel = JsonEducationViewModel()
        // The observer is tied to this view's lifecycle and overwrites the whole list on each
        // emission.
        viewModel.stepMusicExmQueList.observe(this) { questions = it }
        // A second view model instance issues the request but is handed the first instance's
        // stepMusicExmQueList, so the result reaches the observer registered above.
        JsonEducationViewModel().requestSplitData(StringDecoder.decode(""), 1, 1000,
            StepMusicExmQueData::class.java, viewModel.stepMusicExmQueList)
    }

    private fun onRandomClick(v: View) {

        // Used only as a set of already drawn indices; the stored values are never read.
        val indexMap = mutableMapOf<Int, Int>()
        val queues = mutableListOf<StepMusicExmQueData>()

        // Pick 50 distinct random questions, or all when there are fewer
        while (queues.size != minOf(50, questions.size)) {
            // A repeated draw just loops again. With 200 questions this stops after 50 distinct
            // picks, and with 30 it collects all 30 in random order.
            val index = (0 until questions.size).random(Random)
            if (indexMap.containsKey(index)) continue
            queues.add(questions[index])
            indexMap[index] = 0
        }

        val exam = Exam(
                title = StringDecoder.decode(""),
                examType = ExamType.StepMusic, examAction = ExamAction.Answer,
                questions = queues.map {
                    // Each question has a single correct answer and is worth 2.0, so a full
                    // 50-question paper totals 100 points.
                    ExamQuestion(
                            question = it.question,
                            answers = listOf(it.answer),
                            options = it.options.map { m ->
                                OptionFactory.create(m, null)
                            },
                            imageUrl = it.imgUrl,
                            score = 2.0,
                            shuffle = true,
                            serialType = OptionSerialType.Letter
                    )
                },
                canStar = true,
                shuffle = true,
                canTip = true
        )

        // stepMusicData goes along with the exam, so it must already be parsed here.
        ExamActivity.start(context, exam, stepMusicData)
    }

    private fun onWrongClick(v: View) {
        // Launched in lifecycleScope, so the query and the activity start are cancelled if this
        // view's lifecycle ends first.
        lifecycleScope.launch {
            val list = dao.queryExamsByTypeAndAction(
                    ExamType.StepMusic,
                    ExamAction.Wrong
            ).map {
                ExamTableData(
                        id = it.id,
                        type = it.type,
                        action = it.action,
                        question = it.question,
                        answer = it.answer,
                        option = it.option,
                        imageUrl = it.imageUrl,
                        createdAt = it.createdAt
                )
            }

            // Unlike the random paper, no score, shuffle flag or serial type is passed per
            // question, so the ExamQuestion defaults apply. If there are no wrong records, an
            // empty exam still opens.
            val exam = Exam(
                    title = StringDecoder.decode(""),
                    examType = ExamType.StepMusic,
                    examAction = ExamAction.Wrong,
                    questions = list.map {
                        ExamQuestion(
                                question = it.question,
                                answers = it.answers,
                                options = it.options,
                                imageUrl = it.imageUrl
                        )
                    },
                    canStar = true,
                    shuffle = true,
                    canTip = true
            )

            ExamActivity.start(context, exam, stepMusicData)
        }
    }

    /**
     * Mirrors onWrongClick but loads ExamAction.Star records, so the session opens in starred
     * mode.
     */
    private fun onCollectClick(v: View) {
        lifecycleScope.launch {
            val list = dao.queryExamsByTypeAndAction(
                    ExamType.StepMusic,
                    ExamAction.Star
            ).map {
                ExamTableData(
                        id = it.id,
                        type = it.type,
                        action = it.action,
                        question = it.question,
                        answer = it.answer,
                        option = it.option,
                        imageUrl = it.imageUrl,
                        createdAt = it.createdAt
                )
            }

            val exam = Exam(
                    title = StringDecoder.decode(""),
                    examType = ExamType.StepMusic,
                    examAction = ExamAction.Star,
                    questions = list.map {
                        ExamQuestion(
                                question = it.question,
                                answers = it.answers,
                                options = it.options,
                                imageUrl = it.imageUrl
                        )
                    },
                    canStar = true,
                    shuffle = true,
                    canTip = true
            )

            ExamActivity.start(context, exam, stepMusicData)
        }
    }

    /**
     * For example, if one question has both a Wrong record and a Note record, the Wrong one is
     * kept because false sorts before true and the sort is stable.
     */
    private fun onNoteClick(v: View) {
        lifecycleScope.launch {
            // Non-note records sort first, so distinctBy keeps them over note duplicates
            val list = dao.queryNotesByType(ExamType.StepMusic)
                .sortedBy { it.action == ExamAction.Note }
                .distinctBy { it.question }
                .map {
            ExamTableData(
                    id = it.id,
                    type = it.type,
                    action = it.action,
                    question = it.question,
                    answer = it.answer,
                    option = it.option,
                    imageUrl = it.imageUrl,
                    createdAt = it.createdAt
            )
        }

            val exam = Exam(
                    title = StringDecoder.decode(""),
                    examType = ExamType.StepMusic,
                    examAction = ExamAction.Note,
                    questions = list.map {
                        ExamQuestion(
                                question = it.question,
                                answers = it.answers,
                                options = it.options,
                                imageUrl = it.imageUrl
                        )
                    },
                    canStar = true,
                    shuffle = true,
                    canTip = true
            )

            ExamActivity.start(context, exam, stepMusicData)
        }
    }

    /**
     * Reads stepMusicData, so it requires setDataJson to have run before initView.
     */
    private fun loadStatusImages() {
        ImageLoader.with(context).load(stepMusicData.history).into(binding.history)
        ImageLoader.with(context).load(stepMusicData.collect).into(binding.collect)
        ImageLoader.with(context).load(stepMusicData.mistakes).into(binding.mistakes)
        StepMusicExmStatusBinder.bind(stepMusicData, binding.topLayout)
    }

    /**
     * The root is added first so the bound views are attached. Questions start loading before the
     * listeners exist, but a fast tap can still see an empty list.
     */
    override fun initView() {
        addView(binding.root)
        loadQuestions()
        bindClickListeners()
        loadStatusImages()
    }

    private fun paintView() {
        // The database queries run on the IO dispatcher, and only the final view updates switch
        // back to the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val type = ExamType.StepMusic
            val list = dao.queryNotesByType(type).toMutableList()
            val errors = dao.queryNotesByTypeAndAction(type, ExamAction.Wrong)

            // Keeps records whose createdAt falls on the same CalendarUtil.dayOf value as the
            // current time.
            val todayNotes = dao.queryNotesByType(type).filter {
                CalendarUtil.dayOf(it.createdAt) == CalendarUtil.dayOf(System.currentTimeMillis())
            }

            val todayErrors =
                dao.queryNotesByTypeAndAction(type, ExamAction.Wrong).filter {
                    CalendarUtil.dayOf(it.createdAt) == CalendarUtil.dayOf(System.currentTimeMillis())
                }

            // For example, 118 records with 20 wrong give an overall count of 118 with 98 correct.
            val wholeWholeNumber = list.size
            val wholeWholeCorrectNumber = list.size - errors.size

            val wholeNumber = todayNotes.size
            val wholeCorrectNumber = todayNotes.size - todayErrors.size

            // For example, 10 records today with 3 wrong gives 0.7, shown as 70%. With no records
            // today this is 0/0, which is NaN, and NaN.toInt() is 0, so the text reads 0%.
            val correctNumberWeight = wholeCorrectNumber.toFloat() / wholeNumber
            // Fraction of a fixed total of 472
            val numberWeight = wholeWholeNumber.toFloat() / 472
            // 118 records with 98 correct gives about 0.83. With no records at all, this is NaN.
            val wholeCorrectNumberWeight = wholeWholeCorrectNumber.toFloat() / wholeWholeNumber

            val textWholeNumber = wholeNumber
            val textWholeCorrectNumber = wholeCorrectNumber

            // The text and progress views are only touched here, on the main thread.
            withContext(Dispatchers.Main) {
                binding.count.text = textWholeNumber.toString()
                binding.correctCount.text = textWholeCorrectNumber.toString()
                binding.correctWeightCount.text = "${(correctNumberWeight * 100).toInt()}%"
                binding.numberWeight.text = "${(numberWeight * 100).toInt()}%"
                binding.correctWeight.text = "${(wholeCorrectNumberWeight * 100).toInt()}%"
                binding.numberProgress.progress = if (!numberWeight.isNaN()) numberWeight else 0F
                // The NaN produced by 0/0 is replaced with 0 so the progress bar gets a number.
                binding.correctProgress.progress =
                    if (!wholeCorrectNumberWeight.isNaN()) wholeCorrectNumberWeight else 0F
            }
        }
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        // Gson fills the fields from the JSON, and the result is used later by loadStatusImages
        // and every exam launch.
        stepMusicData = Gson().fromJson(dataJson, StepMusicExmViewData::class.java)
    }

    override fun onViewPause() {

    }

    override fun onViewResume() {
        // Statistics are recomputed on each resume, so results saved in ExamActivity show up when
        // the user returns.
        paintView()
    }

    override fun onViewDestroy() {

    }
}
