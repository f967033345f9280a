/*
 * Renders a two-team scoreboard component configured from JSON, with team-name inputs, plus and
 * minus score buttons, optional foul and timeout counters and a clock. setDataJson parses the
 * config into keepingData. initView then attaches the inflated layout, applies the theme color and
 * images, picks which counters are shown from keepingType, and wires the click handlers. Pressing
 * start checks the names, locks them and launches either a 1440-second countdown (type 2) or a
 * clock that counts up. Score and foul buttons ignore presses before start and after the countdown
 * ends. Counters live in private fields and are copied into TextViews on each change, and
 * onViewDestroy cancels both timers.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.SnackbarUtils
import com.google.gson.Gson
import com.torrerix.component.data.WinScoreKeepingViewData
import com.torrerix.component.databinding.ComponentWinScoreKeepingViewBinding
import com.torrerix.component.dialog.WinScoreKeepingExistDialog
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.ViewDataApplier

/**
 * JsonBaseView supplies the lifecycle hooks overridden below; the JvmOverloads constructor lets
 * the view be built from code with only a Context or inflated from XML with attributes.
 */
class WinScoreKeepingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {
    /**
     * Inflated without a parent, so addView in initView attaches it; all view access goes through
     * the extension aliases at the end of the file.
     */
    private val binding = ComponentWinScoreKeepingViewBinding.inflate(LayoutInflater.from(context))

    /**
     * At most one of the two timers is created per session, chosen by keepingType in the start
     * handler.
     */
    private var gameTimer: CountDownTimer? = null
    private var elapsedTimer: CountDownTimer? = null
    /**
     * Shared by both timers: the countdown subtracts it from 1440, while the count-up clock
     * formats it directly.
     */
    private var elapsedSeconds = 0

    /**
     * Scores stay within 0..99 because of the plus and minus handlers, so each fits the two
     * single-digit TextViews.
     */
    private var homeScore = 0
    private var awayScore = 0
    /**
     * Fouls and timeouts have no upper bound.
     */
    private var homeFouls = 0
    private var awayFouls = 0
    private var homeTimeouts = 0
    private var awayTimeouts = 0

    /**
     * keepingStarted gates every counter button and is set by the first valid start press.
     * gameOver is set only when the countdown finishes, and from then on the start button opens
     * the exit prompt.
     */
    private var keepingStarted = false
    private var gameOver = false
    /**
     * Stays null until setDataJson runs. Every read uses a safe call, so with a null config the
     * theming and mode setup are skipped and start runs the count-up clock.
     */
    private var keepingData: WinScoreKeepingViewData? = null

    /**
     * Loads the timer and score images and applies keepingData to the layout. It then paints the
     * name inputs, the plus and minus buttons, and the start button with the theme color, and
     * colors the text between the team names.
     */
    private fun applyThemeAndImages() {
        ImageLoader.with(context).load(StringDecoder.decode("")).into(binding.timer)
        ImageLoader.with(context).load(StringDecoder.decode("")).into(binding.score)
        keepingData?.let { ViewDataApplier.apply(it, binding.root) }
        keepingData?.let {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // would abort initView.
            val themeColor = Color.parseColor(it.themeColor)
            ViewDataApplier.apply(keepingData!!, binding.root)
            binding.group1Input.setBackgroundColor(themeColor)
            binding.group2Input.setBackgroundColor(themeColor)
            binding.group1Minus.setBackgroundColor(themeColor)
            binding.group2Minus.setBackgroundColor(themeColor)
            binding.group1Plus.setBackgroundColor(themeColor)
            binding.group2Plus.setBackgroundColor(themeColor)
            binding.start.setBackgroundColor(themeColor)
            binding.themeColorText.setTextColor(themeColor)
        }
    }

