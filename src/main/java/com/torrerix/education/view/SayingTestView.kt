/*
 * Shows a list of SayingData in a RecyclerView. Header data and the list arrive as JSON strings
 * that Gson parses in setDataJson and setDataListJson. initView attaches the adapter and loads
 * dataList once, so list JSON must be set before initView for items to appear. Tapping an item
 * starts SayingTestActivity with the header data, the whole list re-serialized to JSON, and the
 * tapped position.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.SayingTestActivity
import com.torrerix.education.adapter.SayingAdapter
import com.torrerix.education.data.SayingData
import com.torrerix.education.databinding.EducationViewSayingTestListBinding
import unnamed.StringHelper

/**
 * 字词自测页-列表页面
 */
class SayingTestView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    JsonBaseView(context, attributeSet) {

    /**
     * Inflated without a parent and attached as a child in init.
     */
    val binding = EducationViewSayingTestListBinding.inflate(LayoutInflater.from(context))

    val adapter = SayingAdapter()

    /**
     * 表头数据
     */
    var data = BaseJsonViewData()

    /**
     * 列表数据
     */
    var dataList: List<SayingData> = ArrayList()

    init {
        addView(binding.root)
    }

    /**
     * 点击事件
     */
    private fun handleItemClick(
        view: SayingTestView,
        adapter: BaseQuickAdapter<*, *>,
        v: View,
        position: Int
    ) {
        val intent = Intent(view.context, SayingTestActivity::class.java)
        // The full list is sent along with the position, so the activity receives every item and
        // not just the tapped one.
        val list = Gson().toJson(view.dataList)
        intent.putExtra(StringHelper.decode(""), view.data)
        intent.putExtra(StringHelper.decode(""), list)
        intent.putExtra(StringHelper.decode(""), position)
        view.context.startActivity(intent)
    }

    /**
     * 设置表格
     */
    private fun setupRecyclerView() {
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this@SayingTestView.context)
            // 设置适配器
            adapter = this@SayingTestView.adapter
            this@SayingTestView.adapter.setOnItemClickListener { adapter, view, position ->
                handleItemClick(this@SayingTestView, adapter, view, position)
            }
            // 初始化数据
            this@SayingTestView.adapter.setNewData(dataList.toMutableList())
        }
    }

    override fun initView() {
        setupRecyclerView()
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        // Blank input keeps the previous value, and malformed JSON makes Gson throw to the caller.
        if (dataJson.isNotBlank()) {
            data = Gson().fromJson(dataJson, BaseJsonViewData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {
        if (dataListJson.isNotBlank()) {
            // A TypeToken is needed because erasure leaves List<SayingData> without its element
            // type at runtime.
            dataList = Gson().fromJson(dataListJson, object : TypeToken<List<SayingData>>() {}.type)
        }
    }

    override fun onViewResume() {

    }

    override fun onViewPause() {

    }

    override fun onViewDestroy() {
    }
}
