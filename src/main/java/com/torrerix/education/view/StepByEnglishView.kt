/*
 * Shows three image tiles, each opening a different exercise activity (StepByEnglishActivity,
 * ComponentClozeQuestionActivity or ComponentTranslateActivity) with the parsed JSON data
 * attached. The layout is attached in init. setDataJson fills viewData, and initView loads the
 * tile images from that data and wires the click listeners. Each open method builds an intent
 * under the same StringDecoder key, starts the activity and then reports the clicked tile to
 * Sensors Data analytics.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.ComponentClozeQuestionActivity
import com.torrerix.education.activity.ComponentTranslateActivity
import com.torrerix.education.activity.StepByEnglishActivity
import com.torrerix.education.data.StepByEnglishViewData
import com.torrerix.education.databinding.EducationViewEnglishBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.ImageLoader
import unnamed.StringDecoder

class StepByEnglishView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs){
    private val binding =
        EducationViewEnglishBinding.inflate(LayoutInflater.from(context))

    init {
        // Unlike a view that attaches its layout in initView, this one attaches it at
        // construction, so the tiles exist even before any data arrives.
        addView(binding.root)
    }

    /**
     * Stays null until setDataJson runs. Because it is a nullable var rather than lateinit,
     * reading it early never throws.
     */
    private var viewData: StepByEnglishViewData? = null

    override fun initView() {
        setupListeners()
    }

    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(dataJson,StepByEnglishViewData::class.java)
    }

    override fun setViewJson(viewJson: String) {}

    override fun setDataListJson(dataListJson: String){}

    override fun onViewResume() {}

    override fun onViewDestroy() {}

    override fun onViewPause(){}

    private fun setupListeners(){
        // If initView runs before setDataJson, image loading is skipped, but the listeners below
        // are still set.
        viewData?.let {
            // Each tile view receives its own URL from the data: stepByImgUrl, clozeImgUrl and
            // translateImgUrl respectively.
            ImageLoader.with(context).load(it.stepByImgUrl).into(binding.footEnglishRoot)
            ImageLoader.with(context).load(it.clozeImgUrl).into(binding.fillBlankRoot)
            ImageLoader.with(context).load(it.translateImgUrl).into(binding.translateRoot)
        }
        // These listeners are set outside the null check, so tapping a tile always starts its
        // activity, even when viewData holds no data.
        binding.apply {
            footEnglishRoot.setOnClickListener(object : OnClickListener{
                override fun onClick(v: View?) {
                    openEnglishActivity(this@StepByEnglishView, footEnglishRoot)
                }
            })
            fillBlankRoot.setOnClickListener(object : OnClickListener{
                override fun onClick(v: View?) {
                    openClozeActivity(this@StepByEnglishView, fillBlankRoot)
                }
            })
            translateRoot.setOnClickListener(object : OnClickListener{
                override fun onClick(v: View?) {
                    openTranslateActivity(this@StepByEnglishView, translateRoot)
                }
            })
        }
    }

    @SensorsDataInstrumented
    private fun openEnglishActivity(view: StepByEnglishView, viewWidget:View){
        // The whole data object is passed, not just one field, so each target activity gets all
        // three URLs and any other parsed values.
        val i = Intent(view.context, StepByEnglishActivity::class.java)
            .putExtra(StringDecoder.decode(""), viewData)
        view.context.startActivity(i)
        // The clicked tile, not this container, is reported, so analytics can tell the three
        // entries apart.
        SensorsDataAutoTrackHelper.trackViewOnClick(viewWidget)
    }

    @SensorsDataInstrumented
    private fun openTranslateActivity(view: StepByEnglishView, viewWidget: View){
        // Uses the same extra key as the other two open methods, so every target must read the
        // data under that one key.
        val intent = Intent(view.context, ComponentTranslateActivity::class.java)
            .putExtra(StringDecoder.decode(""), viewData)
        view.context.startActivity(intent)
        SensorsDataAutoTrackHelper.trackViewOnClick(viewWidget)
    }

    @SensorsDataInstrumented
    private fun openClozeActivity(view: StepByEnglishView, viewWidget: View){
        val intent = Intent(view.context, ComponentClozeQuestionActivity::class.java)
            .putExtra(StringDecoder.decode(""), viewData)
        view.context.startActivity(intent)
        // Tracking comes after startActivity, so the click is recorded only if launching the cloze
        // activity did not throw.
        SensorsDataAutoTrackHelper.trackViewOnClick(viewWidget)
    }
}
