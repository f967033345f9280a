package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.ExamActivity
import com.torrerix.education.activity.ZhengFengKillActivity
import com.torrerix.education.data.Exam
import com.torrerix.education.data.ExamAction
import com.torrerix.education.data.ExamQuestion
import com.torrerix.education.data.ExamTableData
import com.torrerix.education.data.ExamType
import com.torrerix.education.data.OptionSerialType
import com.torrerix.education.data.ZhengFengExmViewData
import com.torrerix.education.databinding.EducationViewZhengFengExmBinding
import com.torrerix.education.db.exam.ExamDatabase
import com.torrerix.education.viewmodel.JsonEducationViewModel
import com.torrerix.education.viewmodel.ZhengFengExmViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ImageLoaders
import unnamed.StringDecoder

/**
 * Shows three question-bank tabs, each with a count of recorded questions out of its total, and
 * entry buttons for starred, wrong, kill, answer and memorize modes. All of them act on the bank
 * picked by tikuIndex.
 */
class ZhengFengExmView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
): JsonBaseView(context, attributeSet){

    /**
     * Set only by setDataJson. initView reads it in applyTitleColor, observeTiku and
     * applyThemeColors, so setDataJson must run first or an UninitializedPropertyAccessException
     * is thrown.
     */
    private lateinit var viewData: ZhengFengExmViewData
    /**
     * Inflated with no parent. It is attached to this view only when initView calls addView.
     */
    private val binding = EducationViewZhengFengExmBinding.inflate(LayoutInflater.from(context))
    /**
     * Parallel to titleViews and the three tiku lists. Position i in each belongs to bank i, which
     * is also tikuIndex.
     */
    private var bottomViews = ArrayList<View>()
    private var titleViews = ArrayList<TextView>()
    /**
     * An empty list means the observer has not yet filled this slot. The observer picks the slot
     * to fill by checking for emptiness.
     */
    private var tiku1Questions: MutableList<ExamQuestion> = ArrayList()
    private var tiku2Questions: MutableList<ExamQuestion> = ArrayList()
    private var tiku3Questions: MutableList<ExamQuestion> = ArrayList()
    /**
     * Selected bank, 0 to 2. It starts at 0, which matches the first tab that applyTitleColor
     * highlights.
     */
    private var tikuIndex = 0
    private val viewModel = ZhengFengExmViewModel()
    /**
     * Lazy, so the database is first opened when the starred or wrong button is tapped.
     */
    private val dao by lazy { ExamDatabase.getDatabase(context).getExamDao() }

    /**
     * bottomViews must be assigned before applyThemeColors, which colors each entry. titleViews
     * must be assigned before bindClicks, which attaches a listener to each.
     */
    override fun initView() {
        addView(binding.root)
        titleViews = arrayListOf(
            binding.bank, binding.smoke, binding.kuaiji
        )
        bottomViews = arrayListOf(
            binding.view1, binding.view2, binding.view3
        )
        applyTitleColor()
        observeTiku()
        bindClicks()
        applyThemeColors()
    }

    override fun setViewJson(viewJson: String) {

    }

    /**
     * Refreshes the count on every resume, so progress recorded in a launched exam screen shows
     * when the user comes back.
     */
    override fun onViewResume() {
        lifecycleScope.launch(Dispatchers.Main) {
            paintSize()
        }
    }

    override fun onViewPause() {

    }

    override fun onViewDestroy() {

    }

    override fun setDataJson(dataJson: String) {
        // Whatever the JSON holds, detail is then overwritten with 2.
        viewData = Gson().fromJson(dataJson, ZhengFengExmViewData::class.java)
        viewData.detail = 2
    }

    override fun setDataListJson(dataListJson: String) {

    }

    /**
     * 标题颜色、可见状态
     */
    private fun applyTitleColor() {
        // Highlights tab 0 and its underline to match the starting tikuIndex. Color.parseColor
        // throws IllegalArgumentException for an unparseable themeColor.
        binding.bank.setTextColor(Color.parseColor(viewData.themeColor))
        binding.view1.visibility = View.VISIBLE
    }

    /**
     * 观察三套题目数据，依次请求三个题库
     */
    private fun observeTiku() {
        // A local model, used only by this observer chain.
        val model = JsonEducationViewModel()
        // Each response fills the first empty slot and then requests the next bank, so loading
        // runs in sequence. For example, response one fills tiku1 and requests tiku2, response two
        // fills tiku2 and requests tiku3, and response three fills tiku3 and requests nothing.
        // Null values are ignored.
        model.tiKuQuestion.observe(this) {
            it ?: return@observe
            // A null question becomes "", and the single answer is wrapped in a list. Each option
            // is paired with null, and the score is 2.0. A null options list throws
            // NullPointerException. A null questionList gives an empty list.
            val newTikuQuestions = it.questionList?.map { data ->
                ExamQuestion(
                    data.question ?: "", listOf(data.answer), data.options!!.map { op ->
                        op to null
                    }, null, 2.0, false, OptionSerialType.Letter, data.explanation
                )
            } ?: emptyList()
            when {
                tiku1Questions.isEmpty() -> {
                    tiku1Questions = newTikuQuestions.toMutableList()
                    binding.bank.text = it.title
                    // Only the first bank refreshes the count, because tikuIndex is 0 until a tab
                    // is tapped.
                    lifecycleScope.launch {
                        paintSize()
                    }
                    model.requestTiKuQuestion(viewData.tiku2)
                }
                tiku2Questions.isEmpty() -> {
                    tiku2Questions = newTikuQuestions.toMutableList()
                    binding.smoke.text = it.title
                    model.requestTiKuQuestion(viewData.tiku3)
                }
                tiku3Questions.isEmpty() -> {
                    tiku3Questions = newTikuQuestions.toMutableList()
                    binding.kuaiji.text = it.title
                }
            }
        }
        // Starts the chain with the first bank. The observer then requests tiku2 and tiku3.
        model.requestTiKuQuestion(viewData.tiku1)
    }

    /**
     * 按钮点击事件
     */
    private fun bindClicks() {
        // On a tap, tikuIndex is set first. paintText then resets every tab and refreshes the
        // count for the new index. The highlight is applied only after that, so the reset cannot
        // overwrite it.
        titleViews.forEachIndexed { index, textView ->
            textView.setOnClickListener {
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        tikuIndex = index
                        paintText()
                    }
                    // Runs after withContext returns, back on the scope's dispatcher, which is the
                    // main thread.
                    textView.setTextColor(Color.parseColor(viewData.themeColor))
                    bottomViews[tikuIndex].visibility = View.VISIBLE
                }
                // Reports the click to the analytics helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        // Starred mode clears both flags. The ExamType comes from tikuIndex, and any value outside
        // 0 to 2 falls back to TIKU1.
        binding.star.setOnClickListener {
            viewData.canKill = false
            viewData.canMemorize = false
            lifecycleScope.launch {
                val type =
                    when (tikuIndex) {
                        0 -> {
                            ExamType.TIKU1
                        }
                        1 -> {
                            ExamType.TIKU2
                        }
                        2 -> {
                            ExamType.TIKU3
                        }
                        else -> {
                            ExamType.TIKU1
                        }
                    }
                val action = ExamAction.Star
                // Stored rows go through ExamTableData and then become ExamQuestion. Only
                // question, answers, options and imageUrl carry over.
                val data = dao.queryExamsByTypeAndAction(type, action).map {
                    ExamTableData(it.id, it.type, it.action, it.question, it.answer, it.option, it.imageUrl, it.createdAt)
                }
                ExamActivity.start(
                    context,
                    Exam(StringDecoder.decode(""), type, action, data.map { d ->
                        ExamQuestion(d.question, d.answers, d.options, d.imageUrl)
                    }, shuffle = true, canStar = true, canTip = true),
                    viewData
                )
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Same flow as the starred button, but for ExamAction.Wrong. Here the DAO query is wrapped
        // in Dispatchers.IO.
        binding.wrong.setOnClickListener {
            viewData.canKill = false
            viewData.canMemorize = false
            lifecycleScope.launch {
                val type =
                    when (tikuIndex) {
                        0 -> {
                            ExamType.TIKU1
                        }
                        1 -> {
                            ExamType.TIKU2
                        }
                        2 -> {
                            ExamType.TIKU3
                        }
                        else -> {
                            ExamType.TIKU1
                        }
                    }
                val data = withContext(Dispatchers.IO){
                    dao.queryExamsByTypeAndAction(type, ExamAction.Wrong).map {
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
                ExamActivity.start(
                    context,
                    Exam(StringDecoder.decode(""), type, ExamAction.Wrong, data.map { d ->
                        ExamQuestion(d.question, d.answers, d.options, d.imageUrl)
                    }, shuffle = true, canStar = true, canTip = true),
                    viewData
                )
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Passes the whole viewData and the current tikuIndex to the kill screen as intent extras.
        binding.kill.setOnClickListener {
            context.startActivity(
                Intent(context, ZhengFengKillActivity::class.java).apply {
                    putExtra(StringDecoder.decode(""), viewData)
                    putExtra(StringDecoder.decode(""), tikuIndex)
                }
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Answer mode sets canKill and clears canMemorize.
        binding.go.setOnClickListener {
            // 答题模式
            viewData.canKill = true
            viewData.canMemorize = false
            // Questions already recorded for this bank.
            val memoryList = viewModel.loadQuestions(context, tikuIndex)
            val rawList = when (tikuIndex) {
                0 -> tiku1Questions
                1 -> tiku2Questions
                2 -> tiku3Questions
                else -> listOf()
            }
            // Removes recorded questions from the bank using equals. For example, 50 bank
            // questions with 12 recorded leaves 38 to answer.
            val list = rawList.filterNot {
                it in memoryList
            }
            // The exam title is the selected tab's text, taken from the loaded bank title.
            ExamActivity.start(
                context,
                Exam(
                    titleViews[tikuIndex].text.toString(),
                    when (tikuIndex) {
                        0 -> {
                            ExamType.TIKU1
                        }
                        1 -> {
                            ExamType.TIKU2
                        }
                        2 -> {
                            ExamType.TIKU3
                        }
                        else -> {
                            ExamType.TIKU1
                        }
                    },
                    ExamAction.Answer,
                    list,
                    shuffle = true,
                    canStar = true,
                    canTip = true
                ),
                viewData
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Memorize mode builds the same filtered list as answer mode, with canMemorize true.
        // shuffle is false, so questions keep the bank's order. The action is still
        // ExamAction.Answer.
        binding.back.setOnClickListener {
            // 背题模式
            viewData.canKill = true
            viewData.canMemorize = true
            val memoryList = viewModel.loadQuestions(context, tikuIndex)
            val rawList = when (tikuIndex) {
                0 -> tiku1Questions
                1 -> tiku2Questions
                2 -> tiku3Questions
                else -> listOf()
            }
            val list = rawList.filterNot {
                it in memoryList
            }
            ExamActivity.start(
                context,
                Exam(
                    titleViews[tikuIndex].text.toString(),
                    when (tikuIndex) {
                        0 -> {
                            ExamType.TIKU1
                        }
                        1 -> {
                            ExamType.TIKU2
                        }
                        2 -> {
                            ExamType.TIKU3
                        }
                        else -> {
                            ExamType.TIKU1
                        }
                    },
                    ExamAction.Answer,
                    list,
                    shuffle = false,
                    canStar = true,
                    canTip = true
                ),
                viewData
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 主题图片加载、文字颜色
     */
    private fun applyThemeColors() {
        // Loads the six theme images into their views.
        ImageLoaders.with(context)
            .load(viewData.starImgUrl)
            .into(binding.star)
        ImageLoaders.with(context)
            .load(viewData.wrongImgUrl)
            .into(binding.wrong)
        ImageLoaders.with(context)
            .load(viewData.killImgUrl)
            .into(binding.kill)
        ImageLoaders.with(context)
            .load(viewData.progressImgUrl)
            .into(binding.progress)
        ImageLoaders.with(context)
            .load(viewData.goImgUrl1)
            .into(binding.img1)
        ImageLoaders.with(context)
            .load(viewData.goImgUrl2)
            .into(binding.img2)
        // Each parseColor call throws IllegalArgumentException for an unparseable color string.
        binding.go.setTextColor(Color.parseColor(viewData.themeColor))
        binding.back.setTextColor(Color.parseColor(viewData.docColor))
        binding.size.setTextColor(Color.parseColor(viewData.themeColor))
        // Every underline gets the theme color, but only view1 is visible at first.
        bottomViews.forEach {
            it.setBackgroundColor(Color.parseColor(viewData.themeColor))
        }
    }

    /**
     * 刷新进度数量显示
     */
    private suspend fun paintSize() {
        // Runs entirely on Main, including loadQuestions.
        withContext(Dispatchers.Main) {
            val size = viewModel.loadQuestions(context, tikuIndex).size
            // An index outside 0 to 2 returns without changing the text.
            val list = when (tikuIndex) {
                0 -> tiku1Questions
                1 -> tiku2Questions
                2 -> tiku3Questions
                else -> return@withContext
            }
            // Shows recorded over total, for example 12 of 50 as "12/50". If the bank has not
            // loaded, a decoded placeholder is shown instead.
            binding.size.text = if (list.isEmpty()) StringDecoder.decode("") else "${size}/${list.size}"
        }
    }

    /**
     * 切换题库标签样式
     */
    private suspend fun paintText() {
        // Every tab gets the same decoded color and every underline is hidden. INVISIBLE keeps
        // their layout space, so the row does not shift.
        withContext(Dispatchers.Main) {
            titleViews.forEach {
                it.setTextColor(Color.parseColor(StringDecoder.decode("")))
            }
            bottomViews.forEach {
                it.visibility = View.INVISIBLE
            }
        }
        // Runs after tikuIndex has been updated by the caller, so the count belongs to the new
        // bank.
        paintSize()
    }
}
