/*
 * A quiz screen that reads its settings from JSON, loads a list of multiple-choice questions and
 * shows them one at a time with shuffled answer buttons. initView applies the background and the
 * mode (quizType), then picks a loader. Mode 0 reads questions from an asset; modes 1–3 first try
 * a CommonTest saved as JSON in preferences and otherwise fall back to the asset. Each loader
 * fills senseList, commonTest and currentSense, then calls showQuestion. The option click handlers
 * update the counters on commonTest and mark the chosen answer on the current question.
 * onViewPause hands commonTest to the view model in a way that depends on the mode.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.CommonSense
import com.torrerix.component.data.CommonTest
import com.torrerix.component.data.KnowledgeQuizViewData
import com.torrerix.component.dialog.BrainsDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.component.viewmodel.CommonViewmodel
import com.torrerix.education.R
import com.torrerix.education.databinding.EducationViewKnowledgeQuizBinding

import java.io.InputStreamReader
import java.util.Collections

import unnamed.GlideApp
import unnamed.PrefsHelper
import unnamed.StringDecoder
import unnamed.StringUtils

class KnowledgeQuizView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {
    /**
     * Inflated without a parent, so the init block below must add its root to this view before
     * anything is shown.
     */
    private val binding: EducationViewKnowledgeQuizBinding = EducationViewKnowledgeQuizBinding.inflate(LayoutInflater.from(context))
    /**
     * Stays null until setDataJson runs; while it is null, initView leaves quizType at its default
     * of 0.
     */
    private var viewData: KnowledgeQuizViewData? = null
    private var viewModel: CommonViewmodel = CommonViewmodel()

    //界面模式：决定题目来源和布局
    private var quizType: Int = 0

    //列表
    private var senseList: ArrayList<CommonSense> = ArrayList<CommonSense>()

    //当前题目
    private lateinit var currentSense: CommonSense

    //当前对象的题目下标
    private var currentIndex: Int = 0

    //交卷数据
    private lateinit var commonTest: CommonTest

    /**
     * Runs after binding is set, because property initializers and init blocks execute in
     * declaration order; optionViews below also relies on binding already existing.
     */
    init {
        addView(binding.root)
    }

    // 直接在成员变量中存储选项视图
    private val optionViews: List<TextView> = listOf(
        binding.brainsItem1, binding.brainsItem2, binding.brainsItem3, binding.brainsItem4
    )

    override fun onViewResume() {}

    override fun onViewDestroy() {}

    /**
     * Mode 0 persists nothing. Modes 1, 2 and 3 pass the same commonTest to saveTest, reportTest
     * and uploadTest respectively, so commonTest must have been initialised by a loader before the
     * view is paused.
     */
    override fun onViewPause() {
        when (quizType) {
            1 -> viewModel.saveTest(commonTest!!, context)
            2 -> viewModel.reportTest(commonTest!!, context)
            3 -> viewModel.uploadTest(commonTest!!, context)
        }
    }

    /**
     * Entry point once data is available; it simply runs initView, which re-reads viewData,
     * reloads questions and rebinds listeners each time.
     */
    fun onDataLoaded() {
        initView()
    }

    /**
     * Loads questions with currentIndex unchanged, so a later call resumes at the same position
     * rather than at the first question.
     */
    override fun initView() {
        viewData?.let {
            quizType = it.type
            GlideApp.with(context.applicationContext).load(it.quizImgUrl).into(binding.brainsBg)
            var background = it.bgImgUrl
            // A non-empty background image URL takes priority; only when it is null or empty is a
            // gradient built from the two colour fields.
            if (background != null && !StringUtils.isEmpty(background)) {
                GlideUtils.loadBackground(it.bgImgUrl ?: StringBuffer().toString(), binding.root)
            } else {
                // Color.parseColor throws IllegalArgumentException for an unparseable string, so
                // both colour fields, or their decoded fallbacks, must be valid colour strings.
                val startC = Color.parseColor(it.bgColorStart ?: StringDecoder.decode(""))
                val endC = Color.parseColor(it.bgColorEnd ?: StringDecoder.decode(""))
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(startC, endC)
                )
                binding.root.background = gradientDrawable
            }
        }
        // Any type outside 0–3 loads nothing, leaving currentSense unset while the click listeners
        // are still attached.
        when (quizType) {
            0 -> {
                // Mode 0 hides the fourth option, and showQuestion then shuffles only the first
                // three buttons.
                binding.brainsItem4.visibility = View.GONE
                binding.brainsTitle.visibility = View.VISIBLE
                binding.brainsAsk.text = StringDecoder.decode("")
                loadAssetQuestions()
            }

            // Mode 1 restores a saved CommonTest if one exists, otherwise it starts fresh from the
            // asset.
            1 -> {
                binding.brainsTitle.visibility = View.INVISIBLE
                binding.brainsAsk.text = StringDecoder.decode("")
                binding.brainsLayout.visibility = View.VISIBLE
                //读取考试数据
                prepareTest()
            }

            // Mode 2 loads the same way as mode 1; only the onViewPause call differs.
            2 -> {
                binding.brainsTitle.visibility = View.INVISIBLE
                binding.brainsAsk.text = StringDecoder.decode("")
                binding.brainsLayout.visibility = View.VISIBLE
                restoreTest()
            }

            // Mode 3 loads the same way as mode 1; on pause it goes through uploadTest.
            3 -> {
                binding.brainsTitle.visibility = View.INVISIBLE
                binding.brainsAsk.text = StringDecoder.decode("")
                binding.brainsLayout.visibility = View.VISIBLE
                loadSavedTest()
            }
        }

        //点击监听
        binding.brainsItem1.setOnClickListener { onOptionOneClick(it) }
        binding.brainsItem2.setOnClickListener { onOptionTwoClick(it) }
        binding.brainsItem3.setOnClickListener { onOptionThreeClick(it) }
        binding.brainsItem4.setOnClickListener { onOptionFourClick(it) }
        binding.brainsNext.setOnClickListener { onNextClick(it) }
        binding.brainsLast.setOnClickListener { onPrevClick(it) }
    }

    //读取本地存储
    private fun loadSavedTest() {
        // The preference key and asset name come from decoded strings; a missing key yields ""
        // through the default, so the asset branch is taken.
        val prefs = PrefsHelper.getPrefs(context)
        val savedJson: String =
            prefs.getString(StringDecoder.decode(""), StringBuffer().toString()) ?: ""
        // When saved JSON exists, senseList is the same list object as commonTest.commonList, so
        // answers recorded on questions are reflected in what onViewPause hands over.
        if (!StringUtils.isEmpty(savedJson)) {
            commonTest = Gson().fromJson<CommonTest>(savedJson, CommonTest::class.java)
            senseList = commonTest!!.commonList!!
        } else {
            // The asset must contain a JSON array of CommonSense objects; a null parse result
            // fails the `!!` that follows.
            val inputStream = context.assets.open(StringDecoder.decode(""))
            val reader = InputStreamReader(inputStream)
            val list = Gson().fromJson<ArrayList<CommonSense>>(
                reader, object : TypeToken<ArrayList<CommonSense>>() {}.type
            )
            senseList = list!!
            for (item in senseList) {
                //移除之前保存的选中效果，重置
                item.myAnsPosition = StringBuffer().toString()
                item.reason = StringBuffer().toString()
            }
            // A fresh test starts with zeros for its two leading arguments and wraps the cleared
            // list.
            commonTest = CommonTest(0, 0, senseList)
        }
        // Throws IndexOutOfBoundsException if the list is empty or currentIndex is past its end.
        currentSense = senseList!![currentIndex]
        showQuestion()
    }

    //测试恢复
    private fun restoreTest() {
        // Uses the same steps as loadSavedTest: saved JSON if present, otherwise the asset list
        // with answers and reasons cleared.
        val prefs = PrefsHelper.getPrefs(context)
        val savedJson: String =
            prefs.getString(StringDecoder.decode(""), StringBuffer().toString()) ?: ""
        if (!StringUtils.isEmpty(savedJson)) {
            commonTest = Gson().fromJson<CommonTest>(savedJson, CommonTest::class.java)
            senseList = commonTest!!.commonList!!
        } else {
            val inputStream = context.assets.open(StringDecoder.decode(""))
            val reader = InputStreamReader(inputStream)
            val list = Gson().fromJson<ArrayList<CommonSense>>(
                reader, object : TypeToken<ArrayList<CommonSense>>() {}.type
            )
            senseList = list!!
            for (item in senseList) {
                //移除之前保存的选中效果，重置
                item.myAnsPosition = StringBuffer().toString()
                item.reason = StringBuffer().toString()
            }
            commonTest = CommonTest(0, 0, senseList)
        }
        currentSense = senseList!![currentIndex]
        showQuestion()
    }

    //优先判空，空就使用测试数据给
    private fun prepareTest() {
        // Uses the same steps as loadSavedTest: saved JSON is preferred, and the asset is the
        // fallback when none is stored.
        val prefs = PrefsHelper.getPrefs(context)
        val savedJson: String =
            prefs.getString(StringDecoder.decode(""), StringBuffer().toString()) ?: ""
        if (!StringUtils.isEmpty(savedJson)) {
            commonTest = Gson().fromJson<CommonTest>(savedJson, CommonTest::class.java)
            senseList = commonTest!!.commonList!!
        } else {
            val inputStream =
                context.assets.open(StringDecoder.decode(""))
            val reader = InputStreamReader(inputStream)
            val list = Gson().fromJson<ArrayList<CommonSense>>(
                reader,
                object : TypeToken<ArrayList<CommonSense>>() {}.type
            )
            senseList = list!!
            for (item in senseList) {
                //移除之前保存的选中效果，重置
                item.myAnsPosition = StringBuffer().toString()
                item.reason = StringBuffer().toString()
            }
            commonTest = CommonTest(0, 0, senseList)
        }
        currentSense = senseList!![currentIndex]
        showQuestion()
    }

    /**
     * Mode 0 loader; it never looks at preferences, so every call starts from the asset.
     */
    private fun loadAssetQuestions() {
        val inputStream =
            context.assets.open(StringDecoder.decode(""))
        val reader = InputStreamReader(inputStream)
        val list = Gson().fromJson<ArrayList<CommonSense>>(
            reader,
            object : TypeToken<ArrayList<CommonSense>>() {}.type
        )
        // Unlike the other loaders, only myAnsPosition is cleared here; reason is kept because the
        // result dialog in mode 0 displays it.
        senseList = list!!
        currentSense = senseList!![currentIndex]
        for (item in senseList) {
            //移除之前保存的选中效果，重置
            item.myAnsPosition = StringBuffer().toString()
        }
        commonTest = CommonTest(0, 0, senseList)
        showQuestion()
    }

    /**
     * Clears the previous styling first, so a question that has not been answered always starts
     * with enabled white buttons.
     */
    private fun showQuestion() {
        resetOptions()
        //问题显示和选项填充
        binding.brainsQuestion.text = currentSense!!.question
        //打乱顺序
        Collections.shuffle(if (binding.brainsItem4.visibility == View.GONE) optionViews.subList(0, 3) else optionViews)
        // 按下标依次填充选项文字
        optionViews.forEachIndexed { index, view ->
            when (index) {
                // After the shuffle, texts are assigned by list position, so item1 lands on
                // whichever button was shuffled to index 0; answers are therefore checked by
                // comparing text, not by button. When the fourth button is hidden, only indices
                // 0–2 are shuffled, so item4 stays on the hidden brainsItem4.
                0 -> view.text = currentSense!!.item1
                1 -> view.text = currentSense!!.item2
                2 -> view.text = currentSense!!.item3
                3 -> view.text = currentSense!!.item4
            }
        }
        //选中一次后就不让选了，并显示作答结果的样式
        if (!StringUtils.isEmpty(currentSense!!.myAnsPosition)) {
            // A stored answer locks the question, so it cannot be answered or counted twice when
            // the user revisits it.
            disableOptions()
            // myAnsPosition must parse as an integer or toInt throws NumberFormatException; values
            // outside 1–4 disable the buttons but style none of them.
            when (currentSense!!.myAnsPosition.toInt()) {
                1 -> {
                    val ansIsCorrect = currentSense!!.item1 == currentSense!!.ans
                    val item = binding.brainsItem1
                    val mark = binding.brainsItem1Click
                    showResultStyle(ansIsCorrect, item, mark)
                }

                2 -> {
                    val ansIsCorrect1 = currentSense!!.item2 == currentSense!!.ans
                    val item1 = binding.brainsItem2
                    val mark1 = binding.brainsItem2Click
                    showResultStyle(ansIsCorrect1, item1, mark1)
                }

                3 -> {
                    val ansIsCorrect2 = currentSense!!.item3 == currentSense!!.ans
                    val item2 = binding.brainsItem3
                    val mark2 = binding.brainsItem3Click
                    showResultStyle(ansIsCorrect2, item2, mark2)
                }

                4 -> {
                    val ansIsCorrect3 = currentSense!!.item4 == currentSense!!.ans
                    val item3 = binding.brainsItem4
                    val mark3 = binding.brainsItem4Click
                    showResultStyle(ansIsCorrect3, item3, mark3)
                }
            }
        }
    }

    /**
     * Restores every button and marker to the unanswered look, including the hidden fourth slot.
     */
    private fun resetOptions() {//重置状态
        binding.brainsItem1Click.visibility = View.GONE
        binding.brainsItem2Click.visibility = View.GONE
        binding.brainsItem3Click.visibility = View.GONE
        binding.brainsItem4Click.visibility = View.GONE
        binding.brainsItem1.isEnabled = true
        binding.brainsItem2.isEnabled = true
        binding.brainsItem3.isEnabled = true
        binding.brainsItem4.isEnabled = true
        binding.brainsItem1.setBackgroundResource(R.drawable.round10_white)
        binding.brainsItem2.setBackgroundResource(R.drawable.round10_white)
        binding.brainsItem3.setBackgroundResource(R.drawable.round10_white)
        binding.brainsItem4.setBackgroundResource(R.drawable.round10_white)
    }

    /**
     * A correct answer gets the green background and tick; a wrong one gets the grey background
     * and the "false" icon, and the mark is made visible in both cases.
     */
    private fun showResultStyle(
        ansIsCorrect: Boolean, item: TextView, mark: ImageView
    ) {
        if (ansIsCorrect) {
            item.setBackgroundResource(com.torrerix.education.R.drawable.round10_deffde_3_43cf7c)
            mark.visibility = View.VISIBLE
            mark.setBackgroundResource(R.drawable.round10_43cf7c)
            mark.setImageResource(R.mipmap.ic_time_click)
        } else {
            item.setBackgroundResource(com.torrerix.education.R.drawable.round10_dede_3_5e5e)
            mark.visibility = View.VISIBLE
            mark.setBackgroundResource(R.drawable.round10_5e5e5e)
            mark.setImageResource(R.mipmap.education_ic_driver_class_exam_selected_false)
        }
    }

    /**
     * Only mode 0 gives feedback through a dialog; other modes rely on the button styling alone.
     */
    private fun showResultDialog(ansIsCorrect: Boolean) {
        if (quizType == 0) {
            // The callback passed to the dialog advances like onNextClick, stopping with a toast
            // on the last question.
            val brainsDialog = BrainsDialog(context, ansIsCorrect, currentSense!!.reason) {
                if (currentIndex + 1 < senseList!!.size!!) {
                    currentIndex += 1
                    currentSense = senseList!![currentIndex]
                    showQuestion()
                } else {
                    Toast.makeText(
                        context, StringDecoder.decode(""), Toast.LENGTH_SHORT
                    ).show()
                }
            }
            brainsDialog.show()
        }
    }

    /**
     * Same flow as the other option handlers: check the answer, update counters, style the button,
     * record the choice, lock the options, then show feedback.
     */
    private fun onOptionThreeClick(view: View) {
        // Correctness is decided by the visible text of the button, which keeps the check valid
        // after shuffling.
        val ansIsCorrect2 = currentSense!!.ans == binding.brainsItem3.text.toString()
        if (ansIsCorrect2) {
            commonTest!!.correctNumber = commonTest!!.correctNumber!! + 1
        }
        // ansNumber counts every answer given, and correctNumber counts only right ones; for
        // example, 3 answers with 2 right leaves them at 3 and 2.
        commonTest!!.ansNumber = commonTest!!.ansNumber!! + 1
        showResultStyle(
            ansIsCorrect2, binding.brainsItem3, binding.brainsItem3Click
        )
        // Recording a non-empty position is what makes showQuestion lock and restyle this question
        // on a later visit.
        currentSense!!.myAnsPosition = StringDecoder.decode("")
        disableOptions()
        showResultDialog(ansIsCorrect2)
    }

    /**
     * Example: with 5 questions, index 3 moves to 4, while index 4 stays put and shows a toast
     * instead.
     */
    private fun onNextClick(view: View) {
        if (currentIndex + 1 < senseList!!.size!!) {
            currentIndex += 1
            currentSense = senseList!![currentIndex]
            showQuestion()
        } else {
            Toast.makeText(
                context, StringDecoder.decode(""), Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onOptionFourClick(view: View) {
        val ansIsCorrect3 = currentSense!!.ans == binding.brainsItem4.text.toString()
        if (ansIsCorrect3) {
            commonTest!!.correctNumber = commonTest!!.correctNumber!! + 1
        }
        commonTest!!.ansNumber = commonTest!!.ansNumber!! + 1
        showResultStyle(
            ansIsCorrect3, binding.brainsItem4, binding.brainsItem4Click
        )
        currentSense!!.myAnsPosition = StringDecoder.decode("")
        disableOptions()
        showResultDialog(ansIsCorrect3)
    }

    /**
     * The first question is index 0; from there, going back shows a toast instead of moving.
     */
    private fun onPrevClick(view: View) {
        if (currentIndex - 1 >= 0) {
            currentIndex -= 1
            currentSense = senseList!![currentIndex]
            showQuestion()
        } else {
            Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The handler for the first button follows the same pattern as onOptionThreeClick.
     */
    private fun onOptionOneClick(view: View) {
        val ansIsCorrect1 = currentSense!!.ans == binding.brainsItem1.text.toString()
        if (ansIsCorrect1) {
            commonTest!!.correctNumber = commonTest!!.correctNumber!! + 1
        }
        commonTest!!.ansNumber = commonTest!!.ansNumber!! + 1
        showResultStyle(
            ansIsCorrect1, binding.brainsItem1, binding.brainsItem1Click
        )
        currentSense!!.myAnsPosition = StringDecoder.decode("")
        disableOptions()
        showResultDialog(ansIsCorrect1)
    }

    /**
     * Disabled buttons ignore taps, so after an answer is given no further click can change the
     * counters.
     */
    private fun disableOptions() {
        binding.brainsItem1.isEnabled = false
        binding.brainsItem2.isEnabled = false
        binding.brainsItem3.isEnabled = false
        binding.brainsItem4.isEnabled = false
    }

    /**
     * The handler for the second button follows the same pattern as onOptionThreeClick.
     */
    private fun onOptionTwoClick(view: View) {
        val ansIsCorrect2 = currentSense!!.ans == binding.brainsItem2.text.toString()
        if (ansIsCorrect2) {
            commonTest!!.correctNumber = commonTest!!.correctNumber!! + 1
        }
        commonTest!!.ansNumber = commonTest!!.ansNumber!! + 1
        showResultStyle(
            ansIsCorrect2, binding.brainsItem2, binding.brainsItem2Click
        )
        currentSense!!.myAnsPosition = StringDecoder.decode("")
        disableOptions()
        showResultDialog(ansIsCorrect2)
    }

    // JsonBaseView 需要实现的方法
    override fun setDataJson(dataJson: String) {
        // Only parses and stores the data; nothing is shown until initView or onDataLoaded runs
        // afterwards.
        viewData = Gson().fromJson(dataJson, KnowledgeQuizViewData::class.java)
    }

    /**
     * View and list JSON are accepted but ignored by this view.
     */
    override fun setViewJson(viewJson: String) {}

    override fun setDataListJson(dataListJson: String) {}
}
