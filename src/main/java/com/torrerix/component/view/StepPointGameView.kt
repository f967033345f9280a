/*
 * Hosts a game fragment that is created by class name through reflection and passed the game data
 * and list data this view parsed from JSON. Both setters must run before initView, because
 * initView serializes the data into the fragment's arguments once and later changes never reach
 * it.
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
import com.torrerix.component.data.TopGeniusGameViewData
import com.torrerix.component.data.TopGeniusListData

import unnamed.StringUtils
import unnamed.StringDecoder

class StepPointGameView(
    context: Context,
    attributeSet: AttributeSet?,
) : JsonBaseView(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    init {
        // The fragment transaction needs a container id, so each instance gets a generated one.
        id = FrameLayout.generateViewId()
    }

    var data: TopGeniusGameViewData = TopGeniusGameViewData()
    val dataList: MutableList<TopGeniusListData> = mutableListOf()

    override fun initView() {
        try {
            // 通过反射创建游戏 Fragment，并以 JSON 形式传入数据
            val gameFragment = ReflectUtils.reflect(StringDecoder.decode("")).newInstance().get<Fragment>()
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode(""),Gson().toJson(data))
            bundle.putString(StringDecoder.decode(""),Gson().toJson(dataList))
            gameFragment.arguments = bundle
            // The host's child manager ties the game fragment to that fragment's lifecycle, and
            // commitAllowingStateLoss commits even after state is saved.
            getHostFragment().childFragmentManager.beginTransaction()
                .add(id, gameFragment)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            // If the class cannot be built or is not a Fragment, the view is left without content.
            e.printStackTrace()
        }
    }

    override fun onViewResume() {
    }

    override fun onViewPause() {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        if (!StringUtils.isBlank(dataJson)) {
            data = Gson().fromJson(dataJson, TopGeniusGameViewData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {
        if (!StringUtils.isBlank(dataListJson)) {
            // The old list is replaced, not appended to, and the TypeToken keeps the element type
            // Gson needs.
            dataList.clear()
            dataList.addAll(
                Gson().fromJson(
                    dataListJson,
                    object : TypeToken<List<TopGeniusListData>>() {}.type
                )
            )
        }
    }

}
