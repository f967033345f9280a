/*
 * A four-team scoreboard screen. It reads a JSON team list from the launching intent and shows
 * each team's name, score, big value and colour. A tap on a team panel raises that team's score,
 * and a horizontal swipe on it lowers the score. Touch events on each panel go through
 * handleTouch, which records where the finger went down and, on release, uses the distance moved
 * to decide whether a swipe happened. The teamList is the shared state that taps, swipes and the
 * reset dialogs change; it is turned back into JSON for the edit screen or handed to
 * HappyPlayViewModel on save. The img control starts and stops a timer that shows elapsed time as
 * minutes:seconds.
 */
package com.torrerix.education.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.databinding.EducationViewHappyScore4Binding
import com.torrerix.education.dialog.HappyResetDialog
import com.torrerix.education.dialog.HappySaveDialog
import com.torrerix.education.dialog.HappyScoreTo0Dialog
import com.torrerix.education.view.HappyPlayScoreView
import com.torrerix.education.view.HappyPlayScoreView.teamData
import com.torrerix.education.viewmodel.HappyPlayViewModel
import kotlin.math.abs
import unnamed.CalendarDates
import unnamed.ImageLoader
import unnamed.PreferenceStore
import unnamed.StringDecoder
import unnamed.StringUtils

class HappyPlay4Activity : BaseActivity<EducationViewHappyScore4Binding>() {
    /**
     * Set on ACTION_DOWN together with downX; handleTouch subtracts them from the release point to
     * measure how far the finger moved.
     */
    private var downY: Float = 0f
    private var downX: Float = 0f
    /**
     * The panel that received the latest touch event; handleTouch compares it with the four team
     * views to choose which score to lower.
     */
    private var touchedView: View? = null
    private var teamList: MutableList<teamData> = ArrayList()
    /**
     * Toggled by the img click and cleared by the timer reset, so one button acts as both start
     * and stop.
     */
    private var timerRunning: Boolean = false
    /**
     * Starts at -1 because onTick increments before displaying, so the first tick shows zero
     * seconds; stopping does not reset it, so starting again continues from the last value.
     */
    private var elapsedSeconds: Int = -1
    private lateinit var gestureDetector: GestureDetector
    /**
     * Minimum horizontal travel, in touch-coordinate pixels, for a release to count as a swipe.
     */
    private val swipeThreshold = 50 // 水平阈值
    private val verticalThreshold = 50 // 垂直阈值
    /**
     * Cancelled in onDestroy so no further onTick calls write to the binding.
     */
    private val timer = ElapsedTimer()

    override fun inflateBinding(): EducationViewHappyScore4Binding {
        return EducationViewHappyScore4Binding.inflate(layoutInflater)
    }

    /**
     * handleTouch calls gestureDetector, so the detector must be assigned before any touch event
     * reaches a team panel.
     */
    override fun initData() {

        initPlayer()

        initImage()

        // 初始化手势检测器
        gestureDetector = GestureDetector(this, MyGestureListener())
    }


    override fun onDestroy() {
        super.onDestroy()

        timer.cancel()

    }

