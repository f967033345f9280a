/*
 * Shows three image buttons that open a step-music exam built from saved history, starred or
 * wrong-answer records. Its data comes from JSON passed to setDataJson, which must run before
 * initView because loadCounts reads the lateinit examData. Each click reads records for
 * ExamType.StepMusic from ExamDao inside a coroutine and copies them into ExamTableData rows. It
 * then builds an Exam from those rows and passes it, with the same examData, to ExamActivity.
 */
package com.torrerix.education.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.ExamActivity
import com.torrerix.education.data.Exam
import com.torrerix.education.data.ExamAction
import com.torrerix.education.data.ExamQuestion
import com.torrerix.education.data.ExamTableData
import com.torrerix.education.data.ExamType
import com.torrerix.education.data.StepMusicExmViewData
import com.torrerix.education.databinding.EducationViewMusicExam1Binding
import com.torrerix.education.db.exam.ExamDao
import com.torrerix.education.db.exam.ExamDatabase
import kotlinx.coroutines.launch
import unnamed.ImageLoader
import unnamed.o00oO8oou3007bjcy

class MusicExamView1 @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : JsonBaseView(context, attr) {

    /**
     * Set only by setDataJson; reading it earlier throws UninitializedPropertyAccessException. The
     * same object is forwarded to ExamActivity on every click.
     */
    private lateinit var examData: StepMusicExmViewData
    /**
     * Inflated without a parent, so its root joins this view only when initView adds it.
     */
    private val binding = EducationViewMusicExam1Binding.inflate(LayoutInflater.from(context))

    /**
     * Lazy, so the database is opened on the first click rather than when the view is built.
     */
    private val dao: ExamDao by lazy { ExamDatabase.getDatabase(context).getExamDao() }

    /**
     * The root is attached and listeners are set before images load, and loading needs examData
     * already parsed.
     */
    override fun initView() {
        addView(binding.root)
        bindClickListeners()
        loadCounts()
    }

    /**
     * Replaces any earlier data, and Gson throws here on malformed JSON. The other JSON and
     * lifecycle hooks do nothing.
     */
    override fun setDataJson(dataJson: String) {
        examData = Gson().fromJson(dataJson, StepMusicExmViewData::class.java)

    }

    override fun setDataListJson(dataListJson: String) {}

    override fun setViewJson(viewJson: String) {}

    override fun onViewResume() {}

    override fun onViewPause() {}

    override fun onViewDestroy() {}

    /**
     * Despite the name, this only loads one image per button from the sources held in examData,
     * and reads no counts.
     */
    private fun loadCounts() {
        ImageLoader.with(context).load(examData.history).into(binding.history)
        ImageLoader.with(context).load(examData.collect).into(binding.collect)
        ImageLoader.with(context).load(examData.mistakes).into(binding.mistakes)
    }

    private fun bindClickListeners() {


        binding.history.setOnClickListener {
            // If one question has both a Note and a Wrong record, the sort puts Wrong first and
            // distinctBy keeps it, so each question appears once. sortedBy is stable, so records
            // inside each group keep the order the DAO returned.
            lifecycleScope.launch {
                // Entries that are not notes sort first, so they win when questions repeat
                val notes =
                    dao.queryNotesByType(ExamType.StepMusic).sortedBy { it.action == ExamAction.Note }
                        .distinctBy { it.question }


                val tableList = notes.map {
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

                // Questions are rebuilt from each row's answers, options and image, with shuffle,
                // starring and tips enabled. An empty query still opens ExamActivity, but with no
                // questions.
                val exam = Exam(
                    title = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),
                    examType = ExamType.StepMusic,
                    examAction = ExamAction.Note,
                    questions = tableList.map {
                        ExamQuestion(it.question, it.answers, it.options, it.imageUrl)
                    },
                    shuffle = true,
                    canStar = true,
                    canTip = true
                )

                ExamActivity.start(
                    context, exam, examData
                )

            }
        }

        binding.collect.setOnClickListener {
            lifecycleScope.launch {
                // Only records saved with the Star action are used, in DAO order and without the
                // history list's dedup, so a question stored twice appears twice.
                val entities = dao.queryExamsByTypeAndAction(ExamType.StepMusic, ExamAction.Star)
                val tableList = entities.map { entity ->
                    ExamTableData(
                        id = entity.id,
                        type = entity.type,
                        action = entity.action,
                        question = entity.question,
                        answer = entity.answer,
                        option = entity.option,
                        imageUrl = entity.imageUrl,
                        createdAt = entity.createdAt
                    )
                }

                val exam = Exam(
                    title = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),
                    examType = ExamType.StepMusic,
                    examAction = ExamAction.Star,
                    questions = tableList.map { entity ->
                        ExamQuestion(entity.question, entity.answers, entity.options, entity.imageUrl)
                    },
                    shuffle = true,
                    canStar = true,
                    canTip = true
                )

                ExamActivity.start(
                    context, exam, examData
                )
            }
        }

        binding.mistakes.setOnClickListener {
            lifecycleScope.launch {
                // This follows the same flow as the starred list, but reads Wrong records and tags
                // the Exam with ExamAction.Wrong.
                val entities = dao.queryExamsByTypeAndAction(ExamType.StepMusic, ExamAction.Wrong)
                val tableList = entities.map { entity ->
                    ExamTableData(
                        id = entity.id,
                        type = entity.type,
                        action = entity.action,
                        question = entity.question,
                        answer = entity.answer,
                        option = entity.option,
                        imageUrl = entity.imageUrl,
                        createdAt = entity.createdAt
                    )
                }

                val exam = Exam(
                    title = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),
                    examType = ExamType.StepMusic,
                    examAction = ExamAction.Wrong,
                    questions = tableList.map { entity ->
                        ExamQuestion(entity.question, entity.answers, entity.options, entity.imageUrl)
                    },
                    shuffle = true,
                    canStar = true,
                    canTip = true
                )

                ExamActivity.start(
                    context, exam, examData
                )
            }
        }
    }

}
