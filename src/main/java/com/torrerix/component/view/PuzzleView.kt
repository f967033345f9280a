/*
 * Embeds a Fragment, created by reflection from a decoded class name, inside this view and passes
 * it the puzzle settings and item list as JSON strings in its arguments. setDataJson and
 * setDataListJson parse their JSON into viewData and listData, and initView turns them back into
 * JSON. These setters therefore have to run before initView, or the fragment gets the empty
 * defaults. The fragment is added to the host fragment's child manager, with this view's generated
 * id as its container.
 */
package com.torrerix.component.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ReflectUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.PuzzleListData
import com.torrerix.component.data.PuzzleViewData
import unnamed.StringDecoder
import unnamed.StringUtils

class PuzzleView : JsonBaseView {
    private var viewData: PuzzleViewData = PuzzleViewData()
    private var listData: List<PuzzleListData> = mutableListOf()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // A generated id gives the fragment transaction in initView a container id to add the
        // fragment into.
        id = FrameLayout.generateViewId()
    }

    override fun initView() {
        // Any exception from reflection, argument building or the transaction is printed and
        // swallowed, which leaves the view empty.
        try {
            // 通过反射创建拼图 Fragment，并以 JSON 形式传入配置与列表数据
            val fragment =
                ReflectUtils.reflect(StringDecoder.decode("")).newInstance()
                    .get<Fragment>()
            val argus = Bundle()
            argus.putString(StringDecoder.decode(""), Gson().toJson(this.viewData))
            argus.putString(StringDecoder.decode(""), Gson().toJson(this.listData))
            fragment.arguments = argus
            // commitAllowingStateLoss still commits after the host has saved its state, where
            // commit() would throw.
            this.getHostFragment().childFragmentManager.beginTransaction()
                .add(id, fragment).commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initData() {

    }

    fun initEvent() {

    }

    override fun onViewResume() {

    }

    override fun setDataJson(dataJson: String) {
        // Blank input keeps the previously parsed viewData instead of overwriting it.
        if (!StringUtils.isBlank(dataJson)) {
            viewData = Gson().fromJson(dataJson, PuzzleViewData::class.java)
        }
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataListJson(dataListJson: String) {
        if (!StringUtils.isBlank(dataListJson)) {
            val data =
                Gson().fromJson<List<PuzzleListData>>(
                    dataListJson,
                    object : TypeToken<List<PuzzleListData>>() {}.type
                )
            listData = data
        }
    }
}