    /**
     * The fixed reads of indices 0 to 3 require the decoded list to hold at least four teams.
     */
    private fun initPlayer() {
        val data = intent.getStringExtra(StringDecoder.decode("")) ?: ""

        teamList = if (!StringUtils.isBlank(data)) {
            val gson = Gson()
            // The anonymous TypeToken keeps the generic List<teamData> type, so Gson builds
            // teamData objects instead of generic maps.
            val type = object : TypeToken<List<teamData>>() {}.type
            gson.fromJson(data, type)
        } else {
            arrayListOf()
        }

        binding.name1.text = teamList[0].name
        binding.score1.text = teamList[0].score.toString()
        binding.big1.text = teamList[0].big.toString()
        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // for one it cannot parse.
        binding.team1.setBackgroundColor(Color.parseColor(teamList[0].color))

        binding.name2.text = teamList[1].name
        binding.score2.text = teamList[1].score.toString()
        binding.big2.text = teamList[1].big.toString()
        binding.team2.setBackgroundColor(Color.parseColor(teamList[1].color))

        binding.name3.text = teamList[2].name
        binding.score3.text = teamList[2].score.toString()
        binding.big3.text = teamList[2].big.toString()
        binding.team3.setBackgroundColor(Color.parseColor(teamList[2].color))

        binding.name4.text = teamList[3].name
        binding.score4.text = teamList[3].score.toString()
        binding.big4.text = teamList[3].big.toString()
        binding.team4.setBackgroundColor(Color.parseColor(teamList[3].color))

        // Each press swaps the img picture and either starts or cancels the timer, flipping
        // timerRunning to match.
        binding.img.setOnClickListener {
            if (!timerRunning) {
                ImageLoader.with(this)
                    .load(StringDecoder.decode(""))
                    .into(binding.img)
                timer.start()
                timerRunning = true
            } else {
                ImageLoader.with(this)
                    .load(StringDecoder.decode(""))
                    .into(binding.img)
                timer.cancel()
                timerRunning = false
            }
        }

        binding.refresh.setOnClickListener {
            HappyResetDialog(this, object : HappyResetDialog.Listener {
                override fun onReset() {
                    // Each reset choice is confirmed through a HappyScoreTo0Dialog created with
                    // its own number. This choice clears the timer label, stops the timer,
                    // restores the img picture and sets elapsedSeconds back to -1, so the next
                    // start counts from zero again.
                    HappyScoreTo0Dialog(this@HappyPlay4Activity, 3){
                        binding.timer.text = StringDecoder.decode("")
                        timer.cancel()
                        ImageLoader.with(this@HappyPlay4Activity)
                            .load(StringDecoder.decode(""))
                            .into(binding.img)

                        timerRunning = false
                        elapsedSeconds = -1
                    }.show()
                }

                override fun onLater() {
                    HappyScoreTo0Dialog(this@HappyPlay4Activity, 2){
                        // The labels and the teamList fields are updated separately, so both must
                        // change here for later saves and edits to match what is shown.
                        binding.big1.text = StringDecoder.decode("dw==")
                        binding.big2.text = StringDecoder.decode("dw==")
                        binding.big3.text = StringDecoder.decode("dw==")
                        binding.big4.text = StringDecoder.decode("dw==")

                        teamList[0].big = 0
                        teamList[2].big = 0
                        teamList[3].big = 0
                        teamList[1].big = 0
                    }.show()
                }

                override fun onExit() {
                    HappyScoreTo0Dialog(this@HappyPlay4Activity, 1){
                        // Same pattern as the big reset, applied to the four scores.
                        binding.score1.text = StringDecoder.decode("dw==")
                        binding.score2.text = StringDecoder.decode("dw==")
                        binding.score3.text = StringDecoder.decode("dw==")
                        binding.score4.text = StringDecoder.decode("dw==")

                        teamList[0].score = 0
                        teamList[1].score = 0
                        teamList[2].score = 0
                        teamList[3].score = 0
                    }.show()
                }
            }).show()
        }

        binding.save.setOnClickListener {
            HappySaveDialog(this) {
               val  cutRecordDate = CalendarDates.formatDate(System.currentTimeMillis())
                // The stored counter defaults to 1 and is raised by one on each save, so the first
                // save is named with suffix 1 and the next with 2.
                val index = PreferenceStore.get(this).getInt(StringDecoder.decode(""), 1)
                PreferenceStore.get(this).putInt(
                    StringDecoder.decode(""),
                    index + 1
                )
                val saveName = StringDecoder.decode("") + index.toString()
                // The record bundles the generated name, the formatted current date and the
                // current teamList.
                val data = HappyPlayScoreView.countData(saveName, cutRecordDate, teamList)
                HappyPlayViewModel().addCount(this, data)
            }.show()
        }

        binding.edit.setOnClickListener {
            val intent = Intent(this, HappyPlayEditActivity::class.java)
            // The teams go to the edit screen as JSON, and finish() removes this screen so it does
            // not stay in the back stack.
            intent.putExtra(StringDecoder.decode(""), Gson().toJson(teamList))
            startActivity(intent)
            finish()
        }

        initTeamClick()
    }

    // 点击加分，横向滑动减分
    @SuppressLint("ClickableViewAccessibility")
    private fun initTeamClick() {
        // Each panel has both a click and a touch listener. The touch listener returns false for a
        // tap, so the view's click still fires and increaseTeam runs. A swipe returns true on
        // release, which consumes the up event so no click follows.
        binding.team1.setOnClickListener { increaseTeam(0) }
        binding.team1.setOnTouchListener { v, event -> onTouch(v, event) }
        binding.team2.setOnClickListener { increaseTeam(1) }
        binding.team2.setOnTouchListener { v, event -> onTouch(v, event) }
        binding.team3.setOnClickListener { increaseTeam(2) }
        binding.team3.setOnTouchListener { v, event -> onTouch(v, event) }
        binding.team4.setOnClickListener { increaseTeam(3) }
        binding.team4.setOnTouchListener { v, event -> onTouch(v, event) }
    }

