/*
 * Shows a swipeable banner of saved timers with add and edit buttons, configured from a JSON
 * payload. setDataJson parses that payload into timerViewData, which loadImages, the banner
 * adapter and every click handler read, so it has to be set before initView or onViewResume runs.
 * Each resume reloads the timer list through a new GoldTopViewModel and switches between an empty
 * state (round image plus tip) and the banner with its buttons. Clicks open GoldTopTimerActivity
 * with the configuration and a numeric mode, and edit also passes the selected timer and its
 * position.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.GoldTopTimerActivity
import com.torrerix.education.adapter.GoldTopTimerBannerAdapter
import com.torrerix.education.data.GoldTopTimerData
import com.torrerix.education.data.GoldTopTimerViewData
import com.torrerix.education.databinding.EducationViewGoldTopTimerBinding
import com.torrerix.education.viewmodel.GoldTopViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.youth.banner.indicator.CircleIndicator
import unnamed.ImageLoader
import unnamed.StringDecryptor

class GoldTopTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    /**
     * Being lateinit, any read before setDataJson throws UninitializedPropertyAccessException.
     */
    private lateinit var timerViewData: GoldTopTimerViewData
    private var timerDataList: List<GoldTopTimerData> = ArrayList()
    private var currentIndex = 0
    /**
     * Inflated without a parent when the view is constructed; the root is attached only in
     * initView.
     */
    private val binding: EducationViewGoldTopTimerBinding = EducationViewGoldTopTimerBinding.inflate(
        LayoutInflater.from(context)
    )

    override fun initView() {
        addView(binding.root)
        initListeners()
        // Reads timerViewData, so the data JSON must already be parsed when initView is called.
        loadImages()
    }

    override fun setDataJson(dataJson: String) {
        timerViewData = Gson().fromJson(dataJson, GoldTopTimerViewData::class.java)
    }

    /**
     * The list and view JSON are ignored, so all configuration comes from setDataJson.
     */
    override fun setDataListJson(dataListJson: String) {}

    override fun setViewJson(viewJson: String) {}

    override fun onViewResume() {
        // Load timer list
        val viewModel = GoldTopViewModel()
        // The list is fetched again on each resume rather than cached, so the visible state always
        // follows what loadTimerList returns at that moment.
        val timerList = viewModel.loadTimerList(context)

        if (timerList.size == 0) {
            // No timer data, show empty state
            binding.banner.visibility = GONE
            binding.add.visibility = GONE
            binding.edit.visibility = GONE

            ImageLoader.with(context)
                .load(StringDecryptor.decrypt(""))
                .into(binding.round)
            binding.round.visibility = VISIBLE
            binding.tip.visibility = VISIBLE
        } else {
            // Has timer data, show banner
            binding.banner.visibility = VISIBLE
            binding.add.visibility = VISIBLE
            binding.edit.visibility = VISIBLE
            binding.tip.visibility = GONE
            binding.round.visibility = GONE

            // The adapter gets both the configuration and the freshly loaded list, and
            // Color.parseColor throws IllegalArgumentException if themeColor is not a colour
            // string it recognises.
            binding.banner.addBannerLifecycleObserver(this)
                .setAdapter(GoldTopTimerBannerAdapter(timerViewData, timerList))
                .setIndicator(CircleIndicator(context))
                .setIndicatorSelectedColor(Color.parseColor(timerViewData.themeColor))
                .setIndicatorNormalColor(Color.parseColor(StringDecryptor.decrypt("")))
            // Stopping the banner and turning off auto loop after setup means the page only
            // changes when the user swipes.
            binding.banner.stop()
            binding.banner.isAutoLoop(false)
        }
    }

    private fun loadImages() {
        ImageLoader.with(context)
            .load(timerViewData.addImgUrl)
            .into(binding.add)

        ImageLoader.with(context)
            .load(timerViewData.editImgUrl)
            .into(binding.edit)
    }

    private fun initListeners() {
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.edit.setOnClickListener { view ->
            val intent = Intent(context, GoldTopTimerActivity::class.java)
            intent.putExtra(StringDecryptor.decrypt(""), timerViewData)
            intent.putExtra(StringDecryptor.decrypt(""), 2)

            val viewModel = GoldTopViewModel()
            // The list is reloaded at click time, so the index used below refers to the list as it
            // is now.
            val timerList = viewModel.loadTimerList(context)
            // With exactly one timer the first entry and index 0 are sent, whatever the banner
            // position.
            if (timerList.size == 1) {
                intent.putExtra(StringDecryptor.decrypt(""), timerList[0])
                intent.putExtra(StringDecryptor.decrypt(""), 0)
            } else {
                // Otherwise the banner position minus one is used as both list index and extra,
                // e.g. currentItem 3 sends timerList[2] and index 2.
                intent.putExtra(StringDecryptor.decrypt(""), timerList[binding.banner.currentItem - 1])
                intent.putExtra(StringDecryptor.decrypt(""), binding.banner.currentItem - 1)
            }
            context.startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.add.setOnClickListener { view ->
            val intent = Intent(context, GoldTopTimerActivity::class.java)
            intent.putExtra(StringDecryptor.decrypt(""), timerViewData)
            // Add and the empty-state image both send mode 1 and the configuration only, with no
            // timer.
            intent.putExtra(StringDecryptor.decrypt(""), 1)
            context.startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.round.setOnClickListener { view ->
            val intent = Intent(context, GoldTopTimerActivity::class.java)
            intent.putExtra(StringDecryptor.decrypt(""), timerViewData)
            intent.putExtra(StringDecryptor.decrypt(""), 1)
            context.startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }


    /**
     * Nothing is released here; the banner was registered with addBannerLifecycleObserver in
     * onViewResume.
     */
    override fun onViewDestroy() {}
}
