/*
 * Runs a three-team scoreboard with a count-up stopwatch. loadTeams decodes the team list from the
 * launching Intent's JSON, draws it into three panels and binds the listeners, which then change
 * that list in place. A tap on a panel adds a point. A horizontal swipe takes one away;
 * handleTouch detects it from the raw down and up positions, and the fling listener detects it
 * through the GestureDetector. The reset, save and edit buttons open dialogs or another activity
 * that act on the same list. gestureDetector is assigned in initData after the listeners are
 * bound, but before any touch can reach them.
 */
package com.torrerix.education.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.databinding.EducationViewHappyScore3Binding
import com.torrerix.education.dialog.HappyResetDialog
import com.torrerix.education.dialog.HappySaveDialog
import com.torrerix.education.dialog.HappyScoreTo0Dialog
import com.torrerix.education.view.HappyPlayScoreView
import com.torrerix.education.viewmodel.HappyPlayViewModel

import kotlin.math.abs

import unnamed.Dates
import unnamed.ImageLoader
import unnamed.SpHelper
import unnamed.StringDecoder
import unnamed.StringUtils

/**
 * 快乐团体计分器
 */
class HappyPlay3Activity : BaseActivity<EducationViewHappyScore3Binding>() {

    /**
     * 定时器运行状态
     */
    private var timerRunning = false
    /**
     * The team panel last touched. Each touch listener sets it before calling handleTouch, so the
     * up event knows which team to change.
     */
    private var touchedView: View? = null
    /**
     * Position of the last ACTION_DOWN in the touched panel's coordinates, compared with the up or
     * cancel position.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Minimum horizontal travel, in pixels, for handleTouch to count a gesture as a swipe. For
     * example, down at x=100 and up at x=160 gives dx=60, which is over 50.
     */
    private val swipeThreshold = 50
    private lateinit var gestureDetector: GestureDetector
    private val flingThreshold = 50

    /**
     * Index 0, 1 and 2 map to the team1, team2 and team3 panels. loadTeams replaces the whole
     * list.
     */
    private var teams = mutableListOf<HappyPlayScoreView.teamData>()

