/*
 * Shows a two-column grid of white-noise entries parsed from a JSON list, plays the chosen entry's
 * sounds together on looping players, and counts down a user-set number of minutes. An item click
 * moves the adapter's highlight, swaps the selection and stops playback. The play button flips
 * `playing`: the first start builds the players and a ValueAnimator countdown, and later presses
 * pause or resume them. The reset button, the duration dialog, the countdown's end and detaching
 * from the window all lead to resetPlayback, which releases the players and cancels the timer. An
 * empty mediaPlayerList is the shared signal that the next start must build everything fresh.
 */
package com.torrerix.component.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.data.WhiteNoiseInfo
import com.torrerix.component.databinding.ComponentViewWhiteNoiseBinding
import com.torrerix.component.databinding.ItemWhiteNoiseBinding
import com.torrerix.component.dialog.WhiteNoiseTimeDialog
import unnamed.DefaultSoundPlayer
import unnamed.ImageLoader
import unnamed.SoundItem
import unnamed.SoundPlayer
import unnamed.StringDecoder
import unnamed.TimeProvider

class WhiteNoiseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {
    private val binding = ComponentViewWhiteNoiseBinding.inflate(LayoutInflater.from(context))
    private val adapter = WhiteNoiseAdapter()
    /**
     * Countdown length in minutes. It is turned into seconds for the time text and into
     * milliseconds for the animator.
     */
    private var timeMinutes = 5//默认5分钟
    private var timer: ValueAnimator? = null
    private var playing = false
    /**
     * Entry whose sounds are played. It is set to the first item when data loads and replaced on
     * each click.
     */
    private var selectWhiteNoise: WhiteNoiseInfo? = null
    /**
     * Empty means nothing is prepared, so startPlayback builds new players and a new timer instead
     * of resuming the existing ones.
     */
    private val mediaPlayerList = mutableListOf<SoundPlayer>()

