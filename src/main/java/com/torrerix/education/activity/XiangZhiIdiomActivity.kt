/*
 * Runs one level of a fifteen-slot idiom quiz: it loads the level's questions, shows one at a time
 * with its options, and records the chosen option for each question in userAnswers. The previous
 * and next buttons move questionIndex within 0..14, and every change goes through updateQuestion,
 * which redraws the progress, the question text and the option selection. Submitting with every
 * slot filled scores each answer as 1 or 0, saves the level as passed when none are wrong, and
 * opens a results dialog. That dialog can relaunch this screen at the next or the same level,
 * close it, or switch it into a read-only review of one question.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.adapter.XiangZhiIdiomOptionAdapter
import com.torrerix.education.data.XiangZhiIdiomData
import com.torrerix.education.data.XiangZhiIdiomViewData
import com.torrerix.education.databinding.EducationActivityXiangZhiIdiomBinding
import com.torrerix.education.dialog.XiangZhiIdiomDialog
import unnamed.IdiomRepository
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.ToastUtils

class XiangZhiIdiomActivity :
    BaseActivity<EducationActivityXiangZhiIdiomBinding>() {
    private lateinit var viewData: XiangZhiIdiomViewData

    /**
     * Read from the intent with a default of 0; it is shown as the title, picks the questions to
     * load, and level 10 is treated as the last level.
     */
    private var level: Int = 0
    /**
     * Indexes both questions and userAnswers at once; the previous and next buttons keep it within
     * 0..14.
     */
    private var questionIndex: Int = 0
    private lateinit var optionAdapter: XiangZhiIdiomOptionAdapter

    private val repository = IdiomRepository()
    private var questions: List<XiangZhiIdiomData> = ArrayList()
    /**
     * Holds one entry per question, with "" meaning unanswered.
     */
    private val userAnswers: MutableList<String> = ArrayList()

    // false once the results dialog switched the screen to review mode
    private var selectable: Boolean = true

    override fun inflateBinding(): EducationActivityXiangZhiIdiomBinding =
        EducationActivityXiangZhiIdiomBinding.inflate(layoutInflater)

    override fun initData() {
        viewData = intent.getSerializableExtra(StringDecoder.decode("")) as XiangZhiIdiomViewData
        level = intent.getIntExtra(StringDecoder.decode(""), 0)

        // Must run before initViews, because initViews calls updateQuestion, which reads
        // questions[questionIndex].
        questions = repository.loadQuestions(level)

        initViews()
        applyThemeColors()
        bindListeners()
    }

    private fun initViews() {
        viewBinding.title.text = level.toString()

        // Pre-sizes the list so the indexed assignment in the option click handler works, since
        // set() on an empty list throws.
        repeat(15) { userAnswers.add("") }

        optionAdapter = XiangZhiIdiomOptionAdapter(viewData)
        viewBinding.recycler.adapter = optionAdapter
        viewBinding.recycler.layoutManager = LinearLayoutManager(this)

        updateQuestion()
    }

    private fun bindListeners() {
        viewBinding.back.setOnClickListener { finish() }

        optionAdapter.setOnItemClickListener { _, _, position ->
            if (selectable) {
                // The option text itself is stored, not its position, so scoring can compare it
                // directly with answear.
                val answer = optionAdapter.data[position]
                userAnswers[questionIndex] = answer
                updateQuestion()
            }
        }

        viewBinding.last.setOnClickListener {
            if (questionIndex == 0) {
                ToastUtils.show(this, StringDecoder.decode(""), 600)
                return@setOnClickListener
            }
            questionIndex--
            updateQuestion()
        }

        viewBinding.next.setOnClickListener {
            // 14 is the last of the fifteen slots.
            if (questionIndex == 14) {
                ToastUtils.show(this, StringDecoder.decode(""), 600)
                return@setOnClickListener
            }
            questionIndex++
            updateQuestion()
        }

        viewBinding.submit.setOnClickListener {
            // Counts non-empty answers, whereas updateQuestion counts non-blank ones for the
            // progress bar.
            val done = userAnswers.count { it != "" }

            if (done != 15) {
                ToastUtils.show(this, StringDecoder.decode(""), 600)
                return@setOnClickListener
            }

            // 1 for a correct answer, 0 for a wrong one
            val flag = ArrayList<Int>()

            // Index i of flag matches question i, so for example flag [1, 0, 1, …] gives wrong =
            // 1.
            questions.forEachIndexed { i, it ->
                flag.add(if (it.answear == userAnswers[i]) 1 else 0)
            }

            val wrong = flag.count { it == 0 }

            // The pass is saved before the dialog opens, so it stays recorded whichever dialog
            // action follows.
            if (wrong == 0)
                repository.savePassedLevel(this, level)

            val dialog = XiangZhiIdiomDialog(
                this,
                viewData,
                flag,
                level == 10,
                object : XiangZhiIdiomDialog.ClickListener {
                    override fun onFinish() {
                        // A full pass advances to level + 1, except at level 10, which only closes
                        // the screen. Any wrong answer relaunches the same level with fresh
                        // answers. finish() follows startActivity so that this instance is not
                        // left on the back stack.
                        if (wrong == 0) {
                            if (level == 10) {
                                finish()
                            } else {
                                val intent = Intent(
                                    this@XiangZhiIdiomActivity,
                                    XiangZhiIdiomActivity::class.java
                                )
                                intent.putExtra(StringDecoder.decode(""), viewData)
                                intent.putExtra(StringDecoder.decode(""), level + 1)
                                startActivity(intent)

                                finish()
                            }
                        } else {
                            val intent = Intent(
                                this@XiangZhiIdiomActivity,
                                XiangZhiIdiomActivity::class.java
                            )
                            intent.putExtra(StringDecoder.decode(""), viewData)
                            intent.putExtra(StringDecoder.decode(""), level)
                            startActivity(intent)

                            finish()
                        }
                    }

                    override fun onRetry() {
                        finish()
                    }

                    override fun onItemClick(position: Int) {
                        // Enters review mode. Option clicks are ignored from now on, submit and
                        // progress are hidden, and asdasd shows the question number. The following
                        // updateQuestion also marks the correct option.
                        selectable = false
                        viewBinding.submit.visibility = View.INVISIBLE
                        viewBinding.progress.visibility = View.INVISIBLE
                        viewBinding.progressText.visibility = View.INVISIBLE
                        viewBinding.asdasd.visibility = View.VISIBLE

                        questionIndex = position
                        updateQuestion()
                    }
                })

            dialog.show()
        }
    }

    private fun applyThemeColors() {
        GlideUtils.loadBackground(viewData.bgImgUrl, viewBinding.root)
        // Color.parseColor throws IllegalArgumentException if themeColor is not a parseable colour
        // string.
        viewBinding.container1.setBackgroundColor(Color.parseColor(viewData.themeColor))
        viewBinding.lastStroke.setStrokeColor(Color.parseColor(viewData.themeColor))
        viewBinding.lastText.setTextColor(Color.parseColor(viewData.themeColor))
        viewBinding.next.setBackgroundColor(Color.parseColor(viewData.themeColor))
        viewBinding.submit.setTextColor(Color.parseColor(viewData.themeColor))
    }

    private fun updateQuestion() {
        val count = userAnswers.count { !StringUtils.isBlank(it) }

        // Progress is the fraction of the fifteen slots that are answered; for example, 6 answered
        // gives 0.4.
        viewBinding.progress.setProgress(count.toFloat() / 15)
        viewBinding.progressText.text = count.toString() + StringDecoder.decode("")

        viewBinding.question.text = questions[questionIndex].question
        optionAdapter.setList(questions[questionIndex].option)
        // Restores the highlight for whatever was chosen earlier on this question, or none if the
        // entry is still "".
        optionAdapter.setSelectedAnswer(userAnswers[questionIndex])

        viewBinding.asdasd.text = (questionIndex + 1).toString()

        // The correct answer is revealed only in review mode, so it stays hidden while the quiz is
        // still being answered.
        if (!selectable)
            optionAdapter.setCorrectAnswer(questions[questionIndex].answear)
    }
}
