/*
 * Searches a list of news items passed in through the Intent, shows the matches in a RecyclerView
 * and opens the detail screen when a match is tapped. initData first attaches the adapter and
 * listeners. readData then loads the empty-state image, applies the theme data, reads the full
 * list into allConsults and runs a first search with a search text that also comes from the
 * Intent. filterConsults rebuilds searchResults from allConsults and passes it to the adapter. The
 * item click listener indexes into that same list and forwards the chosen item and searchViewData
 * as JSON to ConsultContentActivity.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.adapter.ConsultAdapter
import com.torrerix.education.data.ConsultData
import com.torrerix.education.data.ConsultSearchViewData
import com.torrerix.education.databinding.EducationActivityConsultSearchBinding

import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.ThemeHelper
import unnamed.ToastHelper

class ConsultSearchActivity : BaseActivity<EducationActivityConsultSearchBinding>() {

    /**
     * Starts as an empty instance, so the item click can serialise it even when no layout data was
     * passed in.
     */
    private var searchViewData: ConsultSearchViewData = ConsultSearchViewData()
    /**
     * Stays empty when the list extra is missing, and then every search finds nothing.
     */
    private var allConsults: MutableList<ConsultData> = mutableListOf()
    private var searchResults: MutableList<ConsultData> = mutableListOf()
    private val adapter = ConsultAdapter()

    /**
     * 筛选出符合搜索条件的资讯
     * @param searchText 搜索框内的文字
     */
    private fun filterConsults(searchText: String) {
        // Empty text shows a toast and returns before anything is cleared, so the previous results
        // stay on screen. This also happens at launch when the Intent carries no search text.
        if (StringUtils.isEmpty(searchText)) {
            ToastHelper.showDelayed(
                this@ConsultSearchActivity,
                StringDecoder.decode(""),
                1000L
            )
            return
        } else {
            // 清除上一次搜索的结果
            searchResults.clear()
            // 遍历所有的内容，筛选条目正文或标题中包含搜索内容的条目。
            allConsults.forEach { consultData ->
                if (consultData.content?.contains(searchText, false) == true
                    || consultData.title?.contains(searchText, false) == true
                ) {
                    searchResults.add(consultData)
                }
            }
        }
        // 处理特殊情况
        if (searchResults.isEmpty()) {
            // 搜索结果为空
            adapter.setList(searchResults)
            binding.emptyIcon.visibility = View.VISIBLE
        } else {
            // 搜索成功，更新适配器的数据源和布局显示
            adapter.setList(searchResults)
            binding.emptyIcon.visibility = View.GONE
        }
    }

    /**
     * 为各种控件设置监听器
     */
    private fun bindListeners() {
        // 返回按钮点击：关闭当前页面
        binding.backIcon.setOnClickListener {
            finish()
        }
        // 关闭按钮点击：关闭当前页面
        binding.backText.setOnClickListener {
            finish()
        }
        // 点击搜索，展示符合条件的资讯
        binding.searchButton.setOnClickListener {
            // The text is trimmed, so input made only of spaces counts as empty and is rejected
            // here before filterConsults runs.
            val searchText = binding.searchInput.text.toString().trim()
            if (StringUtils.isEmpty(searchText)) {
                ToastHelper.showDelayed(
                    this@ConsultSearchActivity,
                    StringDecoder.decode(""),
                    1000L
                )
                return@setOnClickListener
            }
            filterConsults(searchText)
        }
        // 设置列表
        binding.resultList.layoutManager = LinearLayoutManager(this@ConsultSearchActivity)
        binding.resultList.adapter = adapter
        // 列表项 Item 点击：跳转到资讯的具体内容
        adapter.setOnItemClickListener { _, _, position ->
            // 获取点击的文章数据
            val consultData = searchResults[position]
            val consultDataJson = Gson().toJson(consultData)
            val searchViewDataJson = Gson().toJson(searchViewData)
            // 检查文章内容是否为空
            val content = consultData.content
            // Tapping an item whose content is null or empty does nothing.
            if (content == null || StringUtils.isEmpty(content)) {
                return@setOnItemClickListener
            }
            // 跳转到资讯详细内容
            val intent = Intent(this@ConsultSearchActivity, ConsultContentActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), consultDataJson)
                putExtra(StringDecoder.decode(""), searchViewDataJson)
            }
            startActivity(intent)
        }
    }

    override fun inflateBinding(): EducationActivityConsultSearchBinding {
        return EducationActivityConsultSearchBinding.inflate(LayoutInflater.from(this@ConsultSearchActivity))
    }

    private fun readData() {
        // 初始加载逻辑
        ImageLoader.with(applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.emptyIcon)
        // 获取布局数据
        val viewDataJson = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        if (!StringUtils.isEmpty(viewDataJson)) {
            searchViewData = Gson().fromJson(viewDataJson, ConsultSearchViewData::class.java)
            // themeColor must be a string that Color.parseColor accepts, such as "#RRGGBB", or the
            // call throws.
            binding.searchButton.setBackgroundColor(Color.parseColor(searchViewData.themeColor))
            ThemeHelper.applyTheme(searchViewData, binding.root)
        }
        // 获取资讯列表，只有传入的数据不为空，才进行更新
        val consultListDataJson = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        // Parses the JSON as a list of ConsultData, which replaces the default empty list.
        if (!StringUtils.isEmpty(consultListDataJson)) allConsults = Gson().fromJson(consultListDataJson, object : TypeToken<List<ConsultData>>() {}.type)
        // 查找符合条件的资讯并且显示
        filterConsults(intent.getStringExtra(StringDecoder.decode("")) ?: "")
    }

    /**
     * bindListeners runs first, so the adapter is attached to the list before the first search in
     * readData fills it.
     */
    override fun initData() {
        // 绑定监听器
        bindListeners()
        // 读取并显示数据
        readData()
    }
}
