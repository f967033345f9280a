/*
 * Runs a timed drill on a shuffled grid of the numbers 1 to 25. initData reads a
 * ReactionTrainViewData extra, sets up the icons, background and click handlers, then starts one
 * of two timers by exeType and builds the grid. Both timers write elapsedSeconds, which the
 * refresh handler resets and navigateToEndScreen sends on as the time in the score. The adapter's
 * callback opens ReactionTrainEndActivity with that score and the same view data. If the 60-second
 * countdown ends first, a fail dialog relaunches this activity with the same data.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import com.blankj.utilcode.util.SnackbarUtils
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.adapter.ReactionTrainAdapter
import com.torrerix.education.data.ReactionTrainAdapterViewData
import com.torrerix.education.data.ReactionTrainScoreData
import com.torrerix.education.data.ReactionTrainViewData
import com.torrerix.education.databinding.EducationReactionTrainViewBinding
import com.torrerix.education.dialog.ReactionTrainFailDialog
import unnamed.BackgroundHelper
import unnamed.Decoder
import unnamed.ImageLoader

class ReactionTrainActivity: BaseActivity<EducationReactionTrainViewBinding>() {

    private lateinit var viewData: ReactionTrainViewData
    private var countdownTimer: CountDownTimer? = null
    /**
     * Incremented once per second by whichever timer is running; in countdown mode it counts
     * seconds used out of 60, so the time left is 60 minus this value.
     */
    var elapsedSeconds = 0
    private lateinit var adapter: ReactionTrainAdapter
    private var elapsedTimer: CountDownTimer? = null
    /**
     * Rebuilt by setupGame from the shuffled grid; each key is a cell's number and its value is
     * that cell's position, so if 7 lands in the first cell, 7 maps to 0.
     */
    private lateinit var numberIndexMap: Map<Int, Int>
    private var startTime: Long? = null

    private fun startElapsedTimer() {
        // A duration of Long.MAX_VALUE means this timer in practice never finishes on its own; it
        // ticks every second until the refresh handler or onDestroy cancels it.
        elapsedTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The total is shown as minutes and seconds, so 75 seconds is passed as 1 and 15.
                elapsedSeconds++
                binding.timeText.text =
                    String.format(Decoder.decode(""), elapsedSeconds / 60, elapsedSeconds % 60)
            }

            override fun onFinish() {
            }
        }.start()
    }

    private fun startCountdownTimer() {
        // Counts down 60 seconds in one-second ticks.
        countdownTimer = object : CountDownTimer(60 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                elapsedSeconds++
                val remainingSeconds = 60 - elapsedSeconds
                // After 12 ticks this shows 48.
                binding.timeText.text = String.format(Decoder.decode(""), remainingSeconds)
            }

            // Time ran out before the grid was finished; the dialog's action starts a fresh copy
            // of this activity with the same view data, dismisses any snackbar, then closes this
            // one.
            override fun onFinish() {
                ReactionTrainFailDialog(this@ReactionTrainActivity) {
                    val intent = Intent(this@ReactionTrainActivity, ReactionTrainActivity::class.java)
                    intent.putExtra(Decoder.decode(""), viewData)
                    startActivity(intent)
                    SnackbarUtils.dismiss()
                    finish()
                }.show()
            }
        }.start()
    }

    private fun setupViews() {
        // Load icons
        ImageLoader.with(this)
            .load(Decoder.decode(""))
            .into(binding.timerIcon)

        ImageLoader.with(this)
            .load(Decoder.decode(""))
            .into(binding.refreshIcon)

        ImageLoader.with(this)
            .load(Decoder.decode(""))
            .into(binding.finishIcon)

        // Load background
        GlideUtils.loadImageOriginal(Decoder.decode(""), binding.trainLayout)

        // Apply the background described by the view data
        viewData.let {
            BackgroundHelper.loadColorBackground(viewData, binding.root)
        }

        binding.finishIcon.setOnClickListener {
            finish()
        }

        // Restart the current round; exeType 1 counts up, exeType 2 counts down from 60 seconds
        binding.refreshIcon.setOnClickListener {
            // Any exeType other than 1 or 2 leaves this button doing nothing; in both branches the
            // old timer is cancelled before the counter is reset, so it cannot keep adding to the
            // new round's count.
            when (viewData.exeType) {
                1 -> {
                    elapsedTimer?.cancel()
                    elapsedSeconds = 0
                    binding.timeText.text = String.format(Decoder.decode(""), 0, 0)
                    setupGame()
                    startElapsedTimer()
                }
                2 -> {
                    countdownTimer?.cancel()
                    elapsedSeconds = 0
                    binding.timeText.text = String.format(Decoder.decode(""), 60)
                    startCountdownTimer()
                    setupGame()
                }
            }
        }
    }

    private fun setupGame() {
        // Generate grid numbers 1-25
        val numbers = ArrayList<ReactionTrainAdapterViewData>()
        for (i in 1..25) {
            numbers.add(ReactionTrainAdapterViewData(i))
        }
        // Only the positions are randomized; the values stay 1 to 25 with no duplicates, so the
        // map below gets exactly 25 entries.
        numbers.shuffle()
        
        // Create mapping from number to its index in the shuffled grid
        numberIndexMap = numbers.mapIndexed { index, item ->
            item.number to index
        }.toMap()
        
        // A new adapter is made each round, so a refresh discards all progress; its callback
        // passes the reaction time, hand speed and wrong count on to the end screen.
        adapter = ReactionTrainAdapter(numbers) { reactTime, handSpeed, wrongTimes ->
            navigateToEndScreen(reactTime, handSpeed, wrongTimes)
        }

        // 设置号码与INDEX的映射表
        adapter.setNumberPairs(numberIndexMap)

        binding.recycler.adapter = adapter
        startTime = System.currentTimeMillis()
    }

    private fun navigateToEndScreen(reactTime: Double, handSpeed: Double, wrongTimes: Int) {
        val intent = Intent(this, ReactionTrainEndActivity::class.java)
        // Both branches put the same two extras, so the end screen gets the same data in either
        // mode.
        when(viewData.exeType) {
            2 -> {
                intent.putExtra(Decoder.decode(""), ReactionTrainScoreData(reactTime, handSpeed, wrongTimes, elapsedSeconds.toString()))
                intent.putExtra(Decoder.decode(""), viewData)
            }
            else -> {
                intent.putExtra(Decoder.decode(""), ReactionTrainScoreData(reactTime, handSpeed, wrongTimes, elapsedSeconds.toString()))
                intent.putExtra(Decoder.decode(""), viewData)
            }
        }

        // Finishing before starting the end screen takes this screen off the back stack, so going
        // back does not return to a finished grid.
        finish()
        startActivity(intent)
    }

    override fun initData() {
        // The cast throws if the extra is missing or of another type; an exeType other than 1 or 2
        // gets the views set up but no timer and no grid.
        viewData = intent.getSerializableExtra(Decoder.decode("")) as ReactionTrainViewData
        setupViews()
        when(viewData.exeType) {
            1 -> {
                startElapsedTimer()
                setupGame()
            }
            2 -> {
                startCountdownTimer()
                setupGame()
            }
        }
    }

    override fun inflateBinding(): EducationReactionTrainViewBinding {
        return EducationReactionTrainViewBinding.inflate(LayoutInflater.from(this))
    }

    override fun onDestroy() {
        // Stops both timers so their ticks no longer update the views or launch the fail dialog
        // after the activity is gone.
        countdownTimer?.cancel()
        elapsedTimer?.cancel()
        super.onDestroy()
    }
}
