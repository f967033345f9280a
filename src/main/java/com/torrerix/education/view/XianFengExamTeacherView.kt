/*
 * Builds a teacher exam screen from the JSON passed to setDataJson, which must run before initView
 * because setupView reads the lateinit answerData at once. setupView reads six asset files, parses
 * each into an Exam and shows them in a one-column list whose button opens ExamActivity. It also
 * gives each child of historyContainer a click handler that loads saved note, starred or wrong
 * records from the exam database and opens them as one Exam. answerData supplies the background
 * image, theme colour, detail flag and which history entries are visible.
 */
package com.torrerix.education.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.R
import com.torrerix.education.activity.ExamActivity
import com.torrerix.education.adapter.BindingAdapter
import com.torrerix.education.data.AnswerViewData
import com.torrerix.education.data.Exam
import com.torrerix.education.data.ExamAction
import com.torrerix.education.data.ExamQuestion
import com.torrerix.education.data.ExamTableData
import com.torrerix.education.data.ExamType
import com.torrerix.education.data.JsonExamQuestion
import com.torrerix.education.data.TitleType
import com.torrerix.education.databinding.EducationItemXianFengExamComputerBinding
import com.torrerix.education.databinding.EducationViewXianFengExamTeacherBinding
import com.torrerix.education.db.exam.ExamDao
import com.torrerix.education.db.exam.ExamDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.StringDecoder
import unnamed.setSingleClickable

