/*
 * A custom quiz view that shows questions one at a time, lets the user pick an option, scores 5
 * points per correct answer and shows a dialog at the end. setDataJson stores the styling config.
 * initView adds the layout, wires the buttons, starts the question request and then applies colors
 * and images. When the view model publishes the question list, bindData builds the adapter, whose
 * click callback updates score, progress and selectedAnswers. showQuestion redraws the current
 * index, and the end dialog either finishes the host Activity or resets all state and reshuffles
 * the questions.
 */
package com.torrerix.education.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.adapter.TopGeniusAdapter
import com.torrerix.education.data.TopGeniusIQData
import com.torrerix.education.data.TopGeniusIQViewData
import com.torrerix.education.databinding.EducationTopGeniusIqViewBinding
import com.torrerix.education.dialog.TopGeniusEndDialog
import com.torrerix.education.viewmodel.JsonEducationViewModel
import kotlinx.coroutines.launch
import unnamed.EncodedStrings
import unnamed.ImageLoader

class TopGeniusIQView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {
    private val binding = EducationTopGeniusIqViewBinding.inflate(LayoutInflater.from(context))
    private var viewData: TopGeniusIQViewData? = null
    private lateinit var adapter: TopGeniusAdapter
    /**
     * Running total: +5 for each correct answer, so 30 correct answers give 150.
     */
    private var score = 0
    private var questionIndex = 0
    private var progress = 0F
    private var answeredCount = 0
    /**
     * Roughly 1/30, so the bar fills once per first answer: 30 × 0.03333 = 0.9999.
     */
    private var progressStep = 0.03333F
    private var questions: MutableList<TopGeniusIQData> = mutableListOf()
    private var options: MutableList<OptionItem> = mutableListOf()
    /**
     * Maps a question index to the chosen option's position. An entry is added only on a
     * question's first answer, so its size tracks answeredCount.
     */
    private val selectedAnswers = mutableMapOf<Int, Int>()

    /**
     * One row of the options list. selected is set by the click callback and restored from
     * selectedAnswers when a question is shown again.
     */
    data class OptionItem(
        val option: String,
        var selected: Boolean = false,
        var flag: Boolean? = null
    )

    private fun showQuestion() {
        // A fresh list is built on every display, so any highlight must be restored from
        // selectedAnswers on the next line.
        options = questions[questionIndex].options.map { OptionItem(it) }.toMutableList()
        if (selectedAnswers.containsKey(questionIndex)) {
            options[selectedAnswers[questionIndex]!!].selected =true
        }
        adapter.setItems(options)
        binding.question.text="${questionIndex+1}."+questions[questionIndex].question
        // The button layout depends on the index and assumes exactly 30 questions (indices 0..29).
        // Index 0 shows only next1. Every middle index shows back2/img2 and next2. The last index
        // shows next2 only when all 30 are answered; otherwise it shows only back1/img1, so the
        // user must go back.
        when (questionIndex) {
            0 -> {
                binding.back1.visibility=INVISIBLE
                binding.back2.visibility=INVISIBLE
                binding.img1.visibility=INVISIBLE
                binding.img2.visibility=INVISIBLE
                binding.next1.visibility=VISIBLE
                binding.next2.visibility=INVISIBLE
            }

            29 -> {
                var flag = true
                // Checks every index from 0 to 29. A single missing key keeps the finish button
                // hidden.
                for (i in 0..29) {
                    if (!selectedAnswers.containsKey(i)) {
                        flag = false
                        break
                    }
                }
                if (flag) {
                    binding.back1.visibility=INVISIBLE
                    binding.back2.visibility=VISIBLE
                    binding.img1.visibility=INVISIBLE
                    binding.img2.visibility=VISIBLE
                    binding.next1.visibility=INVISIBLE
                    binding.next2.visibility=VISIBLE
                }else{
                    binding.back1.visibility=VISIBLE
                    binding.back2.visibility=INVISIBLE
                    binding.img1.visibility=VISIBLE
                    binding.img2.visibility=INVISIBLE
                    binding.next1.visibility=INVISIBLE
                    binding.next2.visibility=INVISIBLE
                }
            }
            else -> {
                binding.back1.visibility=INVISIBLE
                binding.back2.visibility=VISIBLE
                binding.img1.visibility=INVISIBLE
                binding.img2.visibility=VISIBLE
                binding.next1.visibility=INVISIBLE
                binding.next2.visibility=VISIBLE
            }
        }
        //判断问题索引是否为最后一题
        if (questionIndex==29){
            binding.next2.text=EncodedStrings.text("")
        }else{
            binding.next2.text=EncodedStrings.text("")
        }
    }

