/*
 * Runs an idiom quiz inside a view configured from JSON. setDataListJson and setDataJson parse the
 * question list and the settings, and initView wires the taps and calls refresh, which builds a
 * shuffled question list and shows the entry at currentIndex. Depending on data.type, the user
 * either judges whether a shown explanation fits the idiom with the true and fault buttons, or
 * fills two blanked characters of the four from six option tiles. Both paths end in a result
 * dialog whose callbacks advance currentIndex, restart at zero or stop at the last question. Time
 * between resume and pause is merged into the saved learning plan for that day.
 */
package com.torrerix.education.view

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.IdiomData
import com.torrerix.component.data.IdiomQuestion
import com.torrerix.component.data.IdiomTestData
import com.torrerix.component.dialog.IdiomFaultDialog
import com.torrerix.component.dialog.IdiomTrueDialog
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.R
import com.torrerix.education.data.LearnPlanData
import com.torrerix.education.databinding.EducationIncludeIdiomBinding
import com.torrerix.education.databinding.EducationViewIdiomExplainBinding
import com.torrerix.education.viewmodel.LeanPlanViewmodel
import java.util.Collections
import kotlin.random.Random
import unnamed.CalendarDates
import unnamed.ImageLoader
import unnamed.LoginStateHolder
import unnamed.StringDecoder

class IdiomTestView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    JsonBaseView(context, attributeSet) {
    /**
     * Inflated without a parent and attached in init, so every tile, button and text this class
     * updates comes from this one binding.
     */
    val binding = EducationViewIdiomExplainBinding.inflate(LayoutInflater.from(context))
    /**
     * Position in shuffledList of the question on screen; the dialog callbacks advance it and keep
     * it below testDataList.size, which equals shuffledList's size after prepareQuestions.
     */
    private var currentIndex = 0
    /**
     * Parsed and filtered questions from setDataListJson; every click handler checks that it is
     * not empty before touching currentQuestion.
     */
    private var testDataList = mutableListOf<IdiomTestData>()
    /**
     * Display order built by prepareQuestions; its entries carry the correct flag and, for the
     * first half, a borrowed explanation.
     */
    private var shuffledList = mutableListOf<IdiomTestData>()
    /**
     * Set only by getQuestion, so it stays uninitialised until prepareQuestions runs; the click
     * handlers rely on the testDataList guard to avoid reading it earlier.
     */
    private lateinit var currentQuestion: IdiomTestData
    /**
     * Constructed here, so each view holds its own LeanPlanViewmodel instance.
     */
    private val viewModel: LeanPlanViewmodel = LeanPlanViewmodel()
    /**
     * Replaced by setDataJson; its type selects the mode, and it is passed to both dialogs.
     */
    var data = IdiomData()
    /**
     * Start of the timed session; saveLearnPlan measures from here to now, and onViewResume moves
     * it forward so paused time is not counted.
     */
    var startTimestamp: Long = System.currentTimeMillis()
    /**
     * Working copy of the current idiom in the choose mode, with each unfilled position held as a
     * space; selectAnswer fills the spaces from left to right.
     */
    private var currentName =""
    /**
     * Reused for every question; prepareAnswers overwrites the two removed characters, their
     * positions and the six option texts each time.
     */
    private var question= IdiomQuestion()

    init {
        addView(binding.root)
    }

    override fun initView() {
        // Listeners are set before refresh, so the first question shown already responds to taps.
        initClickListeners()
        refresh()
    }

    override fun onViewPause() {
        // Pausing ends the timed session and writes it; onViewResume starts the next one.
        saveLearnPlan()
    }

    override fun onViewResume() {
        startTimestamp = System.currentTimeMillis()
    }

    override fun onViewDestroy() {
    }

