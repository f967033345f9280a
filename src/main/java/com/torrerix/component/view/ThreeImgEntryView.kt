/*
 * Shows three images from a layout binding; each loads its own URL and opens its own jump link
 * when tapped. setDataJson parses the JSON into data. initView adds the inflated layout and reads
 * data, so setDataJson must be called first or the lateinit access throws.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.google.gson.Gson
import com.torrerix.component.data.ThreeImgEntryViewData
import com.torrerix.component.databinding.ComponentViewThreeImgEntryBinding

import unnamed.ImageLoader
import unnamed.JumpRouter

/**
 * 指定3张图片点击跳转
 */
class ThreeImgEntryView : JsonBaseView {

    private lateinit var data: ThreeImgEntryViewData

    /**
     * Inflated without a parent when the view is constructed; it joins this view only in initView.
     */
    private val binding = ComponentViewThreeImgEntryBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {

    }

    override fun setDataJson(dataJson: String) {
        data = Gson().fromJson(dataJson, ThreeImgEntryViewData::class.java)
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataListJson(dataListJson: String){}

    override fun onViewDestroy() {
    }

    override fun onViewResume() {
    }

    override fun onViewPause() {
    }

    override fun initView() {
        // A view can have only one parent, so a second initView call would throw here.
        addView(binding.root)

        /**
         * 图片点击事件
         */
        binding.img1.setOnClickListener { JumpRouter.jump(context, data.jumpLink1) }
        // The listeners read data when tapped, so a later setDataJson changes the links but not
        // the loaded images.
        binding.img2.setOnClickListener { JumpRouter.jump(context, data.jumpLink2) }
        binding.img3.setOnClickListener { JumpRouter.jump(context, data.jumpLink3) }

        // Images are loaded once here, from the URLs present at this call.
        ImageLoader.with(context).load(data.img1Url).into(binding.img1)
        ImageLoader.with(context).load(data.img2Url).into(binding.img2)
        ImageLoader.with(context).load(data.img3Url).into(binding.img3)
    }
}
