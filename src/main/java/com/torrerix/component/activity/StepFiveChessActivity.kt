/*
 * Runs a board game screen: it reads a theme id, a mode flag and a serialized view-data item from
 * the launching Intent, styles the screen, sizes a ChessBoardView and counts elapsed time once per
 * second. initData drives setup in a fixed order: initGameView configures the board and its
 * callback and starts the timer, loadPlayerImages then fills icons based on the board's
 * humanPlayer, and setupClickListeners wires the buttons. countDownTimer and elapsedSeconds are
 * shared by the timer, the new-game button and the board's cancel callback. Each restart path
 * cancels the old timer, zeroes the seconds and starts a fresh one, and onDestroy cancels it.
 */
package com.torrerix.component.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import com.torrerix.component.data.StepFiveChessViewData
import com.torrerix.component.databinding.ActivityStepFiveChessBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.ChessBoardView
import unnamed.ImageLoader
import unnamed.StringDecoder

class StepFiveChessActivity :
    BaseActivity<ActivityStepFiveChessBinding>() {
    /**
     * Holds the only running counter; every restart cancels it before startTimer replaces it,
     * otherwise the old timer would keep firing and elapsedSeconds would rise twice per second.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Seconds since the current timer started; reset to 0 on every restart and shown as minutes
     * and seconds, e.g. 125 gives 2 and 5.
     */
    var elapsedSeconds = 0

    override fun inflateBinding(): ActivityStepFiveChessBinding {
        return ActivityStepFiveChessBinding.inflate(LayoutInflater.from(this))
    }

    private fun initGameView() {
        val themeId = intent.getIntExtra(StringDecoder.decode(""), -1)
        val mode = intent.getIntExtra(StringDecoder.decode(""), -1)

        // A missing extra throws NullPointerException here and an extra of another type fails the
        // cast with ClassCastException, so the screen cannot start without a
        // StepFiveChessViewData.
        val item = (intent.getSerializableExtra(StringDecoder.decode(""))
            ?: throw NullPointerException(StringDecoder.decode(""))) as StepFiveChessViewData

        // 背景与主题色
        GlideUtils.loadBackground(item.bgImgUrl, mBinding.root)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // themeColor must be a valid color string.
        mBinding.title.setTextColor(Color.parseColor(item.themeColor))
        mBinding.timer.setTextColor(Color.parseColor(item.themeColor))

        // 2. 启动计时器
        startTimer()

        // 3. 传回调
        mBinding.chessBoard.setGameCallback(object : ChessBoardView.GameCallback {
            override fun onCancel() {

                // The board is restarted before humanPlayer is read below, so the icons and labels
                // follow the value after the restart.
                mBinding.chessBoard.restartGame()
                // The mode extra is read again on each cancel; only mode 1 refreshes the two side
                // icons and labels.
                if (intent.getIntExtra(StringDecoder.decode(""), -1) == 1) {
                    if (mBinding.chessBoard.humanPlayer == 1) {
                        ImageLoader.with(this@StepFiveChessActivity)
                            .load(StringDecoder.decode("")).into(mBinding.backPeopleChess1)
                        ImageLoader.with(this@StepFiveChessActivity)
                            .load(StringDecoder.decode("")).into(mBinding.backPeopleChess2)

                        mBinding.backPeopleColor1.text = StringDecoder.decode("")
                        mBinding.backPeopleColor2.text = StringDecoder.decode("")
                    } else {
                        ImageLoader.with(this@StepFiveChessActivity)
                            .load(StringDecoder.decode("")).into(mBinding.backPeopleChess2)
                        ImageLoader.with(this@StepFiveChessActivity)
                            .load(StringDecoder.decode("")).into(mBinding.backPeopleChess1)

                        mBinding.backPeopleColor1.text = StringDecoder.decode("")
                        mBinding.backPeopleColor2.text = StringDecoder.decode("")
                    }
                }
                // 终止之前的计时器
                countDownTimer?.cancel()
                // 重置秒数并更新UI
                elapsedSeconds = 0
                mBinding.timer.text = StringDecoder.decode("")
                // 重新启动计时器
                startTimer()

            }

            override fun onConfirm() {
                finish() // 关闭Activity
            }

            override fun getMessage(): String {
                // Stops the counter before formatting, so the returned time is frozen at the
                // moment the board asks for the message.
                countDownTimer?.cancel()
                return StringDecoder.decode("").format(elapsedSeconds / 60, elapsedSeconds % 60)
            }
        })

        // 4. 绑定模式 & 棋盘尺寸
        if (mode == 1) {
            mBinding.chessBoard.setMode(true)
            mBinding.title.text = StringDecoder.decode("")

            // Each known theme id sets a square board one larger than the id, e.g. 13 gives 14 by
            // 14; any other id, including the -1 default, leaves rows and cols unchanged.
            when (themeId) {
                9 -> {
                    // 10×10 棋盘
                    mBinding.chessBoard.rows = 10
                    mBinding.chessBoard.cols = 10
                }

                13 -> {
                    mBinding.chessBoard.rows = 14
                    mBinding.chessBoard.cols = 14
                }

                15 -> {
                    mBinding.chessBoard.rows = 16
                    mBinding.chessBoard.cols = 16
                }

                19 -> {
                    mBinding.chessBoard.rows = 20
                    mBinding.chessBoard.cols = 20
                }
            }
        } else {
            // Every mode other than 1, including the -1 default when the extra is absent, takes
            // this branch, hides the side texts and colors, and calls setMode(false).
            mBinding.title.text = StringDecoder.decode("")
            mBinding.backPeopleText1.visibility = View.GONE
            mBinding.backPeopleText2.visibility = View.GONE
            mBinding.backPeopleColor1.visibility = View.GONE
            mBinding.backPeopleColor2.visibility = View.GONE
            mBinding.chessBoard.setMode(false)

            // Same size table as the mode 1 branch; a size change must be made in both.
            when (themeId) {
                9 -> {
                    // 10×10 棋盘
                    mBinding.chessBoard.rows = 10
                    mBinding.chessBoard.cols = 10
                }

                13 -> {
                    mBinding.chessBoard.rows = 14
                    mBinding.chessBoard.cols = 14
                }

                15 -> {
                    mBinding.chessBoard.rows = 16
                    mBinding.chessBoard.cols = 16
                }

                19 -> {
                    mBinding.chessBoard.rows = 20
                    mBinding.chessBoard.cols = 20
                }
            }

        }
    }

    /**
     * Runs after initGameView in initData, so humanPlayer is read after the board mode and size
     * are set.
     */
    private fun loadPlayerImages() {
        val mode = intent.getIntExtra(StringDecoder.decode(""), -1)
        ImageLoader.with(this).load(StringDecoder.decode("")).into(mBinding.back)
        ImageLoader.with(this).load(StringDecoder.decode("")).into(mBinding.regret)
        ImageLoader.with(this).load(StringDecoder.decode("")).into(mBinding.newGame)
        ImageLoader.with(this).load(StringDecoder.decode("")).into(mBinding.lose)
        ImageLoader.with(this).load(StringDecoder.decode("")).into(mBinding.backPeople)
        if (mode == 1) {
            if (mBinding.chessBoard.humanPlayer == 1) {
                ImageLoader.with(this).load(StringDecoder.decode("")).into(mBinding.backPeopleChess1)
                ImageLoader.with(this).load(StringDecoder.decode("")).into(mBinding.backPeopleChess2)

                mBinding.backPeopleColor1.setText(StringDecoder.decode(""))
                mBinding.backPeopleColor2.setText(StringDecoder.decode(""))
            } else {
                ImageLoader.with(this).load(StringDecoder.decode("")).into(mBinding.backPeopleChess2)
                ImageLoader.with(this).load(StringDecoder.decode("")).into(mBinding.backPeopleChess1)

                mBinding.backPeopleColor1.setText(StringDecoder.decode(""))
                mBinding.backPeopleColor2.setText(StringDecoder.decode(""))
            }

            // The timer clock and container images are loaded only in mode 1.
            ImageLoader.with(this).load(StringDecoder.decode("")).into(mBinding.timerClock)
            ImageLoader.with(this).load(StringDecoder.decode("")).into(mBinding.timerContainer)
        }
    }

    private fun setupClickListeners() {
        mBinding.regret.setOnClickListener {
            // Undo leaves the timer running, so elapsed time keeps counting.
            mBinding.chessBoard.undoMove()
        }

        mBinding.back.setOnClickListener {
            finish() // 关闭Activity
        }

        // Repeats the onCancel restart sequence: restart the board, refresh the mode 1 icons, then
        // replace the timer.
        mBinding.newGame.setOnClickListener {
            mBinding.chessBoard.restartGame()
            if (intent.getIntExtra(StringDecoder.decode(""), -1) == 1) {
                if (mBinding.chessBoard.humanPlayer == 1) {
                    ImageLoader.with(this).load(StringDecoder.decode("")).into(mBinding.backPeopleChess1)
                    ImageLoader.with(this).load(StringDecoder.decode("")).into(mBinding.backPeopleChess2)

                    mBinding.backPeopleColor1.setText(StringDecoder.decode(""))
                    mBinding.backPeopleColor2.setText(StringDecoder.decode(""))
                } else {
                    ImageLoader.with(this).load(StringDecoder.decode("")).into(mBinding.backPeopleChess2)
                    ImageLoader.with(this).load(StringDecoder.decode("")).into(mBinding.backPeopleChess1)

                    mBinding.backPeopleColor1.setText(StringDecoder.decode(""))
                    mBinding.backPeopleColor2.setText(StringDecoder.decode(""))
                }
            }
            // 终止之前的计时器
            countDownTimer?.cancel()
            // 重置秒数并更新UI
            elapsedSeconds = 0
            mBinding.timer.text = StringDecoder.decode("")

            // 重新启动计时器
            startTimer()
        }

        mBinding.lose.setOnClickListener {
            // Picks the loser display from the mode extra; any value other than 1 calls
            // showPvpLoser.
            if (intent.getIntExtra(StringDecoder.decode(""), -1) == 1) {
                mBinding.chessBoard.showPveLoser()
            } else {
                mBinding.chessBoard.showPvpLoser()
            }
        }

    }


/**
 * The getter re-reads binding on each access, so all view access in this class goes through the
 * base class property.
 */
private val mBinding get() = binding

    /**
     * Order matters: initGameView configures the board and starts the timer before
     * loadPlayerImages reads humanPlayer and before any button can restart the game.
     */
    override fun initData() {
        initGameView()
        loadPlayerImages()
        setupClickListeners()

    }

    private fun startTimer() {
        // 创建并启动新的计时器
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Each tick adds one second and rewrites the text with minutes and seconds, e.g.
                // 61 gives 1 and 1.
                elapsedSeconds++
                mBinding.timer.text = StringDecoder.decode("").format(elapsedSeconds / 60, elapsedSeconds % 60)
            }

            override fun onFinish() {
                // 不需要处理
            }
        }.start()
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so no further tick writes to the views of a destroyed
        // screen.
        countDownTimer?.cancel()
        super.onDestroy()
    }

}
