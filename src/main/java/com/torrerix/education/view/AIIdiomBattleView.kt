/*
 * Shows an idiom-battle entry card. setDataJson parses the data JSON into AIIdiomViewData.
 * initView then attaches the layout, loads two images from that data and makes the button open
 * AIIdiomActivity with the data as an extra. setDataJson must run before initView, because
 * viewData is lateinit and loadImages reads it at once.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.AIIdiomActivity
import com.torrerix.education.data.AIIdiomViewData
import com.torrerix.education.databinding.EducationViewAiIdiomBinding
import unnamed.ImageLoader
import unnamed.StringDecoder

class AIIdiomBattleView : JsonBaseView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Inflated with no parent, so it becomes part of this view only when initView adds it.
     */
    private val binding =
        EducationViewAiIdiomBinding.inflate(LayoutInflater.from(context))

    private lateinit var viewData: AIIdiomViewData

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(dataJson, AIIdiomViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun initView() {
        addView(binding.root)
        // viewData is read on each click, so the most recently parsed data is the one passed to
        // the activity.
        binding.button.setOnClickListener {
            context.startActivity(
                Intent(context, AIIdiomActivity::class.java).putExtra(StringDecoder.decode(""), viewData)
            )
        }
        loadImages()
    }

    override fun onViewPause() {
    }

    override fun onViewResume() {
    }

    override fun onViewDestroy() {
    }

    private fun loadImages() {
        ImageLoader.get(context)
            .load(viewData.frontImgUrl)
            .into(binding.img)
        ImageLoader.get(context)
            .load(viewData.frontBtnIMGUrl)
            .into(binding.button)
    }
}
