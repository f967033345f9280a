/*
 * Runs a timed addition memory game: five pairs of two-digit numbers are shown one at a time, and
 * on each later step the player types the sum of the pair shown one step earlier. currentIndex
 * drives both the button handler and the view update, running from 0 (first pair shown, no input)
 * through 1 to 4 (a new pair shown, the previous sum asked) to 5 (only the last sum asked). A
 * 31-second CountDownTimer runs alongside. A wrong answer or the timer running out shows
 * TopGeniusGameDialog with code 2, and a correct final answer shows it with code 1. Either dialog
 * can finish the activity or call restartGame.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.TopGeniusGameViewData
import com.torrerix.education.databinding.EducationActivityCountTopGeniusBinding
import com.torrerix.education.dialog.TopGeniusGameDialog
import kotlin.random.Random
import unnamed.ImageLoader
import unnamed.IndexRange
import unnamed.RandomUtil
import unnamed.StringDecoder
import unnamed.StringUtils

class TopGeniusCountActivity : BaseActivity<EducationActivityCountTopGeniusBinding>() {
    /**
     * Whole seconds remaining, written by onTick and passed to every result dialog.
     */
    private var secondsLeft = 0f.toLong()

    private var currentIndex = 0

    private val questions = mutableListOf<question>()

    /**
     * Counts down 31000 ms in 1000 ms steps; it is cancelled whenever a result dialog is shown, so
     * onFinish cannot open a second dialog.
     */
    private val timer = object : CountDownTimer(31000, 1000) {
        override fun onFinish() {
            TopGeniusGameDialog(this@TopGeniusCountActivity, 2, secondsLeft, { finish() }, { restartGame() }).show()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, e.g. 30500 ms left gives 30.
            secondsLeft = millisUntilFinished / 1000
            binding.timerText.text = StringDecoder.decode("") + secondsLeft + ""
        }
    }

    private fun updateQuestionView() {
        // Steps 0 to 4 end by showing questions[currentIndex], but step 5 returns early because
        // the list holds only five questions and index 5 would be out of range.
        when (currentIndex) {
            5 -> {
                binding.bottomButton.text = StringDecoder.decode("")
                binding.operatorText.visibility = View.INVISIBLE
                binding.questionLayout.visibility = View.INVISIBLE
                binding.answerLayout.visibility = View.VISIBLE
                binding.answerInput.setText("")
                // 最后一步只需作答，不再显示新题
                return
            }
            0 -> {
                binding.bottomButton.text = StringDecoder.decode("")
                binding.operatorText.visibility = View.VISIBLE
                binding.questionLayout.visibility = View.VISIBLE
                binding.answerLayout.visibility = View.INVISIBLE
            }
            else -> {
                binding.bottomButton.text = StringDecoder.decode("")
                binding.operatorText.visibility = View.INVISIBLE
                binding.questionLayout.visibility = View.VISIBLE
                binding.answerLayout.visibility = View.VISIBLE
                binding.answerInput.setText("")
            }
        }
        binding.number1Button.text = questions[currentIndex].num1.toString()
        binding.number2Button.text = questions[currentIndex].num2.toString()
    }

    private fun bindListeners() {
        binding.bottomButton.setOnClickListener {
            val answerInputStr = binding.answerInput.text.toString()
            // Step 0 needs no answer and only moves to the first recall step; on later steps empty
            // input is ignored so toInt is never called on it.
            when (currentIndex) {
                0 -> {
                    currentIndex++
                    updateQuestionView()
                }
                5 -> {
                    if (StringUtils.isEmpty(answerInputStr)) {
                        return@setOnClickListener
                    }
                    // 检查最后一题的答案
                    if (answerInputStr.toInt() == questions[4].ans) {
                        TopGeniusGameDialog(this, 1, secondsLeft, { finish() }, { restartGame() }).show()
                        timer.cancel()
                    } else {
                        TopGeniusGameDialog(this, 2, secondsLeft, { finish() }, { restartGame() }).show()
                        timer.cancel()
                    }
                }
                else -> {
                    if (StringUtils.isEmpty(answerInputStr)) {
                        return@setOnClickListener
                    }
                    checkAnswer()
                }
            }
        }
        binding.exeImage.setOnClickListener {
            finish()
        }
    }

    private fun checkAnswer() {
        val answer = binding.answerInput.text.toString().toInt()
        // The answer belongs to the pair shown one step earlier: at step 1 the player sees
        // questions[1] but must type questions[0].ans.
        val correctAnswer = questions[currentIndex - 1].ans

        if (answer == correctAnswer) {
            currentIndex++
            updateQuestionView()
        } else {
            TopGeniusGameDialog(this,2,secondsLeft , { finish() }, { restartGame() }).show()
            timer.cancel()
        }
    }

    private fun restartGame() {
        currentIndex = 0
        // The old questions must be cleared first because generateQuestions appends; otherwise the
        // list would grow to 10 and indices 0 to 4 would still hold the old pairs.
        questions.clear()
        generateQuestions()
        secondsLeft = 0
        updateQuestionView()
        // Cancelling before start makes the countdown begin again from the full 31 seconds.
        timer.cancel()
        timer.start()
    }

    private fun loadData() {
        // The cast throws if the extra is missing or is not a TopGeniusGameViewData.
        val data = intent.getSerializableExtra(StringDecoder.decode("")) as TopGeniusGameViewData
        ImageLoader.with(this).load(StringDecoder.decode("")).into(binding.exeImage)
        ImageLoader.with(this).load(data.docImgUrl).into(binding.docImage)
        ImageLoader.with(this).load(data.countContainerImgUrl).into(binding.containerImage)
        val bgImgUrl = data.bgImgUrl
        GlideUtils.loadBackground(bgImgUrl, binding.root)

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so both
        // colour fields must hold valid colour strings such as #RRGGBB.
        val themeColor = Color.parseColor(data.themeColor)
        val itemColor = Color.parseColor(data.countItemColor)
        binding.timerText.setTextColor(themeColor)
        binding.number1Button.setTextColor(themeColor)
        binding.number2Button.setTextColor(themeColor)
        binding.answerInput.setTextColor(themeColor)
        binding.headerText.setTextColor(themeColor)

        binding.number1Button.setBackgroundColor(itemColor)
        binding.number2Button.setBackgroundColor(itemColor)
        binding.number3Button.setBackgroundColor(itemColor)
        binding.answerInput.setBackgroundColor(itemColor)
    }

    private fun generateQuestions() {
        repeat(5) {
            val num1 = RandomUtil.nextInt(IndexRange(10, 99), Random.Default)
            val num2 = RandomUtil.nextInt(IndexRange(10, 99), Random.Default)
            // The sum is stored when the question is made, e.g. 23 and 45 give ans 68.
            questions.add(question(num1, num2, num1 + num2))
        }
    }

    private fun startGame() {
        generateQuestions()
        // Listeners are attached only here and not in restartGame, so a restart does not bind them
        // twice.
        bindListeners()
        updateQuestionView()
        timer.start()
    }

    override fun inflateBinding(): EducationActivityCountTopGeniusBinding {
        return EducationActivityCountTopGeniusBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // startGame runs before loadData, so the timer is already counting while the images load.
        startGame()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling keeps onTick from writing to the binding and onFinish from showing a dialog
        // after the activity is destroyed.
        timer.cancel()
    }

    /**
     * One addition question: two operands and their precomputed sum.
     */
    data class question(
        val num1: Int,
        val num2: Int,
        val ans: Int
    )
}