    /**
     * A fling counts when it is mostly horizontal, travels over 30 px and moves faster than 30
     * px/s. It then lowers the score of the team whose panel has window focus (not touchedView),
     * and never below 0.
     */
    internal inner class MyGestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            if (e1 == null || e2 == null) return false
            return try {
                val diffX = e2.x - e1.x
                val diffY = e2.y - e1.y

                // Example: dx=-80 and dy=20 is a horizontal fling. dx=20 and dy=90 is ignored.
                if (abs(diffX) > abs(diffY)) {
                    if (abs(diffX) > abs(30) && abs(velocityX) > abs(30)) {
                        val focus = currentFocus
                        if (focus == binding.team1) {
                            if (teams[0].score > 0) {
                                teams[0].score = teams[0].score - 1
                                binding.score1.text = teams[0].score.toString()
                            }
                        } else if (focus == binding.team2) {
                            if (teams[1].score > 0) {
                                teams[1].score = teams[1].score - 1
                                binding.score2.text = teams[1].score.toString()
                            }
                        } else if (focus == binding.team3) {
                            if (teams[2].score > 0) {
                                teams[2].score = teams[2].score - 1
                                binding.score3.text = teams[2].score.toString()
                            }
                        }
                        // Reports the fling as consumed once it qualifies, even if no team panel
                        // had focus or the score was already 0.
                        return true
                    }
                }
                false
            } catch (exception: Exception) {
                // Any exception is logged, and the fling is reported as not handled.
                exception.printStackTrace()
                false
            }
        }
    }
    /**
     * Gives each panel a click listener that adds one point and a touch listener that records the
     * panel and passes the event to handleTouch.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindTeamListeners() {
        binding.team1.setOnClickListener {
            // A tap at 99 changes nothing, so taps never raise a score above 99.
            if (teams[0].score == 99) {
                return@setOnClickListener
            }
            teams[0].score = teams[0].score + 1
            binding.score1.text = teams[0].score.toString()

        }
        // touchedView must be set before handleTouch runs, because the up branch reads it.
        binding.team1.setOnTouchListener { v, event -> touchedView = v
            handleTouch(event)
        }



        binding.team2.setOnClickListener {
            if (teams[1].score == 99) return@setOnClickListener
            teams[1].score = teams[1].score + 1
            binding.score2.text = teams[1].score.toString()

        }
        binding.team2.setOnTouchListener { v, event -> touchedView = v
            handleTouch(event)
        }
        binding.team3.setOnClickListener {
            if (teams[2].score == 99) {
                return@setOnClickListener
            }
            teams[2].score = teams[2].score + 1
            binding.score3.text = teams[2].score.toString()

        }
        binding.team3.setOnTouchListener { v, event ->
            touchedView = v
            handleTouch(event)
        }
    }
    /**
     * The return value decides whether the panel's own click handling sees the event. Returning
     * false on DOWN keeps the click listener armed. Returning true on a swiped UP consumes the
     * release, so the same gesture does not also add a point.
     */
    private fun handleTouch(event: MotionEvent):Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // DOWN is also fed to the detector so onFling has a start event to measure from.
                gestureDetector.onTouchEvent(event) // 这里不消费点击事件
                return false
            }

            MotionEvent.ACTION_MOVE -> return gestureDetector.onTouchEvent(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dx = event.x - downX
                val dy = event.y - downY

                // Example: dx=-70 and dy=10 is a swipe. dx=40 is not; it returns false and the
                // release can still count as a tap.
                if (abs(dx) > swipeThreshold && abs(dx) > abs(dy)) {
                    val focus = touchedView
                    if (focus == binding.team1) {
                        // The swipe floor is -99, so swipes can take a score below zero, unlike
                        // the fling path.
                        if (teams[0].score != -99) {
                            teams[0].score = teams[0].score - 1
                            binding.score1.text = teams[0].score.toString()
                        }
                    } else if (focus == binding.team2) {
                        if (teams[1].score != -99) {
                            teams[1].score = teams[1].score - 1
                            binding.score2.text = teams[1].score.toString()
                        }
                    } else if (focus == binding.team3) {
                        if (teams[2].score != -99) {
                            teams[2].score = teams[2].score - 1
                            binding.score3.text = teams[2].score.toString()
                        }
                    }
                    return true
                }
                return false
            }

        }
        // Other actions, such as extra pointers, go only to the detector.
        return gestureDetector.onTouchEvent(event)
    }
    /**
     * Starts at -1 because CountDownTimer calls onTick as soon as it starts, so the first tick
     * shows 0.
     */
    private var elapsedSeconds = -1
    /**
     * A duration of Long.MAX_VALUE keeps the countdown running, so it works as a count-up
     * stopwatch that ticks every second.
     */
    private val timer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            elapsedSeconds++

            val minutes = elapsedSeconds / 60
            val seconds = elapsedSeconds % 60

            // A value of 10 or less gets a decoded prefix; larger values are shown as they are.
            val minuteStr =
                (if (minutes > 10) minutes.toString() else "${StringDecoder.decode("""dw==""")}$minutes")
            val secondStr = if (seconds > 10) seconds.toString() else "${StringDecoder.decode("""dw==""")}$seconds"

            binding.timer.text = "$minuteStr:$secondStr"
        }

        override fun onFinish() {
        }
    }
    private fun bindButtonListeners() {
        binding.img.setOnClickListener {
                // timerRunning tracks the state because the timer exposes none. Pausing does not
                // reset elapsedSeconds, so pressing start again continues from the shown time.
                if (!timerRunning) {
                    ImageLoader.with(this)
                        .load(StringDecoder.decode(""""""))
                        .into(binding.img)
                    timer.start()
                    timerRunning = true
                } else {
                    ImageLoader.with(this)
                        .load(StringDecoder.decode(""""""))
                        .into(binding.img)
                    timer.cancel()
                    timerRunning = false
                }
            }
        binding.refresh.setOnClickListener {
            // Each of the three callbacks opens a confirm dialog with code 3, 2 or 1. The data is
            // cleared only in that dialog's confirm action: onReset clears the stopwatch, onLater
            // clears the big values, and onExit clears the scores.
            HappyResetDialog(this, object : HappyResetDialog.Listener {
                override fun onReset() {
                    HappyScoreTo0Dialog(this@HappyPlay3Activity, 3) {
                        binding.timer.text = StringDecoder.decode("""""")
                        timer.cancel()
                        ImageLoader.with(this@HappyPlay3Activity).load(StringDecoder.decode(""""""))
                            .into(binding.img)
                        timerRunning = false
                        // Back to -1 so the next start shows zero first.
                        elapsedSeconds = -1
                    }.show()
                }

                override fun onLater() {
                    HappyScoreTo0Dialog(this@HappyPlay3Activity, 2) {
                        // Only the text and the team fields are cleared here. The score text is
                        // left alone.
                        binding.big1.text = StringDecoder.decode("""dw==""")
                        binding.big2.text = StringDecoder.decode("""dw==""")
                        binding.big3.text = StringDecoder.decode("""dw==""")
                        teams[2].big = 0
                        teams[0].big = 0
                        teams[1].big = 0
                    }.show()
                }

                override fun onExit() {
                    HappyScoreTo0Dialog(this@HappyPlay3Activity, 1) {
                        binding.score1.text = StringDecoder.decode("""dw==""")
                        binding.score2.text = StringDecoder.decode("""dw==""")
                        binding.score3.text = StringDecoder.decode("""dw==""")
                        teams[2].score = 0
                        teams[0].score = 0
                        teams[1].score = 0
                    }.show()
                }

            }).show()
        }
        binding.save.setOnClickListener {
            HappySaveDialog(this) {
                val date = Dates.CalendarDates.format(
                    System.currentTimeMillis()
                )
                // The stored counter defaults to 1 and is bumped before the title is built. The
                // title uses the value read before the bump, so the first save is numbered 1 and
                // the next is numbered 2.
                var hasSaveCount = SpHelper.prefs(this).getInt(StringDecoder.decode(""""""), 1)
                SpHelper.prefs(this).putInt(StringDecoder.decode(""""""), hasSaveCount + 1)
                val title = "${StringDecoder.decode("""""")}$hasSaveCount"
                val countData = HappyPlayScoreView.countData(title, date, teams)
                // The record holds the current teams list, which has the live scores and big
                // values.
                HappyPlayViewModel().addCount(this, countData)
            }.show()
        }
        // Passes the teams as JSON and finishes this screen. The stopwatch state is not passed on,
        // and onDestroy cancels the timer.
        binding.edit.setOnClickListener {
            val intent = Intent(this, HappyPlayEditActivity::class.java)
            val data = Gson().toJson(teams)
            intent.putExtra(StringDecoder.decode(""""""), data)
            startActivity(intent)
            finish()  // 关闭当前Activity
        }
    }

    /**
     * Loads the button images and the three big icons. img is reloaded again whenever the
     * stopwatch is toggled or reset.
     */
    private fun loadImages() {
        ImageLoader.with(this)
            .load(StringDecoder.decode(""""""))
            .into(binding.img)
        ImageLoader.with(this)
            .load(StringDecoder.decode(""""""))
            .into(binding.refresh)
        ImageLoader.with(this)
            .load(StringDecoder.decode(""""""))
            .into(binding.save)
        ImageLoader.with(this)
            .load(StringDecoder.decode(""""""))
            .into(binding.edit)
        ImageLoader.with(this)
            .load(StringDecoder.decode(""""""))
            .into(binding.big1Img)
        ImageLoader.with(this)
            .load(StringDecoder.decode(""""""))
            .into(binding.big2Img)
        ImageLoader.with(this)
            .load(StringDecoder.decode(""""""))
            .into(binding.big3Img)
    }

    /**
     * A missing extra becomes an empty string, and then an empty list. The code after this line
     * reads indices 0 to 2, and each color must be a string that Color.parseColor accepts, such as
     * #RRGGBB.
     */
    private fun loadTeams() {
        val teamsJson = intent.getStringExtra(StringDecoder.decode("""""")) ?: ""
        teams = if (!StringUtils.isEmpty(teamsJson)) Gson().fromJson(
                teamsJson,
                object : TypeToken<List<HappyPlayScoreView.teamData>>() {}.type
            ) else ArrayList()

        binding.name1.text = teams[0].name
        binding.score1.text = teams[0].score.toString()
        binding.big1.text = teams[0].big.toString()
        binding.team1.setBackgroundColor(android.graphics.Color.parseColor(teams[0].color))

        binding.name2.text = teams[1].name
        binding.score2.text = teams[1].score.toString()
        binding.big2.text = teams[1].big.toString()
        binding.team2.setBackgroundColor(android.graphics.Color.parseColor(teams[1].color))

        binding.name3.text = teams[2].name
        binding.score3.text = teams[2].score.toString()
        binding.big3.text = teams[2].big.toString()
        binding.team3.setBackgroundColor(android.graphics.Color.parseColor(teams[2].color))
        // Listeners are bound only after teams holds the decoded list and the panels show it.
        bindButtonListeners()
        bindTeamListeners()
    }

    override fun inflateBinding(): EducationViewHappyScore3Binding {
        return EducationViewHappyScore3Binding.inflate(layoutInflater)
    }
    override fun initData() {
        loadTeams()
        loadImages()
        // Assigned after loadTeams has bound the touch listeners. No touch can arrive before
        // initData returns, so the lateinit is set by the time handleTouch reads it.
        gestureDetector = GestureDetector(this, MyGestureListener())

    }
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks from writing to the binding after the activity is destroyed.
        timer.cancel()
    }
}
