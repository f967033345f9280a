/*
 * Hosts a fragment inside this view, created by reflection from a decoded class name. initView
 * serializes viewData to JSON, passes it as a string argument in a Bundle, and adds the fragment
 * to this view through the host fragment's child FragmentManager. The JSON is taken at that
 * moment, so setDataJson or the data setter must run before initView.
 */
package com.torrerix.component.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ReflectUtils
import com.google.gson.Gson
import com.torrerix.component.data.IdiomGuessViewData
import unnamed.ObfuscatedStrings
import unnamed.StringUtils

class IdiomGuessView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    private var viewData = IdiomGuessViewData()

    init {
        // A generated id lets the fragment transaction use this view as its container.
        id = generateViewId()
    }

    /**
     * 获取/设置 data
     */
    var data: IdiomGuessViewData
        get() = viewData
        set(value) {
            viewData = value
        }

    override fun initView() {
        // Nothing here catches an exception, so a missing class or a failed constructor reaches
        // the caller of initView.
        val idiomFragment =
            ReflectUtils.reflect(ObfuscatedStrings.decode(""))
                .newInstance().get<Fragment>()
        val bundle = Bundle()
        val json = Gson().toJson(viewData)
        bundle.putString(ObfuscatedStrings.decode(""), json)
        idiomFragment.arguments = bundle
       val ft = hostFragment().childFragmentManager.beginTransaction()
        ft.add(id, idiomFragment).commitAllowingStateLoss()
    }

    /**
     * 设置数据
     */
    override fun setDataJson(dataJson: String) {
        if (!StringUtils.isEmpty(dataJson)) {
            this.viewData = Gson().fromJson(dataJson, IdiomGuessViewData::class.java)
        }
    }

    override fun onViewResume() {}

    override fun onViewPause() {}

    override fun setDataListJson(dataListJson: String) {}

    override fun setViewJson(viewJson: String) {}

    override fun onViewDestroy() {}

}