@SuppressLint("")
class XianFengExamTeacherView : JsonBaseView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The activity is fetched while the view is being constructed, but inflation waits until
     * binding is first read in initView.
     */
    private val bindingLazy = getFragmentActivity().let { activity ->
        lazy { EducationViewXianFengExamTeacherBinding.inflate(LayoutInflater.from(activity)) }
    }
    private val binding get() = bindingLazy.value

    /**
     * The database is only opened on the first dao access, which happens inside a history click
     * handler.
     */
    private val daoLazy = lazy { ExamDatabase.getDatabase(context).getExamDao() }
    private val dao get() = daoLazy.value

    private val gson = Gson()

    /**
     * Each row shows the exam title and its question count, and its button starts ExamActivity
     * with that row's exam and TitleType. The button background is the theme colour at alpha 25 of
     * 255 (about 10%), and the text uses the full colour. parseColor throws on a colour string it
     * can't read, and isDetail!! throws if the flag is null.
     */
    private val adapterLazy = lazy {
        BindingAdapter<Item, EducationItemXianFengExamComputerBinding>({
            EducationItemXianFengExamComputerBinding.inflate(it)
        }, { binding, data, _ ->
            binding.icon.setImageResource(data.icon)
            binding.title.text = data.exam.title
            // Only the number is shown, so a 30-question exam displays "30".
            binding.subtitle.text = "${data.exam.questions.size}"
            binding.toAnswer.setOnClickListener {
                ExamActivity.start(context, data.exam, answerData, data.type, answerData.isDetail!!)
            }
            val color = Color.parseColor(answerData.themeColor)
            binding.toAnswer.setBackgroundColor(ColorUtils.setAlphaComponent(color, 25))
            binding.toAnswer.setTextColor(color)
        })
    }
    private val adapter get() = adapterLazy.value

    private lateinit var answerData: AnswerViewData

    override fun initView() {
        addView(binding.root)
        setupView()
    }

    override fun setViewJson(viewJson: String) {
    }

    /**
     * answerData is lateinit, so this must come before initView or setupView throws
     * UninitializedPropertyAccessException.
     */
    override fun setDataJson(dataJson: String) {
        answerData = gson.fromJson(dataJson, AnswerViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun onViewResume() {
    }

    override fun onViewPause() {
    }

    override fun onViewDestroy() {
    }

    private fun setupView() {
        setBackgroundColor(Color.TRANSPARENT)
        GlideUtils.loadBackground(answerData.bgImgUrl, binding.root)

        // lifecycleScope runs on the main dispatcher, so the asset reading and parsing below
        // happen on the main thread once the lifecycle reaches CREATED.
        lifecycleScope.launchWhenCreated {
            var type = TitleType.None
            // Position in this list decides each exam's title and TitleType in the loop below.
            val subTypes = listOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
            )
            val items = ArrayList<Item>(subTypes.size)
            subTypes.forEachIndexed { index, it ->
                val icon = R.drawable.ic_answer
                val title = when (index) {
                    0 -> StringDecoder.decode("")
                    1 -> StringDecoder.decode("")
                    2 -> StringDecoder.decode("")
                    3 -> StringDecoder.decode("")
                    4 -> StringDecoder.decode("")
                    else -> StringDecoder.decode("")
                }
                val type = ExamType.Teacher
                val action = ExamAction.Answer
                // The whole asset is read into memory; a missing file makes open throw and ends
                // this coroutine before the list is filled.
                val buffers = context.assets.open(it).use { stream -> stream.readBytes() }
                val json = String(buffers)
                val obj = gson.fromJson<List<JsonExamQuestion>>(json, object : TypeToken<List<JsonExamQuestion>>() {}.type)
                // Every option is paired with null as its second value before it goes into
                // ExamQuestion.
                val questions = obj.map {
                    val options = it.options.map { option ->
                        option to null
                    }
                    ExamQuestion(it.question, it.answers, options, it.imgUrl)
                }
                val exam = Exam(title, type, action, questions, true, true)
                // Maps position to level: for example index 3 gives KnowledgePrimary, and index 5
                // falls through to KnowledgeMiddle.
                val titleType = when (index) {
                    0 -> TitleType.QualityKindergarten
                    1 -> TitleType.KnowledgeKindergarten
                    2 -> TitleType.QualityPrimary
                    3 -> TitleType.KnowledgePrimary
                    4 -> TitleType.QualityMiddle
                    else -> TitleType.KnowledgeMiddle
                }
                items.add(Item(icon, exam, titleType))
            }

            withContext(Dispatchers.Main) {
                // The action depends on the child's position: index 0 opens notes, index 1 starred
                // records, and any later index wrong records.
                binding.historyContainer.children.forEachIndexed { index, it ->
                    it.setSingleClickable {
                        // begin() is called before the query and complete() after
                        // ExamActivity.start, so the two bracket the database work.
                        begin()
                        lifecycleScope.launch {
                            val data = if (index == 0) {
                                // Sorting on a Boolean puts non-Star records first, and distinctBy
                                // keeps the first record for each question. For example, [Star q1,
                                // Note q1, Note q2] becomes [Note q1, Note q2], so a question that
                                // also has a non-Star record keeps that one.
                                dao.queryNotesByType(ExamType.Teacher).sortedBy {
                                    it.action == ExamAction.Star
                                }.distinctBy { it2 ->
                                    it2.question
                                }.map {
                                    ExamTableData(
                                        it.id, it.type, it.action, it.question,
                                        it.answer, it.option,
                                        it.imageUrl, it.createdAt
                                    )
                                }
                            } else {
                                (if (index == 1) {
                                    // These two queries return records already filtered by action,
                                    // so unlike the notes branch no de-duplication is applied.
                                    dao.queryExamsByTypeAndAction(ExamType.Teacher, ExamAction.Star)
                                } else {
                                    dao.queryExamsByTypeAndAction(ExamType.Teacher, ExamAction.Wrong)
                                }).map {
                                    ExamTableData(
                                        it.id, it.type, it.action, it.question,
                                        it.answer, it.option,
                                        it.imageUrl, it.createdAt
                                    )
                                }
                            }
                            val questions = data.map { it2 ->
                                ExamQuestion(
                                    it2.question, it2.answers, it2.options, it2.imageUrl
                                )
                            }
                            val title = when (index) {
                                0 -> StringDecoder.decode("")
                                1 -> StringDecoder.decode("")
                                else -> StringDecoder.decode("")
                            }
                            // The exam's action matches the branch that loaded its records: Note,
                            // Star or Wrong.
                            val exam = Exam(title, ExamType.Teacher, when (index) {
                                0 -> ExamAction.Note
                                1 -> ExamAction.Star
                                else -> ExamAction.Wrong
                            }, questions, true, true)
                            // This reuses the asset list's index-to-level table with the history
                            // child's position, so the second child yields KnowledgeKindergarten.
                            type = when (index) {
                                0 -> TitleType.QualityKindergarten
                                1 -> TitleType.KnowledgeKindergarten
                                2 -> TitleType.QualityPrimary
                                3 -> TitleType.KnowledgePrimary
                                4 -> TitleType.QualityMiddle
                                else -> TitleType.KnowledgeMiddle
                            }
                            ExamActivity.start(context, exam, answerData, type, answerData.isDetail!!)
                            complete()
                        }
                    }
                }

                // A staggered grid with one span lays the rows out as a single vertical column.
                binding.list.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                binding.list.adapter = adapter
                // Rows are handed to the adapter only after all six assets have been parsed.
                adapter.setItems(items)
            }
        }

        // These visibility flags are applied at once, and do not wait for the coroutine above to
        // finish loading.
        binding.note.visibility = if (answerData.hasNote) View.VISIBLE else View.GONE
        binding.star.visibility = if (answerData.hasStar) View.VISIBLE else View.GONE
        binding.wrong.visibility = if (answerData.hasWrong) View.VISIBLE else View.GONE
    }

    /**
     * One row of the exam list: the drawable shown, the parsed exam, and the TitleType passed on
     * to ExamActivity.
     */
    data class Item(
        @DrawableRes val icon: Int,
        val exam: Exam,
        val type: TitleType
    )

}
