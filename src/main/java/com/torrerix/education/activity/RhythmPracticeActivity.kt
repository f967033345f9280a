/*
 * initData picks the grid size and adapter by mode, deals a round and wires the buttons. Start
 * runs a 3-second countdown dialog; startBeats then moves the stroke on a CountDownTimer, and
 * finishRound sends the results on. current is the shared state: -1 means idle and gates the speed
 * and start buttons, and any other value is the die that a tap fills. Each adapter reports a
 * filled dot through its callback, which only increments filledDots, and onDestroy cancels both
 * timers.
 */
package com.torrerix.education.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.R
import com.torrerix.education.adapter.RhythmPracticeAdapter1
import com.torrerix.education.adapter.RhythmPracticeAdapter2
import com.torrerix.education.adapter.RhythmPracticeAdapter3
import com.torrerix.education.data.RhythmPracticeViewData
import com.torrerix.education.databinding.EducationActivityPhythmPracticeBinding
import com.torrerix.education.databinding.EducationDialogRhythmCountdownBinding
import com.torrerix.education.dialog.RhythmPracticeDialog
import com.torrerix.education.view.DiceView
import unnamed.StringDecoder

/**
 * 节奏练习：每个骰子是一拍，骰子上的点数是这一拍里要拍的次数。
 * 开始后倒数 3 秒，描边按拍速依次走过每个骰子，这一拍里每点一下“拍”填上一个点；
 * 走完全部骰子后按填上的点数算准确率，打开结束页。
 * 模式 1、2、3 分别是 4、9、16 个骰子。
 */
class RhythmPracticeActivity : BaseActivity<EducationActivityPhythmPracticeBinding>() {

    private lateinit var viewData: RhythmPracticeViewData
    /**
     * Values other than 2 and 3 are handled as mode 1 everywhere in this class.
     */
    private var practiceMode = 1

    // 每拍的毫秒数
    private var speed = 1000L

    /**
     * Dots per die, one entry per beat; their sum is the number of taps a perfect round needs.
     */
    private var dice: List<Int> = emptyList()
    private lateinit var adapter: BaseQuickAdapter<Int, *>

    // 描边所在的骰子，-1 为未开始
    private var current = -1
    /**
     * Incremented only by the adapters' fill callback and reset by newRound.
     */
    private var filledDots = 0
    private var beatTimer: CountDownTimer? = null
    private var countdownTimer: CountDownTimer? = null
    private var countdownDialog: Dialog? = null

    override fun inflateBinding(): EducationActivityPhythmPracticeBinding =
        EducationActivityPhythmPracticeBinding.inflate(layoutInflater)

    override fun initData() {
        viewData = intent.getSerializableExtra(StringDecoder.decode("")) as RhythmPracticeViewData
        practiceMode = intent.getIntExtra(StringDecoder.decode(""), 1)

        GlideUtils.loadBackground(viewData.bgImgUrl, binding.root)
        val themeColor = Color.parseColor(viewData.themeColor)
        binding.start.setBackgroundColor(themeColor)
        binding.click.setBackgroundColor(themeColor)
        binding.stroke1.setStrokeColor(themeColor)

        // The grid is square, so modes 1, 2 and 3 give 2 by 2, 3 by 3 and 4 by 4, which is 4, 9
        // and 16 dice.
        val columns = when (practiceMode) {
            2 -> 3
            3 -> 4
            else -> 2
        }
        adapter = when (practiceMode) {
            2 -> RhythmPracticeAdapter2(viewData).also { it.dotFilledCallback = { _, _ -> filledDots++ } }
            3 -> RhythmPracticeAdapter3(viewData).also { it.dotFilledCallback = { _, _ -> filledDots++ } }
            else -> RhythmPracticeAdapter1(viewData).also { it.dotFilledCallback = { _, _ -> filledDots++ } }
        }
        binding.recycler.layoutManager = GridLayoutManager(this, columns)
        binding.recycler.adapter = adapter
        // Called after the adapter is attached, since newRound fills it.
        newRound(columns * columns)
        showSpeed()

        binding.back.setOnClickListener { finish() }
        binding.speed.setOnClickListener {
            // Speed can change only while idle. During a round it is both the tick period and the
            // value sent to the end page.
            if (current != -1) return@setOnClickListener
            RhythmPracticeDialog(this, speed, viewData) {
                speed = it
                showSpeed()
            }.show()
        }
        binding.start.setOnClickListener {
            // current stays -1 through the countdown and becomes 0 only in startBeats.
            if (current == -1) startCountdown()
        }
        binding.click.setOnClickListener {
            // Before a round, current is -1 and matches no view holder, so a tap does nothing.
            // During a round it fills the die under the stroke if that die's view is laid out.
            diceAt(current)?.fillNextDot()
        }
    }

