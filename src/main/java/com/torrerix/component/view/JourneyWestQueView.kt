/*
 * Runs a multiple-choice quiz, showing one question at a time as options in a RecyclerView,
 * counting correct answers and showing a result dialog after the last question. initView sets the
 * list layout, then restoreState reads the saved index and counters from Prefs, applies colours
 * and images from viewData, and binds the cached question list or fetches one through
 * JsonViewModel. Each bindQuestion call builds a fresh adapter whose click handler locks input,
 * marks the options and advances after one second. onViewPause writes the counters back, and
 * setDataJson must run before initView for viewData to affect the styling.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.adapter.JourneyWestQueAdapter
import com.torrerix.component.data.JourneyWestQueViewData
import com.torrerix.component.data.JourneyWestQuestionData
import com.torrerix.component.databinding.ComponentJourneyWestViewBinding
import com.torrerix.component.dialog.JourneyWestQueDialog
import com.torrerix.component.viewmodel.JsonViewModel
import unnamed.CollectionUtils
import unnamed.ImageLoaders
import unnamed.Prefs
import unnamed.wordTs

class JourneyWestQueView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    JsonBaseView(context, attr) {
    private val binding = ComponentJourneyWestViewBinding.inflate(LayoutInflater.from(context))
    private var viewData: JourneyWestQueViewData? = null
    private lateinit var adapter: JourneyWestQueAdapter

    //题目总数
    private var totalCount = 0
    /**
     * One-based number shown as "(n/total)"; it moves with currentIndex, so it stays currentIndex
     * + 1 until both are reset after the last question.
     */
    private var questionNumber = 1

    //正确数量
    private var correctCount = 0

    //当前问题下标
    private var currentIndex = 0

    //是否锁定点击事件
    private var isLocked = false

    private var questions: MutableList<JourneyWestQuestionData> = mutableListOf()

    /**
     * Display state for one answer; isCorrect stays null until a tap, then every option gets true
     * or false.
     */
    data class Option(
        val option: String,
        var isSelected: Boolean = false,
        var isCorrect: Boolean? = null
    )

    private var options: MutableList<Option> = mutableListOf()

    init {
        addView(binding.root)
    }

    /**
     * Needs a non-empty questions list and currentIndex within it, since questions[currentIndex]
     * is read directly; each call unlocks clicks and replaces the options and the adapter.
     */
    private fun bindQuestion() {
        isLocked = false
        binding.westTrueNumber.text = "".wordTs() + correctCount
        binding.westProgressBar.max = questions.size
        binding.westQueNumber.text = "($questionNumber/${questions.size})"
        binding.westQuestion.text = questions[currentIndex].question
        options = CollectionUtils.arrange(questions[currentIndex].options).map { Option(option = it) }.toMutableList()
        adapter = JourneyWestQueAdapter(options, onItemClicked = { position, answer ->
            if (isLocked) return@JourneyWestQueAdapter
            if (questions.isEmpty()) return@JourneyWestQueAdapter
            binding.westProgressBar.progress += 1
            isLocked = true
            options.forEachIndexed { index, option ->
                option.isSelected = index == position
                // Every option is compared with the answer text, so the correct one is flagged
                // even when another option was tapped.
                option.isCorrect = questions[currentIndex].answer == option.option
            }
            adapter.updateItems(options)

            //一秒后判定答案并进入下一题
            binding.root.postDelayed({
                // Scoring compares the tapped text with the answer, e.g. answer "B" and tapped "B"
                // moves correctCount from 2 to 3.
                if (questions[currentIndex].answer == answer) correctCount++
                questionNumber++
                currentIndex++
                if (currentIndex < questions.size) {
                    // With 10 questions, the tenth answer moves currentIndex to 10, which skips
                    // this branch and ends the round.
                    bindQuestion()
                } else {
                    currentIndex = 0
                    questionNumber = 1
                    // The score is copied before the counters are cleared, so the label and dialog
                    // show this round's result.
                    val finalCorrectCount = correctCount

                    //重置参数
                    correctCount = 0
                    // With the list emptied, a later tap returns early through the isEmpty check
                    // in the click handler.
                    questions.clear()

                    binding.westTrueNumber.text = "".wordTs() + finalCorrectCount
                    viewData?.let {
                        // Closing the dialog through its callback starts a new round with a fresh
                        // fetch and an empty progress bar.
                        JourneyWestQueDialog(context, it, trueNumber = finalCorrectCount, callBack = {
                            correctCount = 0
                            //重新拉取一轮题目
                            getHttpData()
                            binding.westProgressBar.progress = 0
                        }).show()
                    }
                }
            }, 1000)
        })
        binding.westRecycler.adapter = adapter
    }

    private fun initRecyclerView() {
        binding.westRecycler.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Each emission replaces the questions, stores them as JSON so getList finds them next time,
     * and binds at the current index; the request asks for page 1 with up to 100 items.
     */
    private fun getHttpData() {
        val jsonViewModel = JsonViewModel()
        jsonViewModel.listData<JourneyWestQuestionData>().observe(this) {
            questions = CollectionUtils.arrange(it).toMutableList()

            //将question保存到SP中
            val gson = Gson()
            val getListJson = gson.toJson(questions)
            Prefs.getMmkv(context).putString("".wordTs(), getListJson)

            bindQuestion()
        }
        jsonViewModel.loadList(
            "".wordTs(), 1, 100,
            JourneyWestQuestionData::class.java, jsonViewModel.listData<JourneyWestQuestionData>()
        )
    }

    private fun restoreState() {
        //读取SP参数
        currentIndex = Prefs.getMmkv(context).getInt("".wordTs(), 0)
        totalCount = Prefs.getMmkv(context).getInt("".wordTs(), 0)
        correctCount = Prefs.getMmkv(context).getInt("".wordTs(), 0)
        questionNumber = Prefs.getMmkv(context).getInt("".wordTs(), 1)

        //重置Progress
        binding.westProgressBar.progress = questionNumber

        //绑定ui
        viewData?.themeColor?.let {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // for text it cannot parse.
            val themeColor = Color.parseColor(it)
            binding.westTrueNumber.setTextColor(themeColor)
            binding.westQueText.setTextColor(themeColor)
            binding.westQueNumber.setTextColor(themeColor)
            binding.westQuestion.setTextColor(themeColor)
        }
        viewData?.docColor?.let {
            val docColor = Color.parseColor(it)
            binding.westQueContainer.setBackgroundColor(docColor)
        }
        viewData?.titleImgUrl.let {
            ImageLoaders.get(context).load(it).into(binding.westQueNumberImg)
        }
        viewData?.docImgUrl.let {
            ImageLoaders.get(context).load(it).into(binding.westDocImg1)
            ImageLoaders.get(context).load(it).into(binding.westDocImg2)
        }

        //做首次获取question操作
        questions = getList()
        //本地无数据，请求数据
        if (questions.isEmpty()) {
            // With no cached list, binding waits for the fetch to deliver questions.
            getHttpData()
        } else {
            bindQuestion()
        }
    }

    override fun initView() {
        initRecyclerView()
        restoreState()
    }

    override fun onViewResume() {
    }

    override fun onViewDestroy() {

    }

    /**
     * The counters go to separate keys that restoreState reads back, while the question list
     * itself was saved when it was fetched.
     */
    override fun onViewPause() {
        Prefs.getMmkv(context).putInt("".wordTs(), currentIndex)
        Prefs.getMmkv(context).putInt("".wordTs(), correctCount)
        Prefs.getMmkv(context).putInt("".wordTs(), totalCount)
        Prefs.getMmkv(context).putInt("".wordTs(), questionNumber)
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(dataJson, JourneyWestQueViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }

    /**
     * Returns an empty list when nothing is stored; the TypeToken keeps Gson's result typed as
     * JourneyWestQuestionData items.
     */
    fun getList(): MutableList<JourneyWestQuestionData> {
        val questionListJson = Prefs.getMmkv(context).getString("".wordTs(), "") ?: ""
        var dataList: MutableList<JourneyWestQuestionData> = mutableListOf()
        if (questionListJson.isNotBlank()) {
            dataList = Gson().fromJson(
                questionListJson,
                object : TypeToken<MutableList<JourneyWestQuestionData>>() {}.type
            )
        }
        return dataList
    }
}