    /**
     * Sets the first question's text but not the buttons, which initViews already set to the
     * index-0 layout.
     */
    private fun bindData() {
        options = questions[questionIndex].options.map { OptionItem(it) }.toMutableList()
        binding.question.text="${questionIndex+1}."+questions[questionIndex].question
        viewData?.let {
            // The adapter is created only when viewData is non-null. setDataJson must therefore
            // have run before the questions arrive, or the lateinit adapter read at the end is
            // never assigned.
            adapter = TopGeniusAdapter(
                options, it
            ) { i, s ->
                if (i == RecyclerView.NO_POSITION) return@TopGeniusAdapter
                // Changing an earlier answer never moves progress or answeredCount. It only
                // adjusts score and swaps the highlight.
                if (selectedAnswers.containsKey(questionIndex)) {
                    val previousIndex = selectedAnswers[questionIndex]
                    if (previousIndex != null && previousIndex == i) {
                        // 如果当前点击的选项和之前的一样,就不再计算得分和更新选项状态
                        return@TopGeniusAdapter
                    }
                    // 判断之前的选项是否正确
                    val previousResult = (options[selectedAnswers[questionIndex]!!].option == questions[questionIndex].answer)
                    // Example: correct then wrong gives −5, and wrong then correct gives +5. Wrong
                    // then another wrong leaves the score unchanged.
                    if (previousResult) {
                            score -= 5
                        }else if (!previousResult && options[i].option == questions[questionIndex].answer) {
                            score += 5
                        }
                    // 取消之前的选项
                    options[selectedAnswers[questionIndex]!!].selected = false
                    // 再设置当前选项
                    options[i].selected = true
                    // 更新选择状态
                    selectedAnswers[questionIndex] = i
                } else {
                    // 计算总得分
                    if (!selectedAnswers.containsKey(questionIndex)) {
                        // The first answer to this question: score it, advance the progress bar by
                        // one step and record the choice.
                        if(options[i].option == questions[questionIndex].answer){
                            score += 5
                        }
                        // 设置选中状态
                        options[i].selected = true
                        // 更新进度条的逻辑
                        progress += progressStep
                        answeredCount++ // 每答一题，计数自增 1
                        Log.d(EncodedStrings.text(""), EncodedStrings.text("") + answeredCount) // 输出完成回答的题目数量
                        Log.d(EncodedStrings.text(""), EncodedStrings.text("") + questionIndex) // 输出问题编号
                        // 设置进度条
                        binding.progressView.progress = progress
                        // 更新选择状态
                        selectedAnswers[questionIndex] = i
                    }
                }
                // On the last question, the buttons are recomputed so next2 appears as soon as the
                // final missing answer is given. showQuestion also replaces options, so the
                // setItems call below passes that rebuilt list.
                if(questionIndex==29){
                    showQuestion()
                }
                // 更新列表
                adapter.setItems(options)// 更新数据
            }
        }
        // Replaces any earlier adapter each time a question list is published.
        binding.recycler.adapter = adapter
    }


    /**
     * Styling from viewData is applied after the views are set up and the request has started.
     */
    override fun initView() {
        initViews()
        setViewData()
    }

    private fun initViews() {
        addView(binding.root)
       
        binding.back1.visibility=INVISIBLE
        binding.back2.visibility=INVISIBLE
        binding.img1.visibility=INVISIBLE
        binding.img2.visibility=INVISIBLE
        binding.next1.visibility=VISIBLE
        binding.next2.visibility=INVISIBLE

        binding.recycler.layoutManager = LinearLayoutManager(context)
        initClick()
        getHttpData()
    }

