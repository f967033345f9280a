/*
 * Shows a two-column grid of items parsed from a JSON list and opens JianLiActivity for the tapped
 * item. The host feeds JSON through setDataJson and setDataListJson, then calls initView, which
 * attaches the inflated layout, wires the adapter and hands it the current modelList. The resume,
 * pause, view-JSON and destroy hooks do nothing.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.JianLiActivity
import com.torrerix.education.adapter.JianLiImgAdapter
import com.torrerix.education.data.JianLiModelData
import com.torrerix.education.data.JianLiViewData
import com.torrerix.education.databinding.EducationViewJianLiBinding
import unnamed.StringDecoder
import java.lang.reflect.Type

class JianLiView : JsonBaseView {
    private val binding = EducationViewJianLiBinding.inflate(LayoutInflater.from(context))
    private lateinit var data: JianLiViewData
    /**
     * The adapter is handed whichever list object this holds when initView runs, while
     * setDataListJson swaps in a new list object, so the list JSON has to arrive before initView
     * for the grid to show it.
     */
    private var modelList = mutableListOf<JianLiModelData>()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun initView() {
        addView(binding.root)
        //1.初始化adapter
        val adapter = JianLiImgAdapter()
        //2.设置rv
        binding.recycler.layoutManager = GridLayoutManager(context, 2)
        binding.recycler.adapter = adapter
        //3.设置点击事件
        adapter.setOnItemClickListener { _, _, i ->
            val intent = Intent(context, JianLiActivity::class.java).apply {
                // Three extras go to the activity: the view-level data, the entry at position i in
                // modelList, and i itself; data is lateinit, so a tap before setDataJson has run
                // throws.
                putExtra(StringDecoder.decode(""), this@JianLiView.data)
                putExtra(StringDecoder.decode(""), modelList[i])
                putExtra(StringDecoder.decode(""), i)
            }
            context.startActivity(intent)
        }
        //4.填充rv的data数据
        adapter.setNewData(modelList)
    }

    override fun onViewResume() {

    }

    override fun onViewPause() {

    }

    override fun setDataJson(dataJson: String) {
        data = Gson().fromJson(dataJson, JianLiViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
        // A blank string leaves the previous list in place, which is empty until a non-blank list
        // arrives.
        if (!dataListJson.isBlank()) {
            //指定类型
            val type: Type = object : TypeToken<MutableList<JianLiModelData>>() {}.type
            modelList = Gson().fromJson(dataListJson, type)
        }
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun onViewDestroy() {

    }
}
