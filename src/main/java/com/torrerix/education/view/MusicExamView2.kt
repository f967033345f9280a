/*
 * Shows a card whose text and themed button come from MusicExamView2Data, parsed in setDataJson.
 * initView attaches the layout, wires the click handler and binds the data, then starts an
 * asynchronous request whose LiveData replaces the question list. On click, the handler samples
 * from whatever list has arrived, turns each pick into a 2.0-point ExamQuestion with shuffled,
 * letter-labelled options, and opens ExamActivity with the built Exam. setDataJson must run before
 * initView, because bindViewData and the click handler read the lateinit viewData.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.ExamActivity
import com.torrerix.education.data.Exam
import com.torrerix.education.data.ExamAction
import com.torrerix.education.data.ExamQuestion
import com.torrerix.education.data.ExamType
import com.torrerix.education.data.MusicExamView2Data
import com.torrerix.education.data.OptionSerialType
import com.torrerix.education.data.StepMusicExmQueData
import com.torrerix.education.databinding.EducationViewMusicExam2Binding
import com.torrerix.education.viewmodel.JsonEducationViewModel
import kotlin.random.Random
import unnamed.o00oO8oou3007bjcy

class MusicExamView2 @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null):JsonBaseView(context,attrs){

    private val binding = EducationViewMusicExam2Binding.inflate(LayoutInflater.from(context))

    private lateinit var viewData: MusicExamView2Data

    /**
     * Starts empty until the request delivers; a click before then gives minOf(50, 0) = 0, so the
     * exam is launched with no questions.
     */
    private var questions: List<StepMusicExmQueData> = mutableListOf()

    private fun loadQuestions(){
        JsonEducationViewModel().run {
            // Each emission replaces the list, so the next click samples from the latest delivery.
            this.stepMusicExmQueList.observe(this@MusicExamView2) { questions = it }
            // A second view model instance runs the request, but the results are posted to the
            // outer instance's stepMusicExmQueList, passed as liveData, which is the one observed
            // above.
            JsonEducationViewModel().requestSplitData<StepMusicExmQueData>(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),1,1000,StepMusicExmQueData::class.java,liveData = stepMusicExmQueList)
        }
    }

    private fun bindViewData(){
        binding.container.text = viewData.str
        // Color.parseColor throws IllegalArgumentException if themeColor is not a parseable color
        // string.
        binding.toExm.setBackgroundColor(Color.parseColor(viewData.themeColor))
    }

    private fun setupListeners(){
        binding.toExm.setOnClickListener {
            // pick 50 distinct questions at random, or all when there are fewer
            val random = mutableMapOf<Int,Int>()
            val realQuestions = mutableListOf<StepMusicExmQueData>()
            // Sampling by rejection: a repeated index is drawn again, so with 60 questions the
            // loop runs until 50 distinct indices are kept.
            while (realQuestions.size!=minOf(50, questions.size)){
                val indexRange = 0 until questions.size
                val nextIndex = indexRange.random(Random.Default)
                if(!random.containsKey(nextIndex)){
                    realQuestions.add(questions[nextIndex])
                    // Only the key matters; the map serves as the set of used indices.
                    random[nextIndex] = 0
                }
            }
            // Each question gets exactly one correct answer, and every option is paired with null.
            realQuestions.map { ExamQuestion(
                    it.question,
                    mutableListOf(it.answer),
                    it.options.map {
                        it to null
                    },
                imageUrl = it.imgUrl,
                score = 2.0,
                shuffle = true,
                serialType = OptionSerialType.Letter
                    )
            }.let {
                val exam = Exam(
                    title = viewData.str,
                    examType = ExamType.StepMusic,
                    examAction = ExamAction.Answer,
                    questions = it,
                    shuffle = true,
                    canStar = true,
                    canTip = true
                )
                ExamActivity.start(context,exam,viewData)
            }
        }
    }

    override fun setDataJson(dataJson: String) {
        // A malformed string makes Gson throw, leaving viewData uninitialized.
        viewData = Gson().fromJson(dataJson, MusicExamView2Data::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun initView() {
        addView(binding.root)
        setupListeners()
        bindViewData()
        loadQuestions()
    }

    override fun onViewResume() {
    }

    override fun onViewPause() {
    }

    override fun onViewDestroy() {
    }
}