    private fun saveLearnPlan() {
        // Example: a session started at 10:00 and paused at 10:25 yields an entry for that day
        // with 25 minutes, taken from the minute part that CalendarDates.between reports, and an
        // empty third field.
        val learnPlanData = LearnPlanData(
            CalendarUtil.getDate(startTimestamp),
            CalendarDates.between(startTimestamp, System.currentTimeMillis()).minute,""
        )
        val planList = viewModel.loadLearnPlans(context).toMutableList()
        var findIndex = -1
        if(planList.isEmpty()){
            planList.add(learnPlanData)
        }else{
            // Merges into the stored entry for the same date: the stored feel is kept and the
            // stored minutes are added, so 10 stored plus 25 new gives 35. If several stored
            // entries share the date, all their minutes are added and only the last matching slot
            // is overwritten.
            planList.forEachIndexed { index, plan ->
                if (plan.date == learnPlanData.date) {
                    learnPlanData.feel=plan.feel
                    learnPlanData.learnTime=learnPlanData.learnTime+plan.learnTime
                    findIndex = index
                }
            }
            if(findIndex != -1){
                planList[findIndex]=learnPlanData
            }else{
                // No entry exists for this date yet, so the session is appended as a new day.
                planList.add(learnPlanData)
            }
        }
        viewModel.saveLearnPlans(context,planList)
        // Runs after saveLearnPlans, so the posted true follows the write.
        LoginStateHolder.loginState().postValue(true)
    }


    /**
     * 过滤合格数据
     */
    private fun filterQuestions() {
        // Keeps only four-character names with a non-blank explanation; later code reads name[0]
        // to name[3] and blanks positions drawn from 0..3, so it depends on this length.
        testDataList = testDataList.filter {
            it.name.isNotEmpty()&&it.name.length==4 &&
                    !it.explain.isNullOrBlank() && !it.name.isNullOrBlank()
        }.toMutableList()
    }

