/*
 * Shows the timers returned by GoldTopViewModel.loadTimerList and opens
 * StepGreatCountDownTimerActivity when the round, add or edit button is tapped. Its settings
 * arrive as JSON through setDataJson, which Gson turns into timerViewData. That call has to happen
 * before initView or onViewResume, since both read this lateinit field. initView wires the buttons
 * once, while each onViewResume reloads the list and switches between an empty state and a paged
 * banner. Every launch passes timerViewData plus an integer mode: 1 for round and add, and 2 for
 * edit, which also carries the chosen timer and its index.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.StepGreatCountDownTimerActivity
import com.torrerix.education.adapter.GoldTopTimerBannerAdapter
import com.torrerix.education.data.GoldTopTimerData
import com.torrerix.education.data.GoldTopTimerViewData
import com.torrerix.education.databinding.EducationViewGoldTopTimerBinding
import com.torrerix.education.viewmodel.GoldTopViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.youth.banner.indicator.CircleIndicator
import unnamed.ImageLoader
import unnamed.Strings

class StepGreatCountDownTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    private val binding = EducationViewGoldTopTimerBinding.inflate(LayoutInflater.from(context))
    private lateinit var timerViewData: GoldTopTimerViewData
    private val timerList = arrayListOf<GoldTopTimerData>()
    private var pendingIndex: Int = 0


    override fun initView() {
        addView(binding.root)
        initViews()
        loadImages()
    }

    /**
     * Only the add and edit icons are loaded here; the round button gets its image in onViewResume
     * when the list is empty.
     */
    private fun loadImages() {
        ImageLoader.with(context).load(timerViewData.addImgUrl).into(binding.add)
        ImageLoader.with(context).load(timerViewData.editImgUrl).into(binding.edit)
    }

    private fun initViews() {
        binding.tip.text = Strings.get("")
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.edit.setOnClickListener { launchTimerWithSelection(it) }

        binding.add.setOnClickListener {
            launchTimerPreview(it)
        }

        binding.round.setOnClickListener {
            launchTimerDetail(it)
        }
    }

    /**
     * Sends the same extras as launchTimerPreview, the view data and mode 1, with no timer
     * selected.
     */
    @SensorsDataInstrumented
    private fun launchTimerDetail(clickedView: View?) {
        run {
            val tempIntent = Intent(context, StepGreatCountDownTimerActivity::class.java)
            tempIntent.putExtra(Strings.get(""), timerViewData)
            tempIntent.putExtra(Strings.get(""), 1)

            context.startActivity(tempIntent)
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
        }
    }

    @SensorsDataInstrumented
    private fun launchTimerPreview(clickedView: View?) {
        run {
            val tempIntent = Intent(context, StepGreatCountDownTimerActivity::class.java)
            tempIntent.putExtra(Strings.get(""), timerViewData)
            tempIntent.putExtra(Strings.get(""), 1)

            context.startActivity(tempIntent)
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
        }
    }

    @SensorsDataInstrumented
    private fun launchTimerWithSelection(clickedView: View?) {
        run {
            val tempIntent = Intent(context, StepGreatCountDownTimerActivity::class.java)
            tempIntent.putExtra(Strings.get(""), timerViewData)
            tempIntent.putExtra(Strings.get(""), 2)

            // The list is reloaded at click time, so the lookup uses the list as it is now rather
            // than as it was at the last resume.
            val timerList = GoldTopViewModel().loadTimerList(context)
            // With one timer, index 0 is sent directly. Otherwise, with three timers and the
            // banner on item 2, timerList[1] and index 1 are sent.
            if (timerList.size == 1) {
                tempIntent.putExtra(Strings.get(""), timerList[0])
                tempIntent.putExtra(Strings.get(""), 0)
            } else {
                // Banner positions are offset by one relative to the list
                tempIntent.putExtra(
                    Strings.get(""),
                    timerList[binding.banner.currentItem - 1]
                )
                tempIntent.putExtra(
                    Strings.get(""),
                    binding.banner.currentItem - 1
                )
            }


            context.startActivity(tempIntent)
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
        }
    }

    override fun onViewResume() {
        val timerList = GoldTopViewModel().loadTimerList(context)

        // For an empty list, the banner, add and edit are hidden, and the round button, showing
        // the add image, and the tip take their place.
        if (timerList.size == 0) {
            binding.banner.visibility = GONE
            binding.add.visibility = GONE
            binding.edit.visibility = GONE
            ImageLoader.with(context).load(timerViewData.addImgUrl).into(binding.round)
            binding.round.visibility = VISIBLE
            binding.tip.visibility = VISIBLE
            return
        }

        binding.banner.visibility = VISIBLE
        binding.add.visibility = VISIBLE
        binding.edit.visibility = VISIBLE

        binding.tip.visibility = GONE
        binding.round.visibility = GONE

        // A new adapter is built on every resume, so the banner matches the list just loaded.
        // Color.parseColor throws IllegalArgumentException if themeColor is not a valid colour
        // string.
        val bannerAdapter = GoldTopTimerBannerAdapter(timerViewData, timerList)
        binding.banner.addBannerLifecycleObserver(this)
            .setAdapter(bannerAdapter)
            .setIndicator(CircleIndicator(context))
            .setIndicatorSelectedColor(Color.parseColor(timerViewData.themeColor))
            .setIndicatorNormalColor(Color.parseColor(Strings.get("")))
        // Automatic looping is stopped and switched off after setup, so the user pages the banner
        // by hand.
        binding.banner.stop()
        binding.banner.isAutoLoop(false)

    }

    /**
     * Ignored; only setDataJson feeds this view.
     */
    override fun setViewJson(viewJson: String) {
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        // Replaces timerViewData entirely; the new values show only on the next initView or
        // onViewResume.
        timerViewData = Gson().fromJson(dataJson, GoldTopTimerViewData::class.java)
    }


}
