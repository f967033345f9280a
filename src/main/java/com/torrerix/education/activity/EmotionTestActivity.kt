/*
 * Runs a multiple-choice emotion test one question at a time. Questions come from
 * JsonEducationViewModel; when they arrive, selected is reset to one -1 per question and index 0
 * is shown. Tapping an option stores its position for the current question and redraws it. The
 * next and submit buttons both refuse to pass an unanswered question. Submitting shows
 * EmotionTestDialog, whose callback sums the chosen scores and opens EmotionEndActivity.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.graphics.Color
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.adapter.EmotionTestOptionsAdapter
import com.torrerix.education.data.EmotionTestQueData
import com.torrerix.education.data.OptionData
import com.torrerix.education.databinding.EducationActivityEmotionTestBinding
import com.torrerix.education.dialog.EmotionTestDialog
import com.torrerix.education.viewmodel.JsonEducationViewModel
import kotlin.random.Random
import unnamed.Strings

/**
 * 情绪测试: 逐题选择, 可前后翻题, 全部答完后提交, 按总分进入结果页
 */
class EmotionTestActivity : BaseActivity<EducationActivityEmotionTestBinding>() {

    private lateinit var viewData: BaseJsonViewData
    private lateinit var adapter: EmotionTestOptionsAdapter
    private val questions = mutableListOf<EmotionTestQueData>()
    // 每题选中的选项, -1 为未答
    private val selected = mutableListOf<Int>()
    /**
     * Indexes both questions and selected; the observer clears and refills the two lists together,
     * so they have the same length.
     */
    private var currentIndex = 0

    override fun inflateBinding(): EducationActivityEmotionTestBinding {
        return EducationActivityEmotionTestBinding.inflate(layoutInflater)
    }

    override fun initData() {
        viewData = intent.getSerializableExtra(Strings.get("")) as BaseJsonViewData
        GlideUtils.loadBackground(viewData.bgImgUrl, binding.root)
        val themeColor = Color.parseColor(viewData.themeColor)
        binding.line1.setBackgroundColor(themeColor)
        binding.line2.setBackgroundColor(themeColor)
        binding.check.setBackgroundColor(themeColor)

        adapter = EmotionTestOptionsAdapter(viewData)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            selected[currentIndex] = position
            // Redraws so the tapped option shows as chosen; the index stays put until the next
            // button is used.
            showQuestion()
        }
        bindListeners()
        loadQuestions()
    }

    private fun bindListeners() {
        binding.backButton.setOnClickListener { finish() }
        // 上一题
        binding.lastButton.setOnClickListener {
            if (currentIndex > 0) {
                currentIndex--
                showQuestion()
            }
        }
        // 下一题, 本题答了才能往下
        binding.nextButton.setOnClickListener {
            // Ignores taps before the questions load, while selected is still empty.
            if (selected.isEmpty()) return@setOnClickListener
            if (selected[currentIndex] == -1) {
                Toast.makeText(this, Strings.get(""), Toast.LENGTH_SHORT).show()
            } else if (currentIndex < questions.size - 1) {
                // On the last question this button does nothing; the test is ended with the check
                // button.
                currentIndex++
                showQuestion()
            }
        }
        // 提交, 全部答完才能提交
        binding.check.setOnClickListener {
            if (selected.isEmpty()) return@setOnClickListener
            // Finds the first unanswered question: with answers [2, -1, 0] this is 1, and the
            // screen jumps there.
            val unanswered = selected.indexOf(-1)
            if (unanswered != -1) {
                currentIndex = unanswered
                showQuestion()
                Toast.makeText(this, Strings.get(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The score is worked out only when the dialog calls back.
            EmotionTestDialog(this, viewData) { showResult() }.show()
        }
    }

    private fun loadQuestions() {
        // A fresh view model for each load, observed with this Activity as owner.
        val viewModel = JsonEducationViewModel()
        viewModel.emotionTestQueList.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                Toast.makeText(this, Strings.get(""), Toast.LENGTH_SHORT).show()
                return@observe
            }
            questions.clear()
            questions.addAll(list)
            selected.clear()
            // One -1 per question, so 10 questions give ten unanswered slots.
            repeat(list.size) { selected.add(-1) }
            currentIndex = 0
            showQuestion()
        }
        // Asks for page 1 with a page size of 20.
        viewModel.requestSplitData(Strings.get(""), 1, 20, EmotionTestQueData::class.java, viewModel.emotionTestQueList)
    }

    private fun showQuestion() {
        val question = questions[currentIndex]
        // Position over total, e.g. 3/10 for the third of ten questions.
        binding.numberText.text = "${currentIndex + 1}/${questions.size}"
        binding.question.text = question.question
        // An option is marked 1 when its index matches the stored answer; with -1 no option is
        // marked.
        adapter.setList(question.options.mapIndexed { index, option ->
            OptionData(option, if (index == selected[currentIndex]) 1 else 0)
        })
    }

    // 总分为各题所选选项的得分之和
    private fun showResult() {
        // getOrElse counts a missing score as 0. Answers [0, 2] with scores [[1,2,3],[4,5,6]] give
        // 1 + 6 = 7.
        val score = questions.indices.sumOf { questions[it].scores.getOrElse(selected[it]) { 0 } }
        val intent = Intent(this, EmotionEndActivity::class.java)
        intent.putExtra(Strings.get(""), viewData)
        intent.putExtra(Strings.get(""), score)
        // A random value from 0 to 4 goes to the result page along with the score.
        intent.putExtra(Strings.get(""), Random.nextInt(5))
        startActivity(intent)
        // Finishing here means back from the result page does not return to the finished test.
        finish()
    }
}
