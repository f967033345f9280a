/*
 * A stopwatch view that counts elapsed seconds upward and is styled from JSON data. setDataJson
 * must run before initView, because initView reads viewData for the background, button images and
 * timer text color. The start button toggles a CountDownTimer and swaps its image between start
 * and stop. The refresh button stops the timer and resets the count, and the back button finishes
 * the host activity. The click listeners and the tick callback share running, elapsedSeconds and
 * timer, and onViewDestroy cancels the timer.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.data.WinScoreTimerViewData
import com.torrerix.component.databinding.ComponentWinScoreKeepingTimerViewBinding
import com.torrerix.component.util.GlideUtils
import unnamed.ImageLoader
import unnamed.StringDecoder

class WinScoreKeepingTimerView(context: Context, attrs: AttributeSet? = null): JsonBaseView(context, attrs) {
    private val binding: ComponentWinScoreKeepingTimerViewBinding = ComponentWinScoreKeepingTimerViewBinding.inflate(LayoutInflater.from(context))
    private var viewData: WinScoreTimerViewData? = null
    /**
     * Lets the start button act as a toggle: false means the next click starts a new timer, true
     * means it cancels the current one.
     */
    private var running: Boolean = false
    /**
     * Kept across pause and resume, because a new timer continues from this value; only the
     * refresh button sets it back to zero.
     */
    private var elapsedSeconds: Int = 0
    private var timer: CountDownTimer? = null

    constructor(context: Context): this(context, null)

    fun onViewAttached() {
    }

    override fun initView() {
        addView(binding.root)
        viewData?.bgImgUrl?.let {
            GlideUtils.loadBackground(it, binding.root)
        }
        ImageLoader.with(context).load(viewData?.freshBtnImgUrl).into(binding.winScoreKeepingTabFresh)
        ImageLoader.with(context).load(viewData?.startBtnImgUrl).into(binding.winScoreKeepingTabStart)
        binding.winScoreKeepingTabTimer.setTextColor(Color.parseColor(viewData?.themeColor))
        ImageLoader.with(context).load(StringDecoder.decode("")).into(binding.winScoreKeepingTabBack)

        binding.winScoreKeepingTabStart.setOnClickListener(OnClickListener {
            if (!running) {
                startTimer()
                running = true
                ImageLoader.with(context).load(viewData?.stopBtnImgUrl).into(binding.winScoreKeepingTabStart)
            } else {
                // Cancelling stops further ticks but leaves elapsedSeconds as it is, so pressing
                // start again resumes the count instead of restarting it.
                timer?.cancel()
                running = false
                ImageLoader.with(context).load(viewData?.startBtnImgUrl).into(binding.winScoreKeepingTabStart)
            }
        })

        binding.winScoreKeepingTabFresh.setOnClickListener(OnClickListener {
            running = false
            ImageLoader.with(context).load(viewData?.startBtnImgUrl).into(binding.winScoreKeepingTabStart)
            // Cancelled before the text and counter are reset, so a pending tick cannot put a
            // stale count back on screen.
            timer?.cancel()
            binding.winScoreKeepingTabTimer.text = StringDecoder.decode("")
            elapsedSeconds = 0
        })

        binding.winScoreKeepingTabBack.setOnClickListener(OnClickListener {
            getHostActivity().finish()
        })

    }

    // Counts up once per second; Long.MAX_VALUE keeps the timer from finishing
    private fun startTimer() {
        timer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: after 3725 ticks the format arguments are 1 hour (3725 / 3600), 2
                // minutes (3725 / 60 = 62, then 62 % 60) and 5 seconds (3725 % 60).
                elapsedSeconds++
                binding.winScoreKeepingTabTimer.text = String.format(StringDecoder.decode(""), elapsedSeconds / 3600, elapsedSeconds / 60 % 60, elapsedSeconds % 60)
            }

            override fun onFinish() {
            }
        }
        timer?.start()
    }

    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(dataJson, WinScoreTimerViewData::class.java)
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun onViewDestroy() {
        // Stops the ticks so they no longer update the binding after the view is destroyed.
        timer?.cancel()
    }

    fun onViewDetached() {
    }


}