    private fun showSpeed() {
        binding.speed.text = "每拍 ${speed} 毫秒"
    }

    // 每个骰子 1 到 4 个点
    private fun newRound(count: Int) {
        // (1..4).random() includes both ends.
        dice = List(count) { (1..4).random() }
        filledDots = 0
        current = -1
        adapter.setList(dice)
    }

    /**
     * Both lookups return null when the row at position has no bound view holder, for example at
     * position -1.
     */
    private fun diceAt(position: Int): DiceView? =
        binding.recycler.findViewHolderForAdapterPosition(position)?.itemView?.findViewById(R.id.diceView)

    private fun strokeAt(position: Int): View? =
        binding.recycler.findViewHolderForAdapterPosition(position)?.itemView?.findViewById(R.id.stroke)

    private fun startCountdown() {
        val countdown = EducationDialogRhythmCountdownBinding.inflate(layoutInflater)
        countdownDialog = Dialog(this).apply {
            setContentView(countdown.root)
            setCancelable(false)
            show()
        }
        // Ticks fire at roughly 3000, 2000 and 1000 ms remaining, and adding 999 rounds up, so
        // 2990 ms shows 3.
        countdownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countdown.countdownText.text = ((millisUntilFinished + 999) / 1000).toString()
            }

            override fun onFinish() {
                // The dialog cannot be cancelled, so it stays up until the countdown ends here.
                countdownDialog?.dismiss()
                startBeats()
            }
        }.start()
    }

    // 描边每拍移到下一个骰子，走完后结束
    private fun startBeats() {
        // The first die is outlined at once, and the timer's ticks move the stroke afterwards.
        current = 0
        strokeAt(current)?.visibility = View.VISIBLE
        // Total time is one beat per die, with a tick every beat.
        beatTimer = object : CountDownTimer(speed * dice.size, speed) {
            override fun onTick(millisUntilFinished: Long) {
                // beat = size - ceil(remaining / speed). With 4 dice at 1000 ms, the first tick at
                // about 4000 ms left gives 0 (no move), 2990 gives 1, 1990 gives 2 and 990 gives
                // 3. The range check drops any value outside 0..size-1.
                val beat = dice.size - ((millisUntilFinished + speed - 1) / speed).toInt()
                if (beat != current && beat in dice.indices) moveTo(beat)
            }

            override fun onFinish() {
                finishRound()
            }
        }.start()
    }

    private fun moveTo(beat: Int) {
        // The old stroke is hidden before the new one is shown, so only one die is outlined.
        strokeAt(current)?.visibility = View.INVISIBLE
        current = beat
        strokeAt(current)?.visibility = View.VISIBLE
    }

    private fun finishRound() {
        strokeAt(current)?.visibility = View.INVISIBLE
        current = -1
        // The share of the round's dots that were filled: dots 2, 3, 1 and 4 (sum 10) with 8
        // filled give 0.8. The sum is at least the number of dice, so it is never zero.
        val accuracy = filledDots.toFloat() / dice.sum()
        val intent = Intent(this, RhythmPracticeEndActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), practiceMode)
        intent.putExtra(StringDecoder.decode(""), accuracy)
        // 结束页按模式的骰子数乘以这个值记下练习时长
        intent.putExtra(StringDecoder.decode(""), speed)
        intent.putExtra(StringDecoder.decode(""), viewData)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        // Cancelling stops onFinish from starting beats or opening the end page after the page is
        // destroyed.
        countdownTimer?.cancel()
        beatTimer?.cancel()
        countdownDialog?.dismiss()
        super.onDestroy()
    }
}
