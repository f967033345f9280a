/*
 * Runs a timed number-matching game in one of two modes chosen by an intent extra. initView reads
 * the extras and starts a 31-second countdown. It fills a shared item list and builds both
 * adapters over that list, then attaches only the adapter for the chosen mode. An adapter callback
 * or the timer running out shows a result dialog that either finishes the screen or calls
 * restartGame, which refills the same list and restarts the countdown.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.os.CountDownTimer
import androidx.recyclerview.widget.GridLayoutManager
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.adapter.TopGeniusIn10Adapter
import com.torrerix.education.adapter.TopGeniusRememberAdapter
import com.torrerix.education.data.TopGeniusGameViewData
import com.torrerix.education.databinding.EducationActivityTwoGamesTopGeniusBinding
import com.torrerix.education.dialog.TopGeniusGameDialog
import kotlin.random.Random
import unnamed.ImageManager
import unnamed.o00oO8oou3007bjcy

class TopGeniusTwoGamesActivity : BaseActivity<EducationActivityTwoGamesTopGeniusBinding>() {

    lateinit var in10Adapter: TopGeniusIn10Adapter
    lateinit var rememberAdapter: TopGeniusRememberAdapter
    private lateinit var gameData: TopGeniusGameViewData
    /**
     * Both adapters hold this one list instance, so restartGame clears and refills it in place
     * rather than replacing it.
     */
    private val items = mutableListOf<Item>()
    private var gameType: Int = 0
    private var secondsLeft: Long = 0

    class Item(
        var state: Int,
        val type: Int
    )

    /**
     * The countdown runs 31000 ms with 1000 ms ticks; the integer division in onTick floors, so
     * 30500 ms left shows 30.
     */
    private val timer = object : CountDownTimer(31000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            secondsLeft = millisUntilFinished / 1000
            getBinding().topGeniusTimer.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("") + secondsLeft
        }

        override fun onFinish() {
            // Both counters are reset here whichever mode is active.
            rememberAdapter.pairCount = 0
            in10Adapter.matchCount = 0
            TopGeniusGameDialog(this@TopGeniusTwoGamesActivity, 2, secondsLeft, {
                finish()
            }, {
                restartGame()
            }).apply {
                // Showing a dialog on a finishing or destroyed activity would fail, so it is
                // skipped in that case.
                if (!this@TopGeniusTwoGamesActivity.isFinishing && !this@TopGeniusTwoGamesActivity.isDestroyed) {
                    show()
                }
            }
        }
    }

    private fun restartGame() {
        items.clear()
        generateItems()
        // This stays 0 until the restarted timer's first tick.
        secondsLeft = 0
        // Cancelling first makes a restart during a running countdown begin again from the full 31
        // seconds.
        timer.cancel()
        timer.start()
        if (gameType == 1) {
            rememberAdapter.pairCount = 0
            rememberAdapter.updateItems(items,0)
        } else {
            in10Adapter.matchCount = 0
            in10Adapter.updateItems(items,0)
            in10Adapter.reset()
        }
    }

    private fun loadImages() {
        ImageManager.with(this)
            .load(gameData.docImgUrl)
            .into(getBinding().topGeniusDoc)

        ImageManager.with(this)
            .load(gameData.twoGamesContainerImgUrl)
            .into(getBinding().topGeniusContainer)

        ImageManager.with(this)
            .load(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
            .into(getBinding().topGeniusExe)

        GlideUtils.loadBackground(gameData.bgImgUrl, getBinding().root)
        val themeColor = Color.parseColor(gameData.themeColor)
        getBinding().topGeniusTimer.setTextColor(themeColor)
        getBinding().topGeniusTip.setTextColor(themeColor)
    }

    // Game 1 adds pairs of equal numbers, game 2 adds pairs of numbers that sum to 10.
    private fun generateItems() {
        if (gameType == 1) {
            // Eight pairs give 16 cells, which fill the 4-column grid in 4 rows.
            repeat(8) {
                val number = (1..9).random(Random)
                items.add(Item(0, number))
                items.add(Item(0, number))
            }
        } else {
            // Eighteen pairs give 36 cells, which fill the 6-column grid in 6 rows; drawing 3 adds
            // 3 and 7, and drawing 5 adds 5 twice.
            repeat(18) {
                val number = (1..9).random(Random)
                items.add(Item(0, number))
                items.add(Item(0, 10 - number))
            }
        }
        // Shuffling separates each pair from its partner.
        items.shuffle()
    }

    private fun initView() {
        gameData =
            intent.getSerializableExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")) as TopGeniusGameViewData
        // If the extra is absent, this defaults to -1.
        gameType = intent.getIntExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), -1)
        // Both adapters are assigned later in this same call, long before onFinish can read them.
        timer.start()
        generateItems()
        // When the adapter invokes this callback, the countdown stops and the dialog gets mode 1
        // and the seconds left; of the two lambdas, the first finishes the screen and the second
        // restarts.
        in10Adapter = TopGeniusIn10Adapter(this, items) {
            timer.cancel()
            TopGeniusGameDialog(this, 1, secondsLeft, {
                finish()
            }, {
                restartGame()
            }).show()
        }
        rememberAdapter = TopGeniusRememberAdapter(this, items) {
            timer.cancel()
            TopGeniusGameDialog(this, 1, secondsLeft, {
                finish()
            }, {
                restartGame()
            }).show()
        }
        if (gameType == 1) {
            getBinding().topGeniusTitle.setText(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
            getBinding().topGeniusTip.setText(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
            getBinding().topGeniusRecycler.layoutManager = GridLayoutManager(this, 4)
            getBinding().topGeniusRecycler.adapter = rememberAdapter
        } else if (gameType == 2) {
            getBinding().topGeniusTitle.setText(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
            getBinding().topGeniusTip.setText(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
            getBinding().topGeniusRecycler.layoutManager = GridLayoutManager(this, 6)
            getBinding().topGeniusRecycler.adapter = in10Adapter
        }
        getBinding().topGeniusExe.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // initView must run first because loadImages reads gameData.
        initView()
        loadImages()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks from updating views after the screen is destroyed.
        timer.cancel()
    }

    override fun inflateBinding(): EducationActivityTwoGamesTopGeniusBinding {
        return EducationActivityTwoGamesTopGeniusBinding.inflate(layoutInflater)
    }
}
