/*
 * A two-team scoreboard screen. It reads the team list from the launching intent as JSON into
 * `teams` and fills the name, score, bonus and color views for entries 0 and 1. A tap on a team
 * panel adds a point, and a horizontal swipe over that panel takes one away; both change `teams`
 * first and then rewrite that team's score text. A one-second CountDownTimer counts elapsed time
 * upward, and the image button starts or pauses it. Dialogs reset the timer, bonuses or scores,
 * save a numbered snapshot, or pass `teams` as JSON to the edit screen and close this one.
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
import com.torrerix.education.databinding.EducationViewHappyScore2Binding
import com.torrerix.education.dialog.HappyEntryDialog
import com.torrerix.education.dialog.HappyResetDialog
import com.torrerix.education.dialog.HappySaveDialog
import com.torrerix.education.dialog.HappyScoreTo0Dialog
import com.torrerix.education.view.HappyPlayScoreView
import com.torrerix.education.viewmodel.HappyPlayViewModel
import kotlin.math.abs
import unnamed.CalendarDates
import unnamed.ImageLoader
import unnamed.PrefsHelper
import unnamed.StringDecoder.stringDecoder
import unnamed.StringUtils

class HappyPlay2Activity : BaseActivity<EducationViewHappyScore2Binding>() {
    private var teams: MutableList<HappyPlayScoreView.teamData> = mutableListOf()
    private var elapsedSeconds: Int = -1 // 从-1开始，这样第一次调用onTick时为0
    /**
     * The timer counts up, not down. With a Long.MAX_VALUE duration, onFinish is effectively never
     * reached, and onTick runs once per second, with the first call right after start().
     */
    private val timer = object : CountDownTimer(Long.MAX_VALUE, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            elapsedSeconds++
            val minutes = elapsedSeconds / 60
            val seconds = elapsedSeconds % 60
            val minutesText = if (minutes > 10) minutes.toString() else stringDecoder("dw==") + minutes
            val secondsText = if (seconds > 10) seconds.toString() else stringDecoder("dw==") + seconds
            binding.timer.text = "$minutesText:$secondsText"
        }

        override fun onFinish() {}
    }
    override fun inflateBinding(): EducationViewHappyScore2Binding {
        return EducationViewHappyScore2Binding.inflate(layoutInflater)
    }

    /**
     * handleTouchEvent uses the lateinit gestureDetector, so it must be assigned before the first
     * touch reaches a team panel.
     */
    override fun initData() {
        initView()
        loadImages()

        // 创建手势检测器来处理滑动事件
        gestureDetector = GestureDetector(this, MyGestureListener())

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTeamListeners() {
        // The touch listener's return value decides whether this click can fire. If it returns
        // true for a swipe's up event, the view's own handling is skipped and no click follows. If
        // it returns false, a short tap still reaches the click listener.
        binding.team1.setOnClickListener(View.OnClickListener { v: View? -> incrementFirstScore(v) })
        binding.team1.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent? ->
            onFirstTeamTouch(
                v, event!!
            )
        })

        binding.team2.setOnClickListener(View.OnClickListener { v: View? -> incrementSecondScore(v) })
        binding.team2.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent? ->
            onSecondTeamTouch(
                v, event!!
            )
        })
    }
    private fun initView() {
        // If the extra is missing, the fallback is an empty string, and that leads to an empty
        // list.
        val json = intent.getStringExtra(stringDecoder(""))?: ""
        teams = if (!StringUtils.isEmpty(json)) {
            Gson().fromJson(json, object : TypeToken<MutableList<HappyPlayScoreView.teamData>>() {}.type)
        } else ArrayList()
        // Indexes 0 and 1 are read directly, so the list needs at least two entries. Each color
        // must also be a string that Color.parseColor accepts, or it throws.
        binding.name1.text = teams[0].name
        binding.score1.text = teams[0].score.toString()
        binding.big1.text = teams[0].big.toString()
        binding.team1.setBackgroundColor(Color.parseColor(teams[0].color))
        binding.name2.text = teams[1].name
        binding.score2.text = teams[1].score.toString()
        binding.big2.text = teams[1].big.toString()
        binding.team2.setBackgroundColor(Color.parseColor(teams[1].color))

        initClick()
        setTeamListeners()



    }

    private fun initClick() {
        binding.img.setOnClickListener { v: View? -> this.toggleTimer(v) }
        binding.refresh.setOnClickListener { v: View? -> this.showResetDialog(v) }
        binding.save.setOnClickListener { v: View? -> this.showSaveDialog(v) }
        binding.edit.setOnClickListener { v: View? -> this.openEditActivity(v) }
    }

    private fun loadImages() {
        // Each button image comes from a decoded source string.
        ImageLoader.with(this).load(stringDecoder("")).into(binding.img)
        ImageLoader.with(this).load(stringDecoder("")).into(binding.refresh)
        ImageLoader.with(this).load(stringDecoder("")).into(
            binding.save
        )
        ImageLoader.with(this).load(stringDecoder("")).into(
            binding.edit
        )
        ImageLoader.with(this).load(stringDecoder("")).into(
            binding.big1Img
        )
        ImageLoader.with(this).load(stringDecoder("")).into(
            binding.big2Img
        )

        val mPrefs = PrefsHelper.getPrefs(this)

        // The entry dialog shows whenever this flag is false or absent, and nothing in this screen
        // sets it.
        if (!mPrefs.getBoolean(stringDecoder(""), false)) {
            HappyEntryDialog(this).show()
        }
    }

    // 跟踪最后触摸的视图
    private var lastTouchedView: View? = null

    /**
     * Recording the touched view here is what tells the shared handler which team's score to
     * lower.
     */
    private fun onFirstTeamTouch(v: View?, event: MotionEvent): Boolean {
        // 当team1被触摸时，记录当前视图
        lastTouchedView = v
        return handleTouchEvent(event)
    }

    private fun onSecondTeamTouch(v: View?, event: MotionEvent): Boolean {
        // 当team2被触摸时，记录当前视图
        lastTouchedView = v
        return handleTouchEvent(event)
    }

    private lateinit var gestureDetector: GestureDetector

    // 初始化变量以跟踪触摸
    private var downX = 0f
    private var downY = 0f

    // 定义滑动阈值（像素）和滑动距离
    private val swipeThreshold = 50
    private val swipeDistanceLimit = 50

    // 处理滑动扣分但不增分
    private fun handleTouchEvent(event: MotionEvent): Boolean {
        // Only a full press-to-release is measured. Example: down at x=100, up at x=170 with a y
        // change of 20 gives deltaX 70. That is above 50 and above 20, so a point is taken. An up
        // at x=130 gives 30, which is not a swipe, so the method returns false and the click adds
        // a point instead.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录手指按下位置
                downX = event.x
                downY = event.y
                // Passing the down event to the detector gives it a starting event to pair with
                // later ones.
                gestureDetector.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> return gestureDetector.onTouchEvent(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val upX = event.x
                val upY = event.y
                val deltaX = upX - downX
                val deltaY = upY - downY

                // 检查是否是水平方向的滑动，并且滑动距离超过限制
                if (abs(deltaX) > swipeThreshold && abs(deltaX) > abs(deltaY)) {
                    // 根据触摸视图决定扣分
                    if (lastTouchedView == binding.team1) {
                        // The score is lowered only while it is not -99, so swipes stop at -99.
                        // Example: -98 becomes -99, and the next swipe changes nothing.
                        if (teams[0].score != -99){
                            teams[0].score--
                            binding.score1.text = teams[0].score.toString()
                        }

                    } else if (lastTouchedView == binding.team2) {
                        if (teams[1].score != -99){
                            teams[1].score--
                            binding.score2.text = teams[1].score.toString()
                        }

                    }
                    // 由于是扣分操作，我们不希望执行默认的点击操作，所以返回true
                    return true
                }
            }
            else -> return gestureDetector.onTouchEvent(event)
        }
        // Returning false on down and on a non-swipe up leaves the view's own touch handling in
        // place, so taps still become clicks.
        return false
    }

    // 自定义手势监听器，用于处理滑动以扣分
    inner class MyGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Lowers a score when the horizontal travel and horizontal speed both exceed 30 and the
         * horizontal travel is greater than the vertical. It picks the team by the activity's
         * focused view and does not lower a score below 0.
         */
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float,
        ): Boolean {
            if (e1 == null || e2 == null) return false

            try {
                val diffX = e2.x - e1.x
                val diffY = e2.y - e1.y

                if (abs(diffX) > abs(diffY) && abs(diffX) > 30 && abs(velocityX) > 30) {
                    val currentFocus = currentFocus
                    if (currentFocus === binding.team1) {
                        // 扣分逻辑，注意防止负分
                        if (teams[0].score > 0) {
                            teams[0].score--
                            binding.score1.text = teams[0].score.toString()
                        }
                    } else if (currentFocus === binding.team2) {
                        // 扣分逻辑，注意防止负分
                        if (teams[1].score > 0) {
                            teams[1].score--
                            binding.score2.text = teams[1].score.toString()
                        }
                    }
                    // True is returned for any fling that passes the checks, even when neither
                    // team panel has focus.
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
    }



    /**
     * Cancelling the timer stops later ticks from writing to the binding after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Stop the timer
        timer.cancel()

    }

    private fun incrementSecondScore(view: View?) {

        // A tap raises the score only while it is not 99. Together with the swipe floor, scores
        // stay between -99 and 99 on these paths.
        if (teams[1].score != 99){
            teams[1].score++
            binding.score2.text = teams[1].score.toString()
        }
    }

    private fun incrementFirstScore(view: View?) {

        if (teams[0].score != 99){
            teams[0].score++
            binding.score1.text = teams[0].score.toString()
        }
    }

    // 打开编辑活动
    private fun openEditActivity(view: View?) {
        // The current `teams`, with any score changes, is serialized and sent under the decoded
        // key. This screen then finishes, so its state lives on only in that JSON.
        val intent = Intent(this, HappyPlayEditActivity::class.java)
        val teamsJson = Gson().toJson(teams)
        intent.putExtra(stringDecoder(""), teamsJson)
        startActivity(intent)
        finish()
    }

    // 切换计时器（开始/暂停）
    private fun toggleTimer(view: View?) {
        // Pausing cancels the timer but keeps elapsedSeconds. Because the restarted timer ticks at
        // once, a pause at 10 shows 11 right after resuming.
        if (!timerRunning) {
            // 开始计时器
            ImageLoader.with(this).load(stringDecoder("")).into(binding.img)
            timer.start()
            timerRunning = true
        } else {
            // 暂停计时器
            ImageLoader.with(this).load(stringDecoder("")).into(binding.img)
            timer.cancel()
            timerRunning = false
        }
    }

    private var timerRunning = false

    // 显示重置对话框，用于选择是重置计时器还是重置当前分数
    private fun showResetDialog(v: View?) {
        // Each of the three callbacks opens a HappyScoreTo0Dialog with its own number and an
        // action to run. Going by what they change, onReset clears the timer, onLater clears
        // bonuses, and onExit clears scores.
        HappyResetDialog(this, object : HappyResetDialog.Listener {
            override fun onReset() {
                HappyScoreTo0Dialog(this@HappyPlay2Activity, 3) {
                    // 重置计时器
                    binding.timer.text = stringDecoder("")
                    timer.cancel()
                    ImageLoader.with(this@HappyPlay2Activity).load(stringDecoder(""))
                        .into(binding.img)
                    timerRunning = false
                    // Setting the counter back to -1 makes the next start's first tick display 0
                    // again.
                    elapsedSeconds = -1
                }.show()
            }

            override fun onLater() {
                HappyScoreTo0Dialog(this@HappyPlay2Activity, 2) {
                    // 重置加分
                    binding.big1.text = stringDecoder("dw==")
                    binding.big2.text = stringDecoder("dw==")
                    // The views and `teams` are both set here, because nothing rebuilds the text
                    // from `teams` on its own.
                    teams[0].big = 0
                    teams[1].big = 0
                }.show()
            }

            override fun onExit() {
                HappyScoreTo0Dialog(this@HappyPlay2Activity, 1) {
                    // 重置分数
                    binding.score1.text = stringDecoder("dw==")
                    binding.score2.text = stringDecoder("dw==")
                    teams[0].score = 0
                    teams[1].score = 0
                }.show()
            }
        }).show()
    }

    // 显示保存对话框，用于保存当前分数
    private fun showSaveDialog(v: View?) {
        // The counter defaults to 1, and the value read is used before the stored value is raised.
        // Example: the first save is numbered 1 and stores 2, so the next save is numbered 2.
        HappySaveDialog(this) {
            val time =  CalendarDates.format(System.currentTimeMillis())
            // 获取当前存储的整数值
            val count =  PrefsHelper.getPrefs(this)
                .getInt(stringDecoder(""), 1)
            // 将该值加 1 并存回
            PrefsHelper.getPrefs(this)
                .putInt(stringDecoder(""), count + 1)
            // 生成最终的计数字符串
            val countString = stringDecoder("") + count
            // The snapshot bundles the numbered label, the formatted current time and `teams`, and
            // the view model records it.
            val bean = HappyPlayScoreView.countData(countString, time, teams)
            val viewModel = HappyPlayViewModel()
            viewModel.addCount(this, bean)
        }.show()
    }
}
