/*
 * Hosts a fragment inside this view, created by reflection from a decoded class name, and gives it
 * viewData as a JSON string argument. initView serializes the data when it is called, so
 * setDataJson or the data setter must come first. The generated id lets the fragment transaction
 * use this view as its container.
 */
package com.torrerix.component.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ReflectUtils
import com.google.gson.Gson
import com.torrerix.component.data.SignInViewData
import unnamed.ObfuscatedStrings
import unnamed.StringUtils

class IdiomSignInView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {
    private var viewData = SignInViewData()

    init {
        id = generateViewId()

    }

    /**
     * 获取/设置 data
     */
    var data: SignInViewData
        get() = viewData
        set(value) {
            viewData = value
        }

    override fun initView() {
        // Any exception from the reflection, from hostFragment or from the transaction is caught
        // and printed, which leaves the view empty instead of crashing.
        try {
            val fragment =
                ReflectUtils.reflect(ObfuscatedStrings.decode(""))
                    .newInstance().get<Fragment>()
            val bundle = Bundle()
            bundle.putString(ObfuscatedStrings.decode(""), Gson().toJson(viewData))
            fragment.arguments = bundle
            val ft = hostFragment().childFragmentManager.beginTransaction()
            ft.add(id, fragment).commitAllowingStateLoss()
        } catch (e:Exception){
            println(e)
        }

    }

    /**
     * 设置数据
     */
    override fun setDataJson(dataJson: String) {
        if (!StringUtils.isEmpty(dataJson)) {
            this.viewData = Gson().fromJson(dataJson, SignInViewData::class.java)
        }
    }

    override fun onViewResume() {}

    override fun onViewPause() {}

    override fun setDataListJson(dataListJson: String) {}

    override fun setViewJson(viewJson: String) {}

    override fun onViewDestroy() {}
}