    // Counts down 1440 seconds, then ends the game and resets the counters
    private fun startCountdown() {
        // 1440000 ms in one-second steps matches the 1440 seconds that the tick text counts down
        // from.
        gameTimer = object : CountDownTimer(1440000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Remaining time is 1440 minus the ticks so far, split into minutes and seconds:
                // after 75 ticks, 1365 seconds are left, shown as 22 and 45.
                elapsedSeconds++
                binding.timerText.text = String.format(
                    StringDecoder.decode(""),
                    (1440 - elapsedSeconds) / 60,
                    (1440 - elapsedSeconds) % 60
                )
            }

            // Clears keepingStarted and sets gameOver, so score and foul buttons stop responding
            // and the next start press shows the exit dialog.
            override fun onFinish() {
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show()
                keepingStarted = false
                gameOver = true
                binding.timerText.text = StringDecoder.decode("")
                elapsedSeconds = 0
                homeScore = 0
                awayScore = 0
                awayFouls = 0
                homeFouls = 0
            }
        }.start()
    }

    private fun startElapsedTimer() {
        // Same one-second cadence as the countdown, but the shown value grows with elapsedSeconds.
        elapsedTimer = object : CountDownTimer(Long.MAX_VALUE, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Splits the total into hours, minutes and seconds: 3725 seconds gives 1, 2 and 5.
                elapsedSeconds++
                binding.timerText.text = String.format(
                    StringDecoder.decode(""),
                    elapsedSeconds / 3600,
                    elapsedSeconds / 60 % 60,
                    elapsedSeconds % 60
                )
            }

            override fun onFinish() {
                // No-op: the timer runs indefinitely via Long.MAX_VALUE
            }
        }.start()
    }

    private fun bindClickListeners() {
        binding.start.setOnClickListener {
            // Once the countdown has ended, the only action left is the exit dialog. Its callback
            // dismisses any snackbar and finishes the hosting activity.
            if (gameOver) {
                WinScoreKeepingExistDialog(context) {
                    SnackbarUtils.dismiss()
                    activity.finish()
                }.show()
                return@setOnClickListener
            }
            val homeName = binding.group1Input.text
            val awayName = binding.group2Input.text
            // A blank home name gets its own toast before the away-name and length rules are
            // checked.
            if (homeName?.isNotBlank()!!) {
                // Both team names must be filled in and at most 5 characters long
                if (awayName?.isNotBlank()!! && homeName.length <= 5 && awayName.length <= 5) {
                    // The first valid press locks both name fields so the names cannot change
                    // mid-game, then starts the timer that matches keepingType.
                    if (!keepingStarted) {
                        keepingStarted = true
                        binding.start.text = StringDecoder.decode("")
                        binding.group1Input.isEnabled = false
                        binding.group1Input.isFocusable = false
                        binding.group1Input.isClickable = false
                        binding.group2Input.isEnabled = false
                        binding.group2Input.isFocusable = false
                        binding.group2Input.isClickable = false
                        // Only type 2 uses the fixed countdown; types 1 and 3, any other value,
                        // and a missing config all run the count-up clock.
                        if (keepingData?.keepingType == 2) startCountdown()
                        else startElapsedTimer()
                    } else {
                        // Any later press while the game is running opens the exit dialog instead
                        // of restarting the game.
                        WinScoreKeepingExistDialog(context) {
                            SnackbarUtils.dismiss()
                            activity.finish()
                        }.show()
                    }
                } else {
                    Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show()
            }
        }

        binding.group1Plus.setOnClickListener {
            if (!keepingStarted) return@setOnClickListener
            if (gameOver) return@setOnClickListener
            // Capped at 99 so the ones and tens TextViews each show one digit: a score of 47 shows
            // 7 and 4.
            if (homeScore < 99) {
                homeScore++
                binding.group1OneScoreText.text = (homeScore % 10).toString()
                binding.group1TenScoreText.text = (homeScore / 10).toString()
            }
        }
        binding.group2Plus.setOnClickListener {
            if (!keepingStarted) return@setOnClickListener
            if (gameOver) return@setOnClickListener
            if (awayScore < 99) {
                awayScore++
                binding.group2OneScoreText.text = (awayScore % 10).toString()
                binding.group2TenScoreText.text = (awayScore / 10).toString()
            }
        }
        binding.group1Minus.setOnClickListener {
            if (!keepingStarted) return@setOnClickListener
            if (gameOver) return@setOnClickListener
            // Stops at 0, so neither digit ever goes negative.
            if (homeScore > 0) {
                homeScore--
                binding.group1OneScoreText.text = (homeScore % 10).toString()
                binding.group1TenScoreText.text = (homeScore / 10).toString()
            }
        }
        binding.group2Minus.setOnClickListener {
            if (!keepingStarted) return@setOnClickListener
            if (gameOver) return@setOnClickListener
            if (awayScore > 0) {
                awayScore--
                binding.group2OneScoreText.text = (awayScore % 10).toString()
                binding.group2TenScoreText.text = (awayScore / 10).toString()
            }
        }

        // group1Mistakes counts into awayFouls and shows the total beside team 1, while
        // homeFoulButton counts into homeFouls and shows it in group2MistakesText. Each label is
        // the decoded prefix plus the count.
        binding.group1Mistakes.setOnClickListener {
            if (!keepingStarted) return@setOnClickListener
            if (gameOver) return@setOnClickListener
            awayFouls++
            binding.group1MistakesText.text = StringDecoder.decode("") + awayFouls
        }
        binding.homeFoulButton.setOnClickListener {
            if (!keepingStarted) return@setOnClickListener
            if (gameOver) return@setOnClickListener
            homeFouls++
            binding.group2MistakesText.text = StringDecoder.decode("") + homeFouls
        }
        // Timeout buttons check keepingStarted but not gameOver. Because onFinish clears
        // keepingStarted, they still stop responding after the countdown ends.
        binding.homeTimeoutButton.setOnClickListener {
            if (!keepingStarted) return@setOnClickListener
            homeTimeouts++
            binding.group1FootballPointText.text = StringDecoder.decode("") + homeTimeouts
        }
        binding.group2FootballPoint.setOnClickListener {
            if (!keepingStarted) return@setOnClickListener
            awayTimeouts++
            binding.group2FootballPointText.text = StringDecoder.decode("") + awayTimeouts
        }
    }

    /**
     * Type 1 shows only the scores, type 2 adds the foul counters, and type 3 adds both fouls and
     * timeouts. Any other value, or a null config, leaves the visibility set in the layout.
     */
    private fun updateVisibility() {
        when (keepingData?.keepingType) {
            2 -> {
                binding.title.text = StringDecoder.decode("")
                binding.timerText.text = StringDecoder.decode("")
                // Type 2 loads its own images into the two foul buttons and hides every timeout
                // view.
                ImageLoader.with(context).load(StringDecoder.decode("")).into(binding.group1Mistakes)
                ImageLoader.with(context).load(StringDecoder.decode("")).into(binding.homeFoulButton)
                binding.homeTimeoutButton.visibility = View.GONE
                binding.group2FootballPoint.visibility = View.GONE
                binding.group1FootballPointText.visibility = View.GONE
                binding.group2FootballPointText.visibility = View.GONE
                binding.group1Mistakes.visibility = View.VISIBLE
                binding.homeFoulButton.visibility = View.VISIBLE
                binding.group1MistakesText.visibility = View.VISIBLE
                binding.group2MistakesText.visibility = View.VISIBLE
            }
            3 -> {
                binding.title.text = StringDecoder.decode("")
                binding.timerText.text = StringDecoder.decode("")
                // Type 3 loads images into all four counter buttons, because it shows both fouls
                // and timeouts.
                ImageLoader.with(context).load(StringDecoder.decode("")).into(binding.group1Mistakes)
                ImageLoader.with(context).load(StringDecoder.decode("")).into(binding.homeFoulButton)
                ImageLoader.with(context).load(StringDecoder.decode("")).into(binding.homeTimeoutButton)
                ImageLoader.with(context).load(StringDecoder.decode("")).into(binding.group2FootballPoint)
                binding.homeTimeoutButton.visibility = View.VISIBLE
                binding.group2FootballPoint.visibility = View.VISIBLE
                binding.group1Mistakes.visibility = View.VISIBLE
                binding.homeFoulButton.visibility = View.VISIBLE
                binding.group1MistakesText.visibility = View.VISIBLE
                binding.group2MistakesText.visibility = View.VISIBLE
                binding.group1FootballPointText.visibility = View.VISIBLE
                binding.group2FootballPointText.visibility = View.VISIBLE
            }
            1 -> {
                binding.title.text = StringDecoder.decode("")
                binding.timerText.text = StringDecoder.decode("")
                // Type 1 hides all eight foul and timeout views, so only the score digits and plus
                // and minus buttons remain.
                binding.homeTimeoutButton.visibility = View.GONE
                binding.group2FootballPoint.visibility = View.GONE
                binding.group1Mistakes.visibility = View.GONE
                binding.homeFoulButton.visibility = View.GONE
                binding.group1FootballPointText.visibility = View.GONE
                binding.group2FootballPointText.visibility = View.GONE
                binding.group1MistakesText.visibility = View.GONE
                binding.group2MistakesText.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Reads keepingData through the helpers it calls, so setDataJson must run first for the theme
     * and mode to take effect.
     */
    override fun initView() {
        addView(binding.root)
        applyThemeAndImages()
        updateVisibility()
        bindClickListeners()
    }

    override fun onViewResume() {}

    override fun onViewPause() {}

    /**
     * Cancels both timers so no tick updates the binding after the view is torn down; the safe
     * calls skip a timer that was never created.
     */
    override fun onViewDestroy() {
        elapsedTimer?.cancel()
        gameTimer?.cancel()
    }

    /**
     * Gson throws JsonSyntaxException on malformed JSON. Only the data JSON is used; the list and
     * view hooks below are empty.
     */
    override fun setDataJson(dataJson: String) {
        keepingData = Gson().fromJson(dataJson, WinScoreKeepingViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {}

    override fun setViewJson(viewJson: String) {}
}

// 布局里的控件名
private val ComponentWinScoreKeepingViewBinding.timer get() = winScoreKeepingTimer
/**
 * Aliases map the short names used in the class onto the generated binding fields.
 */
private val ComponentWinScoreKeepingViewBinding.score get() = winScoreKeepingScore
private val ComponentWinScoreKeepingViewBinding.title get() = winScoreKeepingTitle
private val ComponentWinScoreKeepingViewBinding.start get() = winScoreKeepingStart
private val ComponentWinScoreKeepingViewBinding.timerText get() = winScoreKeepingTimerText
private val ComponentWinScoreKeepingViewBinding.themeColorText get() = winScoreKeepingVs
private val ComponentWinScoreKeepingViewBinding.group1Input get() = winScoreKeepingGroup1
private val ComponentWinScoreKeepingViewBinding.group2Input get() = winScoreKeepingGroup2
private val ComponentWinScoreKeepingViewBinding.group1Minus get() = winScoreKeepingGroup1Minus
private val ComponentWinScoreKeepingViewBinding.group1Plus get() = winScoreKeepingGroup1Plus
private val ComponentWinScoreKeepingViewBinding.group1OneScoreText get() = winScoreKeepingGroup1OneScoreText
private val ComponentWinScoreKeepingViewBinding.group1TenScoreText get() = winScoreKeepingGroup1TenScoreText
private val ComponentWinScoreKeepingViewBinding.group1MistakesText get() = winScoreKeepingGroup1MistakesText
private val ComponentWinScoreKeepingViewBinding.group1FootballPointText get() = winScoreKeepingGroup1FootballPointText
private val ComponentWinScoreKeepingViewBinding.group2Minus get() = winScoreKeepingGroup2Minus
private val ComponentWinScoreKeepingViewBinding.group2Plus get() = winScoreKeepingGroup2Plus
private val ComponentWinScoreKeepingViewBinding.group2OneScoreText get() = winScoreKeepingGroup2OneScoreText
private val ComponentWinScoreKeepingViewBinding.group2TenScoreText get() = winScoreKeepingGroup2TenScoreText
private val ComponentWinScoreKeepingViewBinding.group2MistakesText get() = winScoreKeepingGroup2MistakesText
private val ComponentWinScoreKeepingViewBinding.group2FootballPointText get() = winScoreKeepingGroup2FootballPointText
private val ComponentWinScoreKeepingViewBinding.group1Mistakes get() = winScoreKeepingGroup1Mistakes
/**
 * homeFoulButton resolves to the group 2 mistakes view, and homeTimeoutButton resolves to the
 * group 1 football-point view.
 */
private val ComponentWinScoreKeepingViewBinding.homeFoulButton get() = winScoreKeepingGroup2Mistakes
private val ComponentWinScoreKeepingViewBinding.homeTimeoutButton get() = winScoreKeepingGroup1FootballPoint
private val ComponentWinScoreKeepingViewBinding.group2FootballPoint get() = winScoreKeepingGroup2FootballPoint
