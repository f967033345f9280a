/*
 * Hosts a fragment inside this view, created by reflection from a decoded class name. Before the
 * fragment is added, initView turns viewData into JSON and passes it as a string argument in a
 * Bundle, so setDataJson or the data setter must run first. The other JsonBaseView hooks do
 * nothing.
 */
package com.torrerix.component.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ReflectUtils
import com.google.gson.Gson
import com.torrerix.component.data.MineViewData
import unnamed.ObfuscatedStrings
import unnamed.StringUtils

class MineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JsonBaseView(context, attrs) {
    private var viewData = MineViewData()

    init {
        // Gives this view an id so that ft.add can use it as the fragment's container.
        id = generateViewId()

    }

    /**
     * 获取/设置 data
     */
    var data: MineViewData
        get() = viewData
        set(value) {
            viewData = value
        }

    override fun initView() {
        val fragment =
            ReflectUtils.reflect(ObfuscatedStrings.decode(""))
                .newInstance().get<Fragment>()
        val bundle = Bundle()
        bundle.putString(ObfuscatedStrings.decode(""), Gson().toJson(viewData))
        fragment.arguments = bundle
        val ft = hostFragment().childFragmentManager.beginTransaction()
        // commitAllowingStateLoss still commits after the host has saved its state, and in that
        // case the add can be lost on restore.
        ft.add(id, fragment).commitAllowingStateLoss()
    }

    /**
     * 设置数据
     */
    override fun setDataJson(dataJson: String) {
        if (!StringUtils.isEmpty(dataJson)) {
            this.viewData = Gson().fromJson(dataJson, MineViewData::class.java)
        }
    }

    override fun onViewResume() {}

    override fun onViewPause() {}

    override fun setDataListJson(dataListJson: String) {}

    override fun setViewJson(viewJson: String) {}

    override fun onViewDestroy() {}
}
