/*
 * Runs a timed mental-addition round inside a view configured from JSON. Five random two-digit
 * pairs are made, and each press of the bottom button shows the next pair while the input asks for
 * the sum of the pair before it, so the player must hold one sum in memory. A shared
 * CountDownTimer drives the clock, and a result dialog appears on the first wrong answer, on
 * timeout, or after the fifth sum. Pause and resume stop the timer and rebuild it from the seconds
 * left, and add the minutes used to a per-day count in preferences.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.data.TopGeniusCountViewData
import com.torrerix.education.databinding.EducationActivityCountTopGeniusBinding
import com.torrerix.education.dialog.TopGeniusGameDialog
import kotlin.random.Random
import unnamed.GameEventHolder
import unnamed.ImageLoader
import unnamed.IndexRange
import unnamed.RandomUtil
import unnamed.SpHelper
import unnamed.StringDecoder
import unnamed.StringUtils

class TopGeniusCountView(context: Context, attributeSet: AttributeSet?) : JsonBaseView(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    /**
     * Inflated and attached at construction, so the layout exists before initView or any data
     * setter runs.
     */
    val binding =
        EducationActivityCountTopGeniusBinding.inflate(LayoutInflater.from(context)).also {
            addView(it.root)
        }

    /**
     * Goes from 0 to 5. At 0 only the first pair shows. At 1 to 4, pair n shows while the input
     * wants the sum of pair n−1. At 5, only the sum of pair 4 is asked.
     */
    private var currentIndex = 0
    private var questions = mutableListOf<Question>()
    private var remainingSeconds = 0L
    var data = TopGeniusCountViewData()

    // ticking: the round's clock runs; paused: a pause stopped it while it ran
    private var ticking = false
    private var paused = false
    private var timer = countdown(31000)

    /**
     * A CountDownTimer has a fixed length, so restart and resume build a new one here instead of
     * reusing the old one. remainingSeconds drops the leftover milliseconds, so 30999 ms left
     * shows as 30.
     */
    private fun countdown(millis: Long) = object : android.os.CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            remainingSeconds = millisUntilFinished / 1000
            binding.timerText.text = StringDecoder.decode("") + "$remainingSeconds" + ""
        }

        // Running out of time counts as a loss and opens the same type-2 dialog as a wrong answer;
        // its callbacks either finish the host activity or restart.
        override fun onFinish() {
            ticking = false
            TopGeniusGameDialog(context, 2, remainingSeconds, { getHostActivity().finish() }, { restart() }).show()
        }
    }


    /**
     * Questions must exist before showQuestion, which indexes the list. Click listeners are set
     * only here, and restart does not set them again.
     */
    private fun startGame() {
        binding.exeImage.visibility = View.INVISIBLE
        generateQuestions()
        setupClickListeners()
        showQuestion()
        timer.start()
        ticking = true
    }

    /**
     * The list is cleared first because generateQuestions appends; without this it would hold ten
     * pairs, and indices 0 to 4 would read the old ones. The old timer is cancelled so two clocks
     * never tick at once.
     */
    private fun restart() {
        currentIndex = 0
        questions.clear()
        generateQuestions()
        remainingSeconds = 0
        showQuestion()
        timer.cancel()
        timer = countdown(31000)
        timer.start()
        ticking = true
    }

    private fun generateQuestions() {
        // Runs five times, filling indices 0 to 4 to match showQuestion's cases; for example 37
        // and 58 give ans 95.
        for (i in 0..4) {
            val num1 = RandomUtil.randomInRange(IndexRange(10, 99), Random.Default)
            val num2 = RandomUtil.randomInRange(IndexRange(10, 99), Random.Default)
            questions.add(Question(num1, num2, num1 + num2))
        }
    }

    private fun showQuestion() {
        when (currentIndex) {
            // Returns before the number buttons are set, because questions has no index 5 to read.
            5 -> {
                binding.run {
                    bottomButton.text = StringDecoder.decode("")
                    operatorText.visibility = View.INVISIBLE
                    questionLayout.visibility = View.INVISIBLE
                    answerLayout.visibility = View.VISIBLE
                    answerInput.setText("")
                }
                return
            }

            0 -> {
                binding.run {
                    bottomButton.text = StringDecoder.decode("")
                    operatorText.visibility = View.VISIBLE
                    questionLayout.visibility = View.VISIBLE
                    answerLayout.visibility = View.INVISIBLE
                }
            }

            else -> {
                binding.run {
                    bottomButton.text = StringDecoder.decode("")
                    operatorText.visibility = View.INVISIBLE
                    questionLayout.visibility = View.VISIBLE
                    answerLayout.visibility = View.VISIBLE
                    answerInput.setText("")
                }

            }
        }

        // At index 2 this shows pair 2, while the input is checked against pair 1.
        binding.number1Button.text = questions[currentIndex].num1.toString()
        binding.number2Button.text = questions[currentIndex].num2.toString()
    }


    /**
     * Set when the view is built and reset on each resume; saveUsedTime measures the elapsed time
     * from it.
     */
    private var startTime = System.currentTimeMillis()
    private fun setupClickListeners() {
        binding.bottomButton.setOnClickListener {
            val inputText = binding.answerInput.text.toString()
            when (currentIndex) {
                // The first pair needs no answer, so the press only moves on.
                0 -> {
                    currentIndex++
                    showQuestion()
                }
                5 -> {
                    if (StringUtils.isEmpty(inputText)) return@setOnClickListener
                    // Index 5 has no pair of its own, so the final answer is compared with
                    // questions[4]. On a win, both dialog choices post true to GameEventHolder.
                    // The timer is cancelled so onFinish cannot open a second, losing dialog.
                    if (inputText.toInt() == questions[4].ans) {
                        TopGeniusGameDialog(context, 1, remainingSeconds, {
                            GameEventHolder.event.postValue(true)
                            getHostActivity().finish()
                        }, {
                            GameEventHolder.event.postValue(true)
                            restart()
                        }).show()
                        timer.cancel()
                        ticking = false
                    } else {
                        TopGeniusGameDialog(context, 2, remainingSeconds, { getHostActivity().finish() }, { restart() }).show()
                        timer.cancel()
                        ticking = false
                    }
                }

                else -> {
                    // A press with no input is ignored rather than counted as wrong.
                    if (StringUtils.isEmpty(inputText)) return@setOnClickListener
                    checkAnswer()
                }
            }
        }

        binding.exeImage.setOnClickListener {
            getHostActivity().finish()
        }
    }

    // The answer entered belongs to the previously shown question.
    private fun checkAnswer() {
        val userAnswer = binding.answerInput.text.toString().toInt()
        // For example, at currentIndex 3 the screen shows pair 3 and the answer is checked against
        // questions[2].ans; if it is correct, the index becomes 4.
        val correctAnswer = questions[currentIndex - 1].ans
        val isCorrect = userAnswer == correctAnswer
        when {
            isCorrect -> {
                currentIndex++
                showQuestion()
            }
            else -> {
                TopGeniusGameDialog(context, 2, remainingSeconds, { getHostActivity().finish() }, { restart() }).show()
                timer.cancel()
                ticking = false
            }
        }
    }

    private fun loadImages() {
        ImageLoader.with(this).load(StringDecoder.decode("")).into(binding.exeImage)
        ImageLoader.with(this).load(data.docImgUrl).into(binding.docImage)
        ImageLoader.with(this).load(data.countContainerImgUrl).into(binding.containerImage)
        GlideUtils.loadBackground(data.bgImgUrl, binding.root)
        // Color.parseColor throws on a colour string it cannot parse, so themeColor and
        // countItemColor must hold valid colours. Text uses the theme colour; the cells use the
        // item colour as background.
        var titleColor = Color.parseColor(data.themeColor)
        var itemColor = Color.parseColor(data.countItemColor)
        binding.run {
            timerText.setTextColor(titleColor)
            number1Button.setTextColor(titleColor)
            number2Button.setTextColor(titleColor)
            answerInput.setTextColor(titleColor)
            headerText.setTextColor(titleColor)
            number1Button.setBackgroundColor(itemColor)
            number2Button.setBackgroundColor(itemColor)
            number3Button.setBackgroundColor(itemColor)
            answerInput.setBackgroundColor(itemColor)
        }
    }


    // Minutes already used today.
    private fun getTime(): Int {
        // The key includes the start of the day, so each day keeps its own count, and a new day
        // reads 0.
        val today = CalendarUtil.getStartOfDay(System.currentTimeMillis())
        val sp = SpHelper.getPrefs(context)
        return sp.getInt(StringDecoder.decode("") + today, 0)
    }

    private fun saveUsedTime() {
        val today = CalendarUtil.getStartOfDay(System.currentTimeMillis())
        // Integer division drops partial minutes each time, so 59 s adds nothing. With 4 stored
        // and 150 s since startTime, the result is 2 + 4 = 6.
        val usedTime = (System.currentTimeMillis() - startTime) / 1000 / 60 + getTime()
        val sp = SpHelper.getPrefs(context)
        sp.putInt(StringDecoder.decode("") + today, usedTime.toInt())
    }


    override fun initView() {
        startGame()
        loadImages()
    }

    override fun onViewPause() {
        timer.cancel()
        // Records whether the clock was running. After a round has ended, ticking is false, so
        // resume will not start a timer.
        paused = ticking
        saveUsedTime()
    }

    override fun onViewResume() {
        // Resetting this makes the next saveUsedTime count only time since the resume, not the
        // time spent paused.
        startTime = System.currentTimeMillis()
        // the clock goes on from the seconds that were left
        if (paused) {
            paused = false
            timer = countdown(remainingSeconds * 1000)
            timer.start()
        }
    }

    override fun onViewDestroy() {
    }

    override fun setDataJson(dataJson: String) {
        // Empty JSON keeps the default data; otherwise Gson replaces the whole object.
        if (!StringUtils.isEmpty(dataJson)) {
            data = Gson().fromJson(dataJson, TopGeniusCountViewData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun setViewJson(viewJson: String) {
    }

    /**
     * ans is fixed at creation as num1 + num2.
     */
    data class Question(val num1: Int, val num2: Int, val ans: Int)
}
