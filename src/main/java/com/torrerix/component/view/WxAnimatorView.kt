/*
 * Embeds a fragment inside this view. initView creates the fragment by reflection from a class
 * name and passes the data to it as JSON in its arguments bundle. It then adds the fragment to the
 * host fragment's child fragment manager, using this view's id as the container. setDataJson must
 * run before initView, or the fragment receives the default empty data.
 */
package com.torrerix.component.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ReflectUtils
import com.google.gson.Gson
import com.torrerix.component.data.WxImageAnimatorViewData
import unnamed.StringUtils
import unnamed.StringDecoder

class WxAnimatorView(context: Context, attributeSet: AttributeSet? = null): JsonBaseView(context, attributeSet) {
    var data: WxImageAnimatorViewData
    init {
        // A generated id is needed because add(id, fragment) finds its container by view id.
        id = generateViewId()
        data = WxImageAnimatorViewData()
    }

    constructor(context: Context): this(context, null)

    override fun onViewResume() {

    }

    override fun initView() {
        val fragment = ReflectUtils.reflect(StringDecoder.decode("")).newInstance().get() as Fragment
        val bundle = Bundle()
        val dataJson: String = Gson().toJson(data)
        bundle.putString(StringDecoder.decode(""), dataJson)
        fragment.arguments = bundle
        // commitAllowingStateLoss does not throw if the host state is already saved, but the
        // transaction may then be lost on restore.
        getHostFragment().childFragmentManager.beginTransaction().add(id, fragment).commitAllowingStateLoss()

    }

    override fun setDataJson(dataJson: String) {
        // Blank input keeps the default instance created in init, so data is never null.
        if (!StringUtils.isBlank(dataJson)) {
            data = Gson().fromJson(dataJson, WxImageAnimatorViewData::class.java)
        }
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun onViewDestroy() {
    }

    override fun onViewPause() {
    }
}
