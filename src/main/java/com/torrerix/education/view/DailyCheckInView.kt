/*
 * Shows a daily check-in card whose images and tip come from JSON, and whose state maps each day
 * key to the option index chosen that day. setDataJson must run before initView, because initView
 * themes the card from the parsed data. initView then loads saved progress and wires the button to
 * a dialog. A choice in the dialog records today's index and redraws the card. onViewResume
 * redraws it too, and onViewPause saves the map through the view model.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.google.gson.Gson
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.data.DailyCheckInViewData
import com.torrerix.education.databinding.EducationViewDailyCheckInBinding
import com.torrerix.education.dialog.DailyCheckInDialog
import com.torrerix.education.viewmodel.StepGreatViewModel

import unnamed.ImageLoader
import unnamed.StringDecoder

class DailyCheckInView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {

    private val binding = EducationViewDailyCheckInBinding.inflate(LayoutInflater.from(context))

    /**
     * This is set only by setDataJson; because it is lateinit, reading it earlier throws.
     */
    private lateinit var checkInData: DailyCheckInViewData

    private val viewModel = StepGreatViewModel()

    /**
     * Holds the index picked in the dialog for each day key. It is replaced by the loaded map in
     * initView and written back in onViewPause.
     */
    private var checkedDays: MutableMap<Long, Int> = mutableMapOf()

    /**
     * Computed once when the view is built, so every check-in made by this instance is stored
     * under that same day.
     */
    private val todayKey = CalendarUtil.getDayKey(System.currentTimeMillis())

    // 签到后按所选序号显示的（图标, 背景图）地址
    private val imageUrls = listOf(
        StringDecoder.decode("") to
            StringDecoder.decode(""),
        StringDecoder.decode("") to
            StringDecoder.decode(""),
        StringDecoder.decode("") to
            StringDecoder.decode(""),
        StringDecoder.decode("") to
            StringDecoder.decode(""),
        StringDecoder.decode("") to
            StringDecoder.decode(""),
        StringDecoder.decode("") to
            StringDecoder.decode(""),
        StringDecoder.decode("") to
            StringDecoder.decode(""),
        StringDecoder.decode("") to
            StringDecoder.decode(""),
        StringDecoder.decode("") to
            StringDecoder.decode("")
    )

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun onViewResume() {

        updateImages()
    }

    override fun initView() {

        addView(binding.root)

        applyTheme()

        checkedDays = viewModel.loadProgress(context)

        binding.check.setOnClickListener {

            DailyCheckInDialog(context) {

                // Only the in-memory map changes here; it reaches storage when onViewPause calls
                // saveProgress.
                checkedDays[todayKey] = it

                updateImages()

            }.show()
        }
    }

    override fun onViewPause() {
        viewModel.saveProgress(context, checkedDays)
    }

    override fun setDataJson(dataJson: String) {
        checkInData = Gson().fromJson(dataJson, DailyCheckInViewData::class.java)
    }

    override fun onViewDestroy() {

    }

    private fun applyTheme() {
        // checkInData.themeColor(json类型为string,其实是一个代表颜色值的字符串好如"#888888")
        binding.tip.setTextColor(Color.parseColor(checkInData.themeColor))

        ImageLoader.with(context).load(checkInData.iconImgUrl).into(binding.icon)
    }

    private fun updateImages() {

        // The value stored for today indexes imageUrls, so it must lie between 0 and 8; for
        // example, 2 selects the third icon and background pair and hides the tip. With no entry
        // for today, the configured default images show and the tip stays visible.
        if (checkedDays.containsKey(todayKey)) {
            imageUrls[checkedDays[todayKey]!!].also {
                ImageLoader.with(context).load(it.first).into(binding.check)
                ImageLoader.with(context).load(it.second).into(binding.container)
                binding.tip.visibility = View.INVISIBLE
            }
        } else {
            ImageLoader.with(context).load(checkInData.checkImgUrl)
                .into(binding.check)
            ImageLoader.with(context).load(checkInData.containerImgUrl)
                .into(binding.container)

            binding.tip.visibility = View.VISIBLE
        }
    }
}
