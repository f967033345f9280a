/*
 * Embeds BestBookReaderFragment in this view. setDataJson parses ACommonData2. initView turns it
 * back into JSON for the fragment's arguments and adds the fragment through hostFragment's child
 * fragment manager, using this view's id as the container. The view must therefore be inside
 * hostFragment's view hierarchy when initView runs.
 */
package com.torrerix.education.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.google.gson.Gson
import com.torrerix.component.data.ACommonData2
import com.torrerix.component.fragment.BestBookReaderFragment
import com.torrerix.component.view.JsonBaseView
import unnamed.StringDecoder
import unnamed.StringUtils

/**
 * 绘本阅读器
 */
class BookReaderView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : JsonBaseView(context, attributeSet) {

    var data: ACommonData2 = ACommonData2()


    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        if (!StringUtils.isBlank(dataJson)) {
            data = Gson().fromJson(dataJson, ACommonData2::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun initView() {
        loadReaderFragment()
    }

    override fun onViewDestroy() {
    }

    override fun onViewResume() {
    }

    override fun onViewPause() {
    }

    init {
        // Gives the view a unique id so the fragment transaction can find it as its container.
        id = View.generateViewId()
    }

    private fun loadReaderFragment() {
        val fragment = BestBookReaderFragment()
        val bundle = Bundle()
        val json = Gson().toJson(data)
        bundle.putString(StringDecoder.decode(""), json)
        fragment.arguments = bundle
        // commitAllowingStateLoss does not throw after state is saved, but then the add can be
        // lost on restore.
        hostFragment.childFragmentManager.beginTransaction().add(id, fragment).commitAllowingStateLoss()
    }
}
