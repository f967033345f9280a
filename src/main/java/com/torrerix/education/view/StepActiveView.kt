/*
 * Shows a step-activity card: a falling-image node view and a start button are set up from JSON
 * data, and tapping the button opens StepActiveActivity. setDataJson parses the JSON into
 * viewData. initView then attaches the inflated layout and applies that data, so setDataJson must
 * run first or reading the lateinit field throws. On a tap, the whole parsed data object goes to
 * the activity as an intent extra, and the click is then reported to Sensors Data analytics.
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
import com.torrerix.education.activity.StepActiveActivity
import com.torrerix.education.data.StepActiveViewData
import com.torrerix.education.databinding.EducationViewStepActiveBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.StringDecoder

class StepActiveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {

    /**
     * Inflated without a parent, so the root only joins this view when initView calls addView.
     */
    private val binding =
            EducationViewStepActiveBinding.inflate(LayoutInflater.from(context))

    private lateinit var viewData: StepActiveViewData

    override fun initView(){
        addView(binding.root)
        bindViewData()
        initData()
    }

    private fun bindViewData(){
        binding.nodeView.apply {
            isAllLit = true
            setFallSpeed(10F)
            setSpawnFrequency(350)
            // Each call pairs one unImgUrl field with its matching imgUrl field, giving four pairs
            // in fixed order.
            addImagePair(viewData.unImgUrl1,viewData.imgUrl1)
            addImagePair(viewData.unImgUrl2,viewData.imgUrl2)
            addImagePair(viewData.unImgUrl3,viewData.imgUrl3)
            addImagePair(viewData.unImgUrl4,viewData.imgUrl4)
        }

        binding.start.let {
            // Color.parseColor throws IllegalArgumentException when themeColor is not a recognised
            // colour string, which aborts the rest of initView.
            it.setTextColor(Color.parseColor(viewData.themeColor))
            it.setOnClickListener(object : OnClickListener{
                override fun onClick(v: View?) {
                    openStepActiveActivity(this@StepActiveView, it)
                }
            })
        }
    }

    @SensorsDataInstrumented
    private fun openStepActiveActivity(view: StepActiveView, viewWidget:View){
        val intent = Intent(view.context, StepActiveActivity::class.java)
        // The extra key comes from StringDecoder, and the receiving activity must read the data
        // back with the same key.
        intent.putExtra(StringDecoder.decode(""), viewData)
        view.context.startActivity(intent)
        // Tracking runs after startActivity, so a click is reported only if starting the activity
        // did not throw.
        SensorsDataAutoTrackHelper.trackViewOnClick(viewWidget)
    }

    override fun onViewDestroy() {
    }

    override fun onViewResume() {
    }

    override fun setDataJson(dataJson:String) {
        viewData = Gson().fromJson(dataJson,StepActiveViewData::class.java)
    }

    override fun setViewJson(viewJson:String) {

    }

    override fun setDataListJson(dataListJson:String) {

    }

    override fun onViewPause(){

    }

    private fun initData(){

    }
}