    private fun initClick() {
        // Both back buttons step back one question. They are hidden at index 0, which keeps the
        // index from going below zero.
        binding.img1.setOnClickListener {
            questionIndex--
            showQuestion()
        }
        binding.img2.setOnClickListener{
            questionIndex--
            showQuestion()
        }
        // next1 is visible only at index 0. The empty check stops it from indexing before the
        // questions have loaded.
        binding.next1.setOnClickListener {
            if (questions.isEmpty()) return@setOnClickListener
            questionIndex++
            showQuestion()
        }
        binding.next2.setOnClickListener {
            // Finishing needs the last index and all 30 first answers. The dialog's first callback
            // closes the host Activity, and the second resets state for a new round. Any other
            // press simply advances.
            if(questionIndex==29&&answeredCount==30){
                //弹窗
                TopGeniusEndDialog(context,score,{
                    (context as? Activity)?.finish()
                },{
                    //清空选项
                    options.clear()
                    //从第一题开始
                    questionIndex=0
                    //成绩清零
                     score=0
                    //进度条清0
                    progress=0f
                    //已答题数清0
                    answeredCount=0
                    //打乱列表题目
                    questions.shuffle()
                    // The reset reuses the existing adapter. showQuestion feeds it options from
                    // the reshuffled list, starting at index 0.
                    binding.progressView.progress = 0f
                    //初始化选中项目
                    selectedAnswers.clear()
                    //重新展示问题
                    showQuestion()
                }).show()
            }else{
                questionIndex++
                showQuestion()
            }
        }
    }

    /**
     * The observer is registered before the request is launched, so the published list reaches
     * bindData. Each emission replaces questions and rebuilds the adapter, while questionIndex and
     * score are kept.
     */
    private fun getHttpData() {
        val jsonEducationViewModel = JsonEducationViewModel()
        // This view serves as the lifecycle owner here, as it does for lifecycleScope below.
        jsonEducationViewModel.topGeniusIQList.observe(this) {
            questions = it.toMutableList()
            bindData()
        }
        lifecycleScope.launch {
            // The request receives topGeniusIQList, the same LiveData observed above, as its
            // target, along with the arguments 1 and 100 and the TopGeniusIQData class token.
            jsonEducationViewModel.requestSplitData(
                EncodedStrings.text(""),
                1,
                100,
                TopGeniusIQData::class.java,
                jsonEducationViewModel.topGeniusIQList
            )
        }
    }

    override fun onViewPause() {

    }

    override fun onViewDestroy() {}

    fun onRecycle() {}

    /**
     * The parsed config is read later by bindData for the adapter and by setViewData for colors
     * and images.
     */
    override fun setDataJson(dataJson: String) {
        val data = Gson().fromJson(dataJson, TopGeniusIQViewData::class.java)
        this.viewData = data
    }

    override fun setViewJson(viewJson: String) {}

    override fun setDataListJson(dataListJson: String) {}

    /**
     * Color.parseColor throws IllegalArgumentException for any string it cannot parse. The three
     * color fields in viewData must therefore hold valid color strings.
     */
    private fun setViewData() {
        ImageLoader.get(context).load(viewData?.docImgUrl).into(binding.containerTop)
        ImageLoader.get(context).load(viewData?.containerImgUrl).into(binding.container)
        binding.progressView.setBgColor(Color.parseColor(this.viewData?.progressBackColor))
        binding.progressView.setFgColor(Color.parseColor(this.viewData?.progressColor))
        val color = Color.parseColor(this.viewData?.themeColor)
        // One theme color is used as the background of both next buttons and the text color of
        // both back buttons.
        binding.next1.setBackgroundColor(color)
        binding.next2.setBackgroundColor(color)
        binding.back1.setTextColor(color)
        binding.back2.setTextColor(color)
        ImageLoader.get(context).load(viewData?.button1ImgUrl).into(binding.img1)
        ImageLoader.get(context).load(viewData?.button2ImgUrl).into(binding.img2)
    }
}

// binding 中的视图名带 topGenius 前缀
private val EducationTopGeniusIqViewBinding.back1 get() = topGeniusBack1
/**
 * Each alias returns the matching generated binding field, so the class can use the short names.
 */
private val EducationTopGeniusIqViewBinding.back2 get() = topGeniusBack2
private val EducationTopGeniusIqViewBinding.img1 get() = topGeniusImg1
private val EducationTopGeniusIqViewBinding.img2 get() = topGeniusImg2
private val EducationTopGeniusIqViewBinding.next1 get() = topGeniusNext1
private val EducationTopGeniusIqViewBinding.next2 get() = topGeniusNext2
private val EducationTopGeniusIqViewBinding.question get() = topGeniusQuestion
private val EducationTopGeniusIqViewBinding.recycler get() = topGeniusRecycler
/**
 * progressView maps to topGeniusProcess, whose name does not follow the pattern of the other
 * aliases.
 */
private val EducationTopGeniusIqViewBinding.progressView get() = topGeniusProcess
private val EducationTopGeniusIqViewBinding.container get() = topGeniusContainer
private val EducationTopGeniusIqViewBinding.containerTop get() = topGeniusContainerTop
