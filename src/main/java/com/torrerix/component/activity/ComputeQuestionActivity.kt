/*
 * Arithmetic practice page that reads the question type, count and background from the intent,
 * fills a list with random questions and shows it. The adapter reports each correct answer back.
 * The answer is stored in its question, the row is redrawn locked and the answered/total title is
 * updated. The refresh button replaces only the unanswered questions, in place. The same list
 * object is shared with the adapter, so edits to it are what the adapter reads.
 */
package com.torrerix.component.activity

import android.view.LayoutInflater
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrerix.component.adapter.CommonBrainsAdapter
import com.torrerix.component.data.CommonBrains
import com.torrerix.component.databinding.ComponentActivityBrainsCommonBinding
import com.torrerix.component.util.GlideUtils
import kotlin.random.Random
import unnamed.StringDecoder
import unnamed.StringUtils

/**
 * 口算答题页：按所选题型(0 加 1 减 2 乘 3 除)和题数出题，全部答对后提示
 */
class ComputeQuestionActivity : BaseActivity<ComponentActivityBrainsCommonBinding>() {

    private val questions = arrayListOf<CommonBrains>()
    private lateinit var adapter: CommonBrainsAdapter
    private var type = 0
    private var questionCount = 0

    override fun inflateBinding(): ComponentActivityBrainsCommonBinding {
        return ComponentActivityBrainsCommonBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {
        // Type arrives as a string; a missing or non-numeric value falls back to 0. newQuestion
        // treats 0, like any value outside 1 to 3, as addition.
        type = intent.getStringExtra(StringDecoder.decode(""))?.toIntOrNull() ?: 0
        // Defaults to 10 questions when the extra is absent.
        questionCount = intent.getIntExtra(StringDecoder.decode(""), 10)
        GlideUtils.loadBackground(intent.getStringExtra(StringDecoder.decode("")), binding.root)

        binding.typeText.text = when (type) {
            1 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            3 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }

        // The callback fires only on a correct answer; adapter is lateinit and is read when the
        // callback runs, after this assignment.
        adapter = CommonBrainsAdapter(questions) { ans, position ->
            questions[position].myAns = ans
            adapter.notifyItemChanged(position)
            showProgress()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.refreshButton.setOnClickListener { refreshQuestions() }

        repeat(questionCount) { questions.add(newQuestion()) }
        adapter.setData(questions)
        showProgress()
    }

    // 标题显示答对的题数/总题数
    private fun showProgress() {
        // myAns is set only from a correct answer, so this counts correct answers; for example, 3
        // of 10 shows 3/10.
        val answered = questions.count { !StringUtils.isEmpty(it.myAns) }
        binding.titleView.text = "$answered/$questionCount"
        if (answered == questionCount) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        }
    }

    // 换掉还没答对的题
    private fun refreshQuestions() {
        // Answered questions keep their slot and answer, and each blank one gets a fresh question
        // at the same index.
        questions.forEachIndexed { index, question ->
            if (StringUtils.isEmpty(question.myAns)) {
                questions[index] = newQuestion()
            }
        }
        adapter.setData(questions)
    }

    private fun newQuestion(): CommonBrains {
        return when (type) {
            1 -> {
                // 大数减小数，差不为负
                val number1 = Random.nextInt(100)
                val number2 = Random.nextInt(100)
                // For example, 23 and 58 become 58 minus 23, with answer 35.
                val bigger = maxOf(number1, number2)
                val smaller = minOf(number1, number2)
                CommonBrains(bigger.toString(), smaller.toString(), (bigger - smaller).toString(), "", StringDecoder.decode(""))
            }
            2 -> {
                val number1 = Random.nextInt(100)
                val number2 = Random.nextInt(100)
                CommonBrains(number1.toString(), number2.toString(), (number1 * number2).toString(), "", StringDecoder.decode(""))
            }
            3 -> {
                // 被除数由除数和商相乘得出，保证整除
                val divisor = Random.nextInt(1, 21)
                val quotient = Random.nextInt(11)
                CommonBrains((divisor * quotient).toString(), divisor.toString(), quotient.toString(), "", StringDecoder.decode(""))
            }
            else -> {
                val number1 = Random.nextInt(100)
                val number2 = Random.nextInt(100)
                CommonBrains(number1.toString(), number2.toString(), (number1 + number2).toString(), "", StringDecoder.decode(""))
            }
        }
    }
}