    /**
     * 交叉填充正确和错误答案
     */
    private fun prepareQuestions() {
        val size = testDataList.size
        val random = Random
        when {
            size > 1 -> {
                // Example with five questions: half is 2, so the first two copies are marked
                // correct and given the explanation of a random entry from the last three, and
                // those three are marked incorrect. The edits apply to the copy() results.
                val half = size / 2
                val correctList = testDataList.take(half).map { it.copy() }
                val incorrectList = testDataList.drop(half).map { it.copy() }

                correctList.forEach { correct ->
                    val randomIncorrect = incorrectList[random.nextInt(incorrectList.size)]
                    correct.correct = true
                    correct.explain = randomIncorrect.explain // 用其他错误答案填充
                }

                incorrectList.forEach { incorrect ->
                    incorrect.correct = false
                }
                // The combined list has the same count as testDataList, which is why the callbacks
                // can compare currentIndex to testDataList.size.
                shuffledList = (correctList + incorrectList).toMutableList()
            }
            size == 1 -> {
                // No copy is made in this branch, so setting correct below also changes the single
                // item inside testDataList.
                shuffledList = testDataList.toMutableList()
                shuffledList[0].correct = true
            }
            else -> {
                shuffledList = mutableListOf()
            }
        }
        // 打乱问题顺序
        shuffledList.shuffle()
        getQuestion()
        // Only the choose mode, the one refresh shows idiomChooseLayout for, needs blanks and
        // option tiles.
        if ( data.type == StringDecoder.decode("") ) {
            prepareAnswers()
        } // 准备答案
    }
    /**
     * 准备答案
     */
    private fun prepareAnswers() {
        // 当前成语名称
        currentName = currentQuestion.name
        // 随机取两个位置作为空格
        val indicesToReplace = (0..3).toMutableList().also { Collections.shuffle(it) }.take(2)
        // 记录空格的两个成语文字
        question.ans1= currentName[indicesToReplace[0]].toString()
        // Example: for a name ABCD with positions 2 and 0 drawn, ans1 is C, ans2 is A, index1 is 2
        // and index2 is 0. The two positions differ because they come from one shuffled 0..3 list.
        question.ans2 = currentName[indicesToReplace[1]].toString()
        question.index1 = indicesToReplace[0]
        question.index2 = indicesToReplace[1]

        // Each replacement swaps exactly one character for a space, so the length stays four and
        // showAnswers can read positions 0 to 3; ABCD above becomes a space, B, a space and D.
        currentName = currentName.replaceRange(indicesToReplace[0], indicesToReplace[0] + 1, " ")
        currentName = currentName.replaceRange(indicesToReplace[1], indicesToReplace[1] + 1, " ")

        // Indexes of every other question in shuffledList, used to draw distractors; removing
        // currentIndex keeps the current idiom's own characters from being added twice.
        val randomIndices = (0 until shuffledList.size).toMutableList().also { it.removeAt(currentIndex) }
        randomIndices.shuffle()
        // With at least three questions, the distractors are the first two characters of one other
        // idiom and the last two of another, which gives six tiles with the two right answers
        // among them.
        if(randomIndices.size>=2){
            val twoList = randomIndices.take(2)
            // 从另外两个成语中各取两个字符，与空格文字一起显示，用于选择
            question.idiomQuestionList= listOf(
                shuffledList[twoList[0]].name[0].toString(),
                shuffledList[twoList[0]].name[1].toString(),
                shuffledList[twoList[1]].name[2].toString(),
                shuffledList[twoList[1]].name[3].toString(),
                question.ans1 ?: "",
                question.ans2 ?: ""
            )
        }else{
            // With one or two questions there are not two other idioms, so four StringDecoder
            // texts fill the distractor slots.
            question.idiomQuestionList = listOf(
                StringDecoder.decode(""),StringDecoder.decode(""),
                StringDecoder.decode(""),StringDecoder.decode(""),
                question.ans1 ?: "",
                question.ans2 ?: ""
            )
        }

        question.idiomQuestionList?.let {
            // 打乱选项顺序后显示
            if(it.isNotEmpty()){
                // Shuffled in place so the two right characters land on random tiles; showAnswers
                // then reads the list in its new order.
                Collections.shuffle(it)
                showAnswers()
            }
        }
    }
    /*
        * 显示答案，并重置选项状态
        */
    private fun showAnswers() {
        // 设置TextView
        binding.idiom1Binding.idiomTv.text=currentName[0].toString()
        binding.idiom2Binding.idiomTv.text=currentName[1].toString()
        binding.idiom3Binding.idiomTv.text=currentName[2].toString()
        binding.idiom4Binding.idiomTv.text=currentName[3].toString()

        // List positions 0 to 5 map to top tiles 1 to 3, then bottom tiles 1 to 3.
        binding.idiomTop1Binding.idiomTv.text=question.idiomQuestionList?.get(0)?:""
        binding.idiomTop2Binding.idiomTv.text=question.idiomQuestionList?.get(1)?:""
        binding.idiomTop3Binding.idiomTv.text=question.idiomQuestionList?.get(2)?:""
        binding.idiomBo1Binding.idiomTv.text=question.idiomQuestionList?.get(3)?:""
        binding.idiomBo2Binding.idiomTv.text=question.idiomQuestionList?.get(4)?:""
        binding.idiomBo3Binding.idiomTv.text=question.idiomQuestionList?.get(5)?:""

        // Re-enables every tile and hides the marks left from the previous question.
        resetOptions()
    }

    /**
     * Shows the full idiom and explanation at currentIndex. In the choose mode, prepareAnswers
     * runs right after and overwrites the four cells with the blanked version, so callers must
     * keep that order.
     */
    private fun getQuestion() {
        // 根据当前索引显示问题
        currentQuestion = shuffledList[currentIndex]
        // 设置TextView
        binding.idiom1Binding.idiomTv.text=currentQuestion.name[0].toString()
        binding.idiom2Binding.idiomTv.text=currentQuestion.name[1].toString()
        binding.idiom3Binding.idiomTv.text=currentQuestion.name[2].toString()
        binding.idiom4Binding.idiomTv.text=currentQuestion.name[3].toString()
        binding.idiomExplain.text=currentQuestion.explain
    }

