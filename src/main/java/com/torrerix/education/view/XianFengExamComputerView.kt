/*
 * Shows a card list of computer-skills exams, each built from questions in a bundled JSON asset,
 * plus a row of history entries that open exams rebuilt from records saved in the exam database.
 * setDataJson parses the AnswerViewData config, and initView adds the inflated layout and calls
 * setupView. setupView loads the background, then reads the three assets inside a lifecycle
 * coroutine. On the main dispatcher it wires the history clicks and fills the RecyclerView. Every
 * card and history entry ends in ExamActivity.start with the shared answerData, so answerData must
 * be set before initView runs.
 */
package com.torrerix.education.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.DrawableRes
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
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
import com.torrerix.education.databinding.EducationViewXianFengExamComputerBinding
import com.torrerix.education.db.exam.ExamDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.o00oO8oou3007bjcy
import unnamed.setSingleClickable

@SuppressLint
class XianFengExamComputerView : JsonBaseView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * One Gson instance is shared by setDataJson and the asset parsing in setupView.
     */
    private val gson = Gson()

    /**
     * Inflated with the inflater of getActivity() rather than the view's own context; initView
     * attaches its root to this view.
     */
    private val binding by lazy {
        EducationViewXianFengExamComputerBinding.inflate(LayoutInflater.from(getActivity()))
    }

    /**
     * Lazy, so the database is opened on the first history click that queries it.
     */
    private val dao by lazy {
        ExamDatabase.getDatabase(context).getExamDao()
    }

    /**
     * Set only by setDataJson; setupView and the adapter read it, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var answerData: AnswerViewData

    /**
     * Binds each ComputerItem to one item row: its icon, the exam title, a question count, and a
     * themed answer button.
     */
    private val adapter: BindingAdapter<ComputerItem, EducationItemXianFengExamComputerBinding> by lazy {
        BindingAdapter({ layoutInflater: LayoutInflater ->
            EducationItemXianFengExamComputerBinding.inflate(layoutInflater)
        }) { binding, dataItem, index ->
            binding.icon.setImageResource(dataItem.iconRes)
            binding.title.text = dataItem.exam.title
            // The subtitle is just the number of questions, e.g. "25" for a 25-question exam.
            binding.subtitle.text = "${dataItem.exam.questions.size}"

            // Opens the card's own exam and passes the card's titleType; answerData.isDetail must
            // be non-null or the !! throws on click.
            binding.toAnswer.setOnClickListener {
                ExamActivity.start(
                    context,
                    dataItem.exam,
                    answerData,
                    dataItem.titleType,
                    answerData.isDetail!!
                )
            }

            // themeColor must be a string Color.parseColor accepts, such as "#RRGGBB", or binding
            // throws IllegalArgumentException.
            val themeColor = Color.parseColor(answerData.themeColor)
            // An alpha of 25 out of 255 gives a background at about 10% opacity behind text in the
            // full theme color.
            binding.toAnswer.setBackgroundColor(ColorUtils.setAlphaComponent(themeColor, 25))
            binding.toAnswer.setTextColor(themeColor)
        }
    }

    override fun onViewDestroy() {

    }

    override fun onViewResume() {

    }

    /**
     * The background image is requested first, then the asset work runs in a coroutine, and the
     * note, star and wrong visibility is set right away without waiting for it.
     */
    private fun setupView() {
        setBackgroundColor(Color.TRANSPARENT)
        GlideUtils.loadImg(answerData.bgImgUrl, binding.root)

        // Each block reads one asset fully as UTF-8 and parses it as a JSON list. It pairs every
        // option with null, so no option has a second value yet.
        lifecycleScope.launchWhenCreated {
            //初始化几个卡片数据
            val wordQuestions = context.assets.open(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")).use { inputStream ->
                gson.fromJson<List<JsonExamQuestion>>(
                    String(inputStream.readBytes(), Charsets.UTF_8),
                    object : TypeToken<List<JsonExamQuestion>>() {}.type
                )
            }.map { qs ->
                ExamQuestion(qs.question, qs.answers, qs.options.map { option ->
                    option to null
                }, qs.imgUrl)
            }
            // The first card uses the ic_word icon and TitleType.TextDocuments.
            val word = ComputerItem(
                R.drawable.ic_word, Exam(
                    o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), ExamType.Computer, ExamAction.Answer, wordQuestions, true, true
                ), TitleType.TextDocuments
            )

            // The same parse is repeated for the second card, which pairs with ic_excel and
            // TitleType.SpreadSheet.
            val wordElseQuestions = context.assets.open(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")).use { inputStream ->
                gson.fromJson<List<JsonExamQuestion>>(
                    String(inputStream.readBytes(), Charsets.UTF_8),
                    object : TypeToken<List<JsonExamQuestion>>() {}.type
                )
            }.map { qs ->
                ExamQuestion(qs.question, qs.answers, qs.options.map { option ->
                    option to null
                }, qs.imgUrl)
            }
            val wordElse = ComputerItem(
                R.drawable.ic_excel, Exam(
                    o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),
                    ExamType.Computer,
                    ExamAction.Answer,
                    wordElseQuestions,
                    true,
                    true
                ), TitleType.SpreadSheet
            )

            val excelQuestions = context.assets.open(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")).use { inputStream ->
                gson.fromJson<List<JsonExamQuestion>>(
                    String(inputStream.readBytes(), Charsets.UTF_8),
                    object : TypeToken<List<JsonExamQuestion>>() {}.type
                )
            }.map { qs ->
                ExamQuestion(qs.question, qs.answers, qs.options.map { option ->
                    option to null
                }, qs.imgUrl)
            }
            // The third card pairs ic_ppt with TitleType.Presentations; the list order below fixes
            // the on-screen order.
            val excel = ComputerItem(
                R.drawable.ic_ppt, Exam(
                    o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), ExamType.Computer, ExamAction.Answer, excelQuestions, true, true
                ), TitleType.Presentations
            )
            val examData =
                listOf(word, wordElse, excel)

            // The UI work is switched onto the main dispatcher because it touches views and the
            // adapter.
            withContext(Dispatchers.Main) {
                // A child's position in historyContainer picks its behavior. Position 0 gives
                // notes, 1 gives starred questions, and any later child gives wrong answers.
                binding.historyContainer.children.withIndex().forEach { (index, item) ->
                    item.setSingleClickable {
                        //点击
                        start()
                        // start() runs before this coroutine and complete() at its end, so the
                        // pair brackets the query and the launch.
                        lifecycleScope.launch {
                            // Worked case: index 1 gives SpreadSheet, while an index of 3 or more
                            // falls to TitleType.None, even though its data and action use the
                            // wrong-answer branch.
                            val titleType = when (index) {
                                0 -> TitleType.TextDocuments
                                1 -> TitleType.SpreadSheet
                                2 -> TitleType.Presentations
                                else -> TitleType.None
                            }
                            val data: List<ExamTableData> = when (index) {
                                0 -> {
                                    // sortedBy on a Boolean puts non-Star rows before Star rows,
                                    // and the sort is stable. distinctBy then keeps the first row
                                    // for each question, so a question saved both ways keeps its
                                    // non-Star row.
                                    dao.queryNotesByType(ExamType.Computer)
                                        .sortedBy { it.action == ExamAction.Star }
                                        .distinctBy { it.question }.map {
                                            ExamTableData(
                                                it.id,
                                                it.type,
                                                it.action,
                                                it.question,
                                                it.answer,
                                                it.option,
                                                it.imageUrl,
                                                it.createdAt
                                            )
                                        }
                                }

                                1 -> {
                                    // Starred rows are used as returned, with no de-duplication.
                                    dao.queryExamsByTypeAndAction(ExamType.Computer, ExamAction.Star).map {
                                        ExamTableData(
                                            it.id,
                                            it.type,
                                            it.action,
                                            it.question,
                                            it.answer,
                                            it.option,
                                            it.imageUrl,
                                            it.createdAt
                                        )
                                    }
                                }

                                else -> {
                                    // Every index from 2 up reads ExamAction.Wrong rows.
                                    dao.queryExamsByTypeAndAction(ExamType.Computer, ExamAction.Wrong).map {
                                        ExamTableData(
                                            it.id,
                                            it.type,
                                            it.action,
                                            it.question,
                                            it.answer,
                                            it.option,
                                            it.imageUrl,
                                            it.createdAt
                                        )
                                    }
                                }
                            }
                            // The title, like action below, follows the same index split as the
                            // query above.
                            val title = when (index) {
                                0 -> o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
                                1 -> o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
                                else -> o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
                            }
                            val action = when (index) {
                                0 -> ExamAction.Note
                                1 -> ExamAction.Star
                                else -> ExamAction.Wrong
                            }
                            // The rebuilt exam can hold zero questions when the query returns
                            // nothing, and ExamActivity is still started.
                            val exam = Exam(
                                title,
                                ExamType.Computer,
                                action,
                                data.map { td ->
                                    ExamQuestion(
                                        td.question,
                                        td.answers,
                                        td.options,
                                        td.imageUrl,
                                    )

                                },
                                true,
                                true
                            )
                            ExamActivity.start(
                                context,
                                exam,
                                answerData,
                                titleType,
                                answerData.isDetail!!
                            )
                            // Pairs with the start() call above and is reached only if the query
                            // and the launch do not throw.
                            this@setSingleClickable.complete()
                        }
                    }
                }
                // A single-span vertical staggered grid lays the cards out as one column.
                binding.list.layoutManager = StaggeredGridLayoutManager(1, RecyclerView.VERTICAL)
                binding.list.adapter = adapter
                adapter.setItems(examData)
            }
        }

        // These flags are read from answerData directly, so they apply even before the coroutine
        // finishes.
        binding.note.isVisible = answerData.hasNote
        binding.star.isVisible = answerData.hasStar
        binding.wrong.isVisible = answerData.hasWrong
    }

    /**
     * Replaces answerData in full on each call; nothing rebinds the cards afterwards.
     */
    override fun setDataJson(dataJson: String) {
        answerData = gson.fromJson(dataJson, AnswerViewData::class.java)
    }

    override fun setViewJson(viewJson: String) {
        //无需处理
    }

    override fun setDataListJson(dataListJson: String) {
        //无需处理
    }

    /**
     * The root is added before setupView so the layout is already in this view when the asset work
     * starts.
     */
    override fun initView() {
        addView(binding.root)

        setupView()
    }

    override fun onViewPause() {

    }

    /**
     * Ties one exam to its card icon and to the TitleType passed to ExamActivity.
     */
    data class ComputerItem(
        @DrawableRes val iconRes: Int,
        val exam: Exam,
        val titleType: TitleType,
    )

}