    /**
     * Loads the pictures for the timer button, the three action buttons and the four big icons.
     */
    private fun initImage() {
        //img
        ImageLoader.with(this).load(StringDecoder.decode("")).into(binding.img)

        //刷新重置
        ImageLoader.with(this).load(StringDecoder.decode("")).into(binding.refresh)

        //保存数据
        ImageLoader.with(this).load(StringDecoder.decode("")).into(binding.save)

        //编辑球队
        ImageLoader.with(this).load(StringDecoder.decode("")).into(binding.edit)

        ImageLoader.with(this).load(StringDecoder.decode("")).into(binding.big1Img)

        ImageLoader.with(this).load(StringDecoder.decode("")).into(binding.big2Img)

        ImageLoader.with(this).load(StringDecoder.decode("")).into(binding.big3Img)

        ImageLoader.with(this).load(StringDecoder.decode("")).into(binding.big4Img)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onTouch(v: View, event: MotionEvent): Boolean {
        // Kept in a field because handleTouch receives only the event, not the view.
        touchedView = v
        return handleTouch(event)
    }

    private fun handleTouch(event: MotionEvent): Boolean {
        // Example: the finger goes down at x=100 and lifts at x=170, having moved 20 vertically.
        // deltaX is 70, above both 50 and 20, so it counts as a swipe and the touched team loses
        // one point. Lifting at x=130 moves only 30, so the method returns false and the click
        // adds a point instead.
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // The down event is passed to the detector so it can track the gesture; returning
                // false leaves the view's own press handling active.
                gestureDetector.onTouchEvent(event)
                false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val deltaX = event.x - downX
                val deltaY = event.y - downY

                if (abs(deltaX) > swipeThreshold && abs(deltaX) > abs(deltaY)) {
                    // Scores stop falling at -99; a swipe on a panel at that floor still returns
                    // true, so it does not count as a click either.
                    if (teamList[0].score != -99 && touchedView == binding.team1) {
                        teamList[0].score -= 1
                        binding.score1.text = teamList[0].score.toString()
                    } else if (teamList[1].score != -99 && touchedView == binding.team2) {
                        teamList[1].score -= 1
                        binding.score2.text = teamList[1].score.toString()
                    } else if (teamList[2].score != -99 && touchedView == binding.team3) {
                        teamList[2].score -= 1
                        binding.score3.text = teamList[2].score.toString()
                    } else if (teamList[3].score != -99 && touchedView == binding.team4) {
                        teamList[3].score -= 1
                        binding.score4.text = teamList[3].score.toString()
                    }
                    true
                } else {
                    false
                }
            }
            else -> gestureDetector.onTouchEvent(event)
        }
    }

    private fun increaseTeam(index: Int) {
        // Scores stop rising at 99; a tap at that ceiling changes nothing.
        if (teamList[index].score != 99) {
            teamList[index].score += 1
            when (index) {
                0 -> binding.score1.text = teamList[index].score.toString()
                1 -> binding.score2.text = teamList[index].score.toString()
                2 -> binding.score3.text = teamList[index].score.toString()
                3 -> binding.score4.text = teamList[index].score.toString()
            }
        }
    }

    inner class MyGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Acts only on horizontal-dominant motion with more than 30 units of distance and
         * velocity. It picks the team from currentFocus rather than the touched view, and the
         * first two teams only drop while above 0.
         */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            var isConsumed = false

            // e1 is nullable in this callback because the detector may not have a starting event.
            if (e1 != null && e2 != null) {
                try {
                    val deltaX = e2.x - e1.x
                    val deltaY = e2.y - e1.y

                    // 优先处理水平方向的滑动
                    if (Math.abs(deltaX) > Math.abs(deltaY)) {
                        if (Math.abs(deltaX) > 30 && Math.abs(velocityX) > 30) {
                            // 向左或向右滑动
                            val focusedView = currentFocus
                            if (focusedView == binding.team1) {
                                if (teamList[0].score > 0) {
                                    teamList[0].score -= 1
                                    binding.score1.text = teamList[0].score.toString()
                                }
                            } else if (focusedView == binding.team2) {
                                if (teamList[1].score > 0) {
                                    teamList[1].score -= 1
                                    binding.score2.text = teamList[1].score.toString()
                                }
                            } else if (focusedView == binding.team3) {
                                if (teamList[2].score == -99) {
                                    teamList[2].score -= 1
                                    binding.score3.text = teamList[2].score.toString()
                                }
                            }
                            // Reported as consumed once the thresholds pass, even when no score
                            // changed.
                            isConsumed = true
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return isConsumed
        }
    }

    /**
     * A CountDownTimer with a Long.MAX_VALUE duration runs as an open-ended one-second ticker, so
     * onFinish has nothing to do.
     */
    inner class ElapsedTimer : CountDownTimer(Long.MAX_VALUE, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            elapsedSeconds++
            val minutes = elapsedSeconds / 60
            val sec = elapsedSeconds % 60
            val s1 = if (minutes > 10) minutes.toString() else StringDecoder.decode("dw==") + minutes.toString()
            val s2 = if (sec > 10) sec.toString() else StringDecoder.decode("dw==") + sec.toString()
            binding.timer.text = "$s1:$s2" // 格式化输出，满60秒加1分钟
        }

        override fun onFinish() {
        }
    }
}