    /*
    * 重置选项状态
    */
    private fun resetOptions() {
        // 清除选择
        binding.idiom1Binding.idiomBg.setImageResource(R.mipmap.text_background)
        binding.idiom2Binding.idiomBg.setImageResource(R.mipmap.text_background)
        binding.idiom3Binding.idiomBg.setImageResource(R.mipmap.text_background)
        binding.idiom4Binding.idiomBg.setImageResource(R.mipmap.text_background)


        // 恢复所有 ImageView 的可点击状态
        binding.idiomTop1Binding.idiomBg.isEnabled = true
        // Tiles disabled by selectAnswer or at the end of the list become usable again here.
        binding.idiomTop2Binding.idiomBg.isEnabled = true
        binding.idiomTop3Binding.idiomBg.isEnabled = true
        binding.idiomBo1Binding.idiomBg.isEnabled = true
        binding.idiomBo2Binding.idiomBg.isEnabled = true
        binding.idiomBo3Binding.idiomBg.isEnabled = true

        // Judge marks stay hidden until showOptions reveals all six once the name is full.
        binding.idiomTop1Binding.idiomJudge.visibility= View.GONE
        binding.idiomTop2Binding.idiomJudge.visibility= View.GONE
        binding.idiomTop3Binding.idiomJudge.visibility= View.GONE
        binding.idiomBo1Binding.idiomJudge.visibility= View.GONE
        binding.idiomBo2Binding.idiomJudge.visibility= View.GONE
        binding.idiomBo3Binding.idiomJudge.visibility= View.GONE

        // 设置默认图片
        ImageLoader.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.idiomTop1Binding.idiomJudge)
        ImageLoader.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.idiomTop2Binding.idiomJudge)
        ImageLoader.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.idiomTop3Binding.idiomJudge)
        ImageLoader.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.idiomBo1Binding.idiomJudge)
        ImageLoader.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.idiomBo2Binding.idiomJudge)
        ImageLoader.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.idiomBo3Binding.idiomJudge)

        // The six option tiles get their background through ImageLoader, while the four name cells
        // above use the mipmap background.
        ImageLoader.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.idiomTop1Binding.idiomBg)
        ImageLoader.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.idiomTop2Binding.idiomBg)
        ImageLoader.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.idiomTop3Binding.idiomBg)
        ImageLoader.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.idiomBo1Binding.idiomBg)
        ImageLoader.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.idiomBo2Binding.idiomBg)
        ImageLoader.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.idiomBo3Binding.idiomBg)
    }

    /**
     * Called only from selectAnswer once no blank is left, revealing the mark loaded for each
     * tapped tile.
     */
    private fun showOptions() {
        binding.idiomTop1Binding.idiomJudge.visibility= View.VISIBLE
        binding.idiomTop2Binding.idiomJudge.visibility= View.VISIBLE
        binding.idiomTop3Binding.idiomJudge.visibility= View.VISIBLE
        binding.idiomBo1Binding.idiomJudge.visibility= View.VISIBLE
        binding.idiomBo2Binding.idiomJudge.visibility= View.VISIBLE
        binding.idiomBo3Binding.idiomJudge.visibility= View.VISIBLE
    }

    private fun initClickListeners() {
        // 添加交互逻辑
        binding.idiomExplain.movementMethod = ScrollingMovementMethod.getInstance()
        // In the judge mode, the fault button opens the correct dialog when the shown entry is
        // flagged correct, and the true button opens it when the entry is not flagged; the chosen
        // dialog follows that flag alone.
        binding.idiomFault.setOnClickListener {
            if (testDataList.isNotEmpty()) {
                if (currentQuestion.correct) {
                    // 显示正确弹窗
                    showCorrectDialog()
                } else {
                    // 显示错误弹窗
                    showFaultDialog()
                }
            }
        }
        binding.idiomTrue.setOnClickListener {
            if (testDataList.isNotEmpty()) {
                if (!currentQuestion.correct) {
                    // 显示正确弹窗
                    showCorrectDialog()
                } else {
                    // 显示错误弹窗
                    showFaultDialog()
                }
            }
        }

        // 2. 点击事件逻辑
        binding.idiomTop1Binding.idiomBg.setOnClickListener {
            // The testDataList guard ignores taps before any questions exist, when currentQuestion
            // and currentName would not be set.
            if (testDataList.isNotEmpty()) {
                val textview = binding.idiomTop1Binding
                selectAnswer(textview)
            }
        }

        binding.idiomTop2Binding.idiomBg.setOnClickListener {
            if (testDataList.isNotEmpty()) {
                val textview = binding.idiomTop2Binding
                selectAnswer(textview)
            }
        }

        binding.idiomTop3Binding.idiomBg.setOnClickListener {
            if (testDataList.isNotEmpty()) {
                val textview = binding.idiomTop3Binding
                selectAnswer(textview)
            }
        }

        binding.idiomBo1Binding.idiomBg.setOnClickListener {
            if (testDataList.isNotEmpty()) {
                val textview = binding.idiomBo1Binding
                selectAnswer(textview)
            }
        }

        binding.idiomBo2Binding.idiomBg.setOnClickListener {
            if (testDataList.isNotEmpty()) {
                val textview = binding.idiomBo2Binding
                selectAnswer(textview)
            }
        }

        binding.idiomBo3Binding.idiomBg.setOnClickListener {
            if (testDataList.isNotEmpty()) {
                val textview = binding.idiomBo3Binding
                selectAnswer(textview)
            }
        }
    }

    /**
     * Switches between the judge layout and the choose layout by data.type, then builds the
     * questions. testDataList must already hold data from setDataListJson; otherwise nothing is
     * built and only the tiles are reset.
     */
    private fun refresh() {
        // 显示问题和选项
        if ( data.type == StringDecoder.decode("") ) {
            binding.idiomGroup.visibility=View.GONE
            binding.idiomChooseLayout.visibility=View.VISIBLE
        } else {
            binding.idiomGroup.visibility=View.VISIBLE
            binding.idiomChooseLayout.visibility=View.GONE
        }
        if (testDataList.isNotEmpty()) {
            prepareQuestions()
        }
        // Runs even with no questions, so the tiles start enabled with their marks hidden.
        resetOptions()
    }

    private fun showCorrectDialog() {
        // The plan count rises as soon as the dialog opens, before the user acts on it.
        viewModel.incrementPlanCount(context)
        // Stepping past the last question shows a toast and undoes the step, so currentIndex stays
        // at testDataList.size minus 1.
        val dialog =IdiomTrueDialog(context,data) {
            currentIndex++
            if (currentIndex == testDataList.size) {
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                // 禁用所有选项
                if (!currentName.contains(" ")){
                    binding.idiomTop1Binding.idiomBg.isEnabled = false
                    binding.idiomTop2Binding.idiomBg.isEnabled = false
                    binding.idiomTop3Binding.idiomBg.isEnabled = false
                    binding.idiomBo1Binding.idiomBg.isEnabled = false
                    binding.idiomBo2Binding.idiomBg.isEnabled = false
                    binding.idiomBo3Binding.idiomBg.isEnabled = false
                }
                currentIndex--
                return@IdiomTrueDialog
            }
            // Otherwise the next question is shown, and in the choose mode new blanks and tiles
            // are built for it.
            getQuestion()
            if ( data.type == StringDecoder.decode("") ) {
                prepareAnswers()
            }
        }
        dialog.show()
        // Only in the choose mode can this dialog be closed by tapping outside it.
        if ( data.type == StringDecoder.decode("") ) {
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    private fun selectAnswer(textview: EducationIncludeIdiomBinding) {
        // Disabling the tile first means each tile can be used once per question; resetOptions
        // re-enables it.
        textview.idiomBg.isEnabled = false
        val string = textview.idiomTv.text.toString()
        // Position of the leftmost blank, found before it is filled, so the check below compares
        // against the character originally at that spot.
        val index = currentName.indexOf(" ")
        // Blanks fill from left to right, whatever order index1 and index2 were drawn in.
        currentName=currentName.replaceFirst(" ", string)
        binding.idiom1Binding.idiomTv.text=currentName[0].toString()
        binding.idiom2Binding.idiomTv.text=currentName[1].toString()
        binding.idiom3Binding.idiomTv.text=currentName[2].toString()
        binding.idiom4Binding.idiomTv.text=currentName[3].toString()
        // 检查选中的答案是否正确 和现在所处回答状态
        if (index != -1) {
            // Example: ABCD with blanks at 1 and 3 shows A, a space, C and a space. Tapping B
            // fills position 1 and matches; tapping X then fills position 3, fails the match and
            // leaves ABCX.
            if (string==currentQuestion.name[index].toString()) {
                ImageLoader.with(context.applicationContext)
                    .load(StringDecoder.decode(""))
                    .into(textview.idiomJudge)
            } else {
                ImageLoader.with(context.applicationContext)
                    .load(StringDecoder.decode(""))
                    .into(textview.idiomJudge)
            }
        } else {
            ImageLoader.with(context.applicationContext)
                .load(StringDecoder.decode(""))
                .into(textview.idiomJudge)
        }
        // Once no blank is left, every mark is shown and the whole name decides the dialog: ABCX
        // differs from ABCD, so the fault dialog opens.
        if (!currentName.contains(" ")){
            showOptions()
            // 检查是否所有选项都被选择或者题干已经完全填充，并且再次检测是否与题库中一致
            if (currentName == currentQuestion.name) {
                showCorrectDialog()
            } else {
                showFaultDialog()
            }
        }

    }

    private fun showFaultDialog() {
        // The first callback restarts from the first entry of shuffledList; the shuffled order is
        // kept rather than rebuilt.
        val dialog = IdiomFaultDialog(context,data,{
            // 重新答题逻辑
            currentIndex = 0
            getQuestion()
            if ( data.type == StringDecoder.decode("") ) {
                prepareAnswers()
            }
        },{
            // The second callback advances like the one in showCorrectDialog, but without raising
            // the plan count.
            currentIndex++
            if (currentIndex == testDataList.size) {
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                if (!currentName.contains(" ")){
                    binding.idiomTop1Binding.idiomBg.isEnabled = false
                    binding.idiomTop2Binding.idiomBg.isEnabled = false
                    binding.idiomTop3Binding.idiomBg.isEnabled = false
                    binding.idiomBo1Binding.idiomBg.isEnabled = false
                    binding.idiomBo2Binding.idiomBg.isEnabled = false
                    binding.idiomBo3Binding.idiomBg.isEnabled = false
                }
                currentIndex--
                return@IdiomFaultDialog
            }
            // 继续下一题
            getQuestion()
            if ( data.type == StringDecoder.decode("") ) {
                prepareAnswers()
            }
        })
        dialog.show()
        if ( data.type == StringDecoder.decode("") ) {
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    override fun setDataListJson(dataListJson: String) {
        if (!dataListJson.isBlank()) {
            // Blank input keeps the previous list; otherwise the parsed list replaces it and is
            // filtered at once.
            testDataList = Gson().fromJson(dataListJson, object : TypeToken<List<IdiomTestData>>() {}.type)
            filterQuestions()
        }
    }

    override fun setDataJson(dataJson: String) {
        if (!dataJson.isBlank()) {
            // Blank input keeps the current IdiomData, whose type decides the layout in refresh.
            data = Gson().fromJson(dataJson, IdiomData::class.java)
        }
    }

    /**
     * Ignores its input.
     */
    override fun setViewJson(viewJson: String) {

    }
}
