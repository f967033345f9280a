/*
 * Hosts a Fragment inside this view. setDataJson parses step data into a StepViewData. initView
 * then creates a Fragment from a class found by reflection, passes the data to it as JSON in its
 * arguments Bundle, and adds it to the host fragment's child fragment manager with this view's id
 * as the container. setDataJson must run before initView, or the Fragment receives the default
 * data.
 */
package com.torrerix.component.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ReflectUtils
import com.google.gson.Gson
import com.torrerix.component.data.StepViewData

import unnamed.StringDecoder
import unnamed.StringUtils

/**
 * 通过反射加载Fragment,并以JSON传递步数数据
 */
class StepPointsMoneyView : JsonBaseView {

    /**
     * Starts as a default instance, so initView still has something to serialize when no data JSON
     * was set.
     */
    private var data = StepViewData()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // The fragment transaction in initView uses this id as its container, so each instance
        // needs its own.
        this.id = FrameLayout.generateViewId()
    }

    override fun setDataJson(dataJson: String) {
        // An empty string keeps the previous data instead of being parsed.
        if (!StringUtils.isEmpty(dataJson)) {
            data = Gson().fromJson(dataJson, StepViewData::class.java)
        }
    }

    override fun setViewJson(viewJson: String) {}

    override fun setDataListJson(dataListJson: String){}

    override fun onViewDestroy() {
    }

    override fun onViewResume() {
    }

    override fun onViewPause() {
    }

    override fun initView() {
        val aClass = ReflectUtils.reflect(StringDecoder.decode(""))
        val instance = aClass.newInstance().get<Fragment>()
        val bundle = Bundle()
        val dataString = Gson().toJson(data)
        bundle.putString(StringDecoder.decode(""), dataString)
        instance.arguments = bundle
        // commitAllowingStateLoss lets the add run even after the host has saved its state, but
        // such a transaction is not part of the restored state.
        getHostFragment().childFragmentManager.beginTransaction().add(this.id, instance)
            .commitAllowingStateLoss()
    }
}