    init {
        addView(binding.root)
        binding.tvTime.text = TimeProvider.formatDuration(timeMinutes * 60).toString()
        binding.rcyView.layoutManager = GridLayoutManager(context, 2)
        binding.rcyView.addItemDecoration(GridSpacingItemDecoration(2, 6, 13, false))
        binding.rcyView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectPosition = position
            adapter.notifyDataSetChanged()
            selectWhiteNoise = adapter.getItem(position)
            // Switching entries releases the old players, so the next play builds players for the
            // new entry.
            resetPlayback()
        }
        binding.btnPlay.setOnClickListener {
            // The flag is flipped before branching, so pausePlayback runs with `playing` already
            // false.
            playing = !playing
            if (playing) {
                startPlayback()
            } else {
                pausePlayback()
            }
        }
        binding.btnReset.setOnClickListener {
            resetAll()
        }
        binding.btnSetting.setOnClickListener {
            // The duration changes only while stopped. The callback stores the new minutes and
            // resets, so the time text and the next countdown use them.
            if (!playing) {
                val dialog = WhiteNoiseTimeDialog(context, timeMinutes) {
                    timeMinutes = it
                    resetAll()
                }
                dialog.show()
            } else {
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Returns to idle: full time text, full ring, players released and list emptied, and the timer
     * cancelled.
     */
    private fun resetPlayback() {
        playing = false
        binding.btnPlay.setImageResource(R.mipmap.component_white_noise_play_btn)
        binding.tvTime.text = TimeProvider.formatDuration(timeMinutes * 60).toString()
        binding.circleProgress.setProgress(1.0f)
        mediaPlayerList.forEach { it.release() }
        mediaPlayerList.clear()
        cancelTimer()
    }

    /**
     * Players and timer are kept, not released, so the next press resumes from the same point.
     */
    private fun pausePlayback() {
        binding.btnPlay.setImageResource(R.mipmap.component_white_noise_play_btn)
        mediaPlayerList.forEach { it.pause() }
        pauseTimer()
    }

    private fun pauseTimer() {
        timer?.pause()
    }


    private fun startPlayback() {
        playing = true
        binding.btnPlay.setImageResource(R.mipmap.component_white_noise_pause_btn)
        if (mediaPlayerList.isEmpty()) {
            // The sounds string is split into several URIs. Each one gets its own player set to
            // repeat one item, so all of them loop layered together.
            val list = selectWhiteNoise?.sounds?.split(StringDecoder.decode(""))
            list?.forEach {
                val player = DefaultSoundPlayer.Builder(context).build()
                player.setRepeatMode(SoundPlayer.REPEAT_MODE_ONE)
                val mediaSource = SoundItem.fromUri(it)
                player.setSoundItem(mediaSource)
                player.prepare()
                mediaPlayerList.add(player)
            }
            mediaPlayerList.forEach {
                it.setPlayWhenReady(true)
            }
            // The timer is created only here, on a fresh start.
            startTimer()
        } else {
            mediaPlayerList.forEach {
                it.setPlayWhenReady(true)
            }
            resumeTimer()
        }
    }

    private fun resetAll() {
        resetPlayback()
    }

    private fun resumeTimer() {
        timer?.resume()
    }

    private fun startTimer() {
        val totalTime = timeMinutes * 60
        // The value counts seconds from the total down to 0, linearly over totalTime × 1000 ms.
        // For example, 5 minutes runs from 300 to 0 over 300000 ms, about one step per second.
        timer = ValueAnimator.ofInt(totalTime, 0)
        timer?.interpolator = LinearInterpolator()
        timer?.duration = totalTime * 1000L//毫秒
        timer?.addUpdateListener {
            val time = it.animatedValue as Int
            binding.tvTime.text = TimeProvider.formatDuration(time).toString()
            // Fraction of time remaining. At 150 of 300 seconds the ring shows 0.5.
            val progress = time / totalTime.toFloat()
            binding.circleProgress.setProgress(progress)
        }
        timer?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // A natural finish stops the sounds and restores the full time.
            override fun onAnimationEnd(animation: Animator) {
                resetAll()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        timer?.start()
    }

    private fun cancelTimer() {
        // Listeners are removed before cancel because cancelling also calls onAnimationEnd, which
        // would otherwise run resetAll again.
        timer?.removeAllListeners()
        timer?.removeAllUpdateListeners()
        timer?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Players are released when the view leaves the window, so sound does not continue without
        // it.
        resetPlayback()

    }

    override fun setDataListJson(dataListJson: String) {
        val infoList =
            Gson().fromJson<ArrayList<WhiteNoiseInfo>>(dataListJson, object : TypeToken<ArrayList<WhiteNoiseInfo>>() {}.type)
        // An empty list leaves the earlier data and selection as they were.
        if (infoList.isNotEmpty()) {
            adapter.setNewInstance(infoList)
            selectWhiteNoise = infoList.get(0)
        }
    }

    override fun setDataJson(dataJson: String) {

    }

    override fun setViewJson(viewJson: String) {
    }

    class WhiteNoiseAdapter :
        BaseQuickAdapter<WhiteNoiseInfo, WhiteNoiseViewHolder>(R.layout.item_white_noise) {
        /**
         * Compared with each holder's layoutPosition on bind to decide whether its mask shows.
         */
        var selectPosition = 0  //选中位置

        override fun convert(holder: WhiteNoiseViewHolder, item: WhiteNoiseInfo) {
            val pos = holder.layoutPosition
            ImageLoader.with(context.applicationContext).load(item.iconUrl).into(holder.binding.ivIcon)
            holder.binding.tvTitle.text = item.title
            holder.binding.tvContent.text = item.content

            //判断是否选中
            holder.binding.selectMask.visibility = if (selectPosition == pos) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    class WhiteNoiseViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The item binding is created once per holder and reused each time convert runs.
         */
        val binding = ItemWhiteNoiseBinding.bind(view)
    }
}
