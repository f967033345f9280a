/*
 * A custom view that runs one of two timed number games, chosen by the tips value in its JSON
 * data: mode 1 matches equal numbers, and any other value pairs numbers that sum to ten.
 * setDataJson must fill gameData before initView, because setupView and loadImages both read it.
 * setupView starts the countdown, fills one shared shuffled item list and hands it to both
 * adapters. A result dialog opens either from an adapter's completion callback or when the timer
 * runs out, and its buttons finish the activity or call resetGame. On destroy the timer stops and
 * the elapsed whole minutes are added to today's stored total.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.TopGeniusTwoGamesActivity
import com.torrerix.education.adapter.TopGeniusIn10Adapter
import com.torrerix.education.adapter.TopGeniusRememberAdapter
import com.torrerix.education.data.TopGeniusTwoGameViewData
import com.torrerix.education.databinding.EducationActivityTwoGamesTopGeniusBinding
import com.torrerix.education.dialog.TopGeniusGameDialog
import unnamed.ImageLoader
import unnamed.LiveEvents
import unnamed.SpHelper
import unnamed.TextDecoder

class TopGeniusTwoGameView(context: Context,     attributeSet: AttributeSet?) : JsonBaseView(context, attributeSet) {


    val binding = EducationActivityTwoGamesTopGeniusBinding.inflate(
        LayoutInflater.from(context)
    )

    /**
     * Assigned only by setDataJson with non-blank JSON; initView needs it set beforehand.
     */
    private lateinit var gameData: TopGeniusTwoGameViewData
    /**
     * One list is shared by both adapters; resetGame clears and refills this same instance rather
     * than replacing it.
     */
    private val items = mutableListOf<TopGeniusTwoGamesActivity.Item>()

    // 游戏模式：1 记忆配对，2 凑十
    private var tips = 0
    lateinit var rememberAdapter:TopGeniusRememberAdapter
    lateinit var  in10Adapter: TopGeniusIn10Adapter

    /**
     * Runs 31000 ms with 1000 ms ticks, so the first tick arrives at about 30999 ms and shows 30,
     * since 30999 / 1000 truncates to 30.
     */
    private val timer = object : CountDownTimer(31000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            //倒计时
            remainingSeconds = millisUntilFinished / 1000
            binding.topGeniusTimer.text = "${TextDecoder.decode("572F14203D49C525113240A62F5803DA38734371B47D4DAA493F")}${remainingSeconds}"
        }

        override fun onFinish() {
            // Both adapters are reset here whatever the mode, so both must already exist;
            // setupView creates them right after starting the timer.
            rememberAdapter.pairCount = 0
            in10Adapter.matchCount = 0
            // Dialog type 2 is the timeout case; its two callbacks either close the activity or
            // replay through resetGame.
            val dialog = TopGeniusGameDialog(
                context,
                2, // 倒计时结束
                remainingSeconds,
                {
                    activity.finish()
                },
                {
                    resetGame()
                }
            )

            // Showing a dialog on a finishing or destroyed activity raises a window error, so the
            // show is skipped then.
            if (!activity.isFinishing && !activity.isDestroyed) {
                dialog.show()
            }
        }
    }

    private var remainingSeconds = 0L

    // 视图创建时间
    private val startTime = System.currentTimeMillis()


    init {
        addView(binding.root)
    }

    override fun initView() {
        setupView()
        loadImages()
    }
    override fun onViewDestroy() {
        timer.cancel()
        // 记录游戏时间
        recordPlayTime()
    }

    override fun onViewResume() {

    }

    override fun onViewPause() {

    }


    override fun setDataJson(dataJson: String) {
        // Blank input leaves gameData unset.
        if(!dataJson.isBlank()){
            gameData = Gson().fromJson(dataJson, TopGeniusTwoGameViewData::class.java)
        }

    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun setViewJson(viewJson: String) {

    }

    constructor(context: Context) : this(context, null)

    private fun setupView() {
        binding.topGeniusExe.isVisible = false
        // A null tips defaults to mode 1. A value other than 1 or 2 attaches no adapter in the
        // when below, though populateItems still builds the sum-to-ten list for it.
        tips = gameData.tips ?: 1
        // The timer starts before the adapters exist; onFinish only reads them after about 31
        // seconds.
        timer.start()
        populateItems()
        // Both adapters are built in every mode. Each completion callback stops the timer and
        // shows dialog type 1 with the seconds left, and both of its buttons post the finish event
        // first.
        rememberAdapter = TopGeniusRememberAdapter(context, items
        ) {
            timer.cancel()
            val dialog = TopGeniusGameDialog(
                context,
                1,
                remainingSeconds,
                {
                    LiveEvents.getFinishEvent().postValue(true)
                    activity.finish()
                },
                {
                    LiveEvents.getFinishEvent().postValue(true)
                    resetGame()
                }
            )
            dialog.show()
        }

        in10Adapter = TopGeniusIn10Adapter(context, items
        ) {
            timer.cancel()
            val dialog = TopGeniusGameDialog(
                context,
                1,
                remainingSeconds,
                {
                    LiveEvents.getFinishEvent().postValue(true)
                    activity.finish()
                },
                {
                    LiveEvents.getFinishEvent().postValue(true)
                    resetGame()
                }
            )
            dialog.show()
        }
        when (tips) {
            1 -> {
                binding.topGeniusTitle.text = TextDecoder.decode("6C547107292036433D639B55464DECF0F14BB900A841")
                binding.topGeniusTip.text= TextDecoder.decode("41E946B83F472577F42D1A440C6E0C8B17FC2E215F2EE57ED9F32F276C6A04FF6353DD5EAC2CFC")
                // 16 memory items in 4 columns fill a 4 by 4 grid; below, 36 sum-to-ten items in 6
                // columns give 6 rows.
                binding.topGeniusRecycler.layoutManager = GridLayoutManager(context, 4)
                binding.topGeniusRecycler.adapter = rememberAdapter
            }
            2 -> {
                binding.topGeniusTitle.text= TextDecoder.decode("8DA8025344DDE98D641B00D63726FA419FEEB4A6F1607640047FDC89B3CEDCEEE9")
                binding.topGeniusTip.text= TextDecoder.decode("47090689C4AB405FE593E036F5A72DF653FE86EAC4E249DEB2441AF422F76F96E16EFN6D3DE7395C3B6244CF97052D6D8CE1263EDD5BBA449AFF5604E66BD564B4A5F32852F084FA1EEDA5EC55EEC9F")
                binding.topGeniusRecycler.layoutManager = GridLayoutManager(context, 6)
                binding.topGeniusRecycler.adapter = in10Adapter
            }
        }
        binding.topGeniusExe.setOnClickListener {
            activity.finish()
        }
    }

    private fun loadImages() {
        gameData.let { data ->
            ImageLoader.with(this@TopGeniusTwoGameView)
                .load(data.docImgUrl)
                .into(binding.topGeniusDoc)

                ImageLoader.with(this@TopGeniusTwoGameView)
                .load(data.twoGamesContainerImgUrl)
                .into(binding.topGeniusContainer)

            ImageLoader.with(this@TopGeniusTwoGameView)
                .load(TextDecoder.decode("00641EB4A2478C3E3937590BD3ED0ABF97"))
                .into(binding.topGeniusExe)
            GlideUtils.loadBackground(data.bgImgUrl,binding.root)
            // Color.parseColor throws IllegalArgumentException if themeColor is not a recognised
            // colour string.
            val color = Color.parseColor(data.themeColor)
            binding.topGeniusTimer.setTextColor(color)
            binding.topGeniusTip.setTextColor(color)


        }
    }

    /**
     * Minutes are truncated: a 150 s session adds 150 / 1000 / 60 = 2, and a 59 s session adds 0.
     * The date key comes from the time of destroy, so a session that crosses midnight counts
     * toward the new day.
     */
    private fun recordPlayTime() {
        // 获取日期key
        val dateKey = CalendarUtil.toDateKey(System.currentTimeMillis())

        // 本次游戏时长（分钟）加上当天已记录的时长
        val thisTime = ((System.currentTimeMillis() - startTime) / 1000 / 60) + getTime()

        // 更新SP中的游戏时间
        SpHelper.getPrefs(context)
            .putInt(TextDecoder.decode("5FEC6168") + dateKey, thisTime.toInt())
    }

    /**
     * Reads the same prefix plus date key that recordPlayTime writes, defaulting to 0 for a day
     * with no entry.
     */
    private fun getTime(): Int {
        // 获取日期key
        val dateKey = CalendarUtil.toDateKey(System.currentTimeMillis())
        // 从SP中获取游戏时间
        return SpHelper.getPrefs(context)
            .getInt(TextDecoder.decode("5FEC6168") + dateKey, 0)
    }
    private fun resetGame() {
        items.clear()
        populateItems()
        // Holds 0 until the restarted timer's first tick replaces it.
        remainingSeconds = 0L
        // Cancelling before start makes the countdown restart from the full 31000 ms instead of
        // resuming.
        timer.cancel()
        timer.start()
        if (tips == 1) {
            rememberAdapter.pairCount = 0
            rememberAdapter.updateItems(items,0)
        } else {
            in10Adapter.matchCount = 0
            in10Adapter.updateItems(items,0)
            // Only the sum-to-ten path forces a full rebind after updateItems.
            in10Adapter.notifyDataSetChanged()
        }
    }

    private fun populateItems() {
        if (tips == 1) {
            // 生成8对相同的数字
            repeat(8) {
                val number = (1..9).random()
                items.add(TopGeniusTwoGamesActivity.Item(
                    state = 0,
                    type = number
                ))
                items.add(TopGeniusTwoGamesActivity.Item(
                    state = 0,
                    type = number
                ))
            }
        } else {
            repeat(18) {
                val number1 = (1..9).random()
                // number1 runs from 1 to 9, so its partner also runs from 9 to 1; a draw of 5
                // gives the pair 5 and 5.
                val number2 = (10 - number1)
                items.add(TopGeniusTwoGamesActivity.Item(
                    state = 0,
                    type = number1
                ))
                items.add(TopGeniusTwoGamesActivity.Item(
                    state = 0,
                    type = number2
                ))
            }
        }
        // Shuffling scatters each value and its partner across the grid.
        items.shuffle()
    }
}
