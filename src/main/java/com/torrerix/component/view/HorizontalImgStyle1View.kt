/*
 * Renders a title, a jump button and a horizontal list of items, where tapping an item or the
 * button opens its jumpUrl through JumpRouter. Header data and the item list arrive as separate
 * JSON strings through setDataJson and setDataListJson, which only store them. initView then sets
 * up the list and the click listeners and copies the stored data into the views once, so both
 * setters must run before initView for content to show. setViewJson and the lifecycle hooks do
 * nothing.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.adapter.HorizontalImgStyle1Adapter
import com.torrerix.component.data.HorizontalImgStyle1Data
import com.torrerix.component.data.HorizontalStyle1Data
import com.torrerix.component.databinding.ComponentViewHorizontalImageBinding
import unnamed.JumpRouter
import unnamed.ObfuscatedStrings
import unnamed.StringUtils

/**
 * 横向图文组件(不限数量)
 */
class HorizontalImgStyle1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    /**
     * Replaced whole by setDataListJson. The item click handler indexes it with the adapter
     * position, so it must stay the same list that was handed to the adapter.
     */
    private var dataList: MutableList<HorizontalImgStyle1Data> = arrayListOf()
    private var data = HorizontalStyle1Data()

    val binding = ComponentViewHorizontalImageBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    private val adapter = HorizontalImgStyle1Adapter()

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        // An item with a null or empty jumpUrl does nothing on tap.
        adapter.setOnItemClickListener { adapter, view, position ->
            val url = dataList[position].jumpUrl
            if (url != null && !StringUtils.isEmpty(url)) {
                JumpRouter.jump(context, url)

            }

        }
        binding.jumpButton.setOnClickListener {
            val url = data.jumpUrl
            if (url != null && !StringUtils.isEmpty(url)) {
                JumpRouter.jump(context, data.jumpUrl!!)

            }
        }
    }

    private fun bindViews() {
        binding.apply {
            // Color.parseColor throws IllegalArgumentException if the decoded string is not a
            // color format it understands.
            titleView.setTextColor(Color.parseColor(ObfuscatedStrings.decode("")))
            titleView.textSize = 16f
            jumpButton.text = ObfuscatedStrings.decode("")
            titleView.text = data.title
            if (dataList.isNotEmpty()) {
                adapter.setList(dataList)
            }
        }
    }

    override fun initView() {
        initRecyclerView()
        bindViews()
    }

    override fun setDataJson(dataJson: String) {
        if (!StringUtils.isEmpty(dataJson)) {
            // Empty input keeps the current data, and malformed JSON makes Gson throw.
            data = Gson().fromJson(dataJson, HorizontalStyle1Data::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {
        if (!StringUtils.isEmpty(dataListJson)) {
            dataList = Gson().fromJson(dataListJson, object : TypeToken<MutableList<HorizontalImgStyle1Data>>() {}.type)
        }
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun onViewResume() {}

    override fun onViewPause() {}

    override fun onViewDestroy() {}

}
