/*
 * Filters a list of idioms by name and opens the detail page for a chosen result. initData reads
 * three string extras: the starting keyword, the idiom list as JSON and the card config as JSON,
 * and blank JSON keeps the empty defaults. search rebuilds searchResults and the shown list
 * together, and the click handler indexes searchResults, so the two stay in step. The card config
 * is passed on to IdiomDetailActivity along with the chosen idiom.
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
import com.torrerix.component.data.ACommonData
import com.torrerix.component.data.IdiomStoreData
import com.torrerix.education.adapter.IdiomStoreAdapter
import com.torrerix.education.databinding.EducationActivitySearchIdiomBinding

import unnamed.EncodedStrings
import unnamed.StringUtils

/**
 * 成语检索：在成语库卡片（IdiomStoreView）带来的成语中，按名称检索
 */
class IdiomSearchActivity : BaseActivity<EducationActivitySearchIdiomBinding>() {

    private var data: ACommonData = ACommonData()
    private var idioms: List<IdiomStoreData> = ArrayList()
    private var searchResults: List<IdiomStoreData> = ArrayList()
    private val adapter = IdiomStoreAdapter()

    override fun inflateBinding(): EducationActivitySearchIdiomBinding {
        return EducationActivitySearchIdiomBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {
        // 卡片传来的检索词、成语列表和卡片配置
        val keyword = intent.getStringExtra(EncodedStrings.decode("")) ?: ""
        val idiomsJson = intent.getStringExtra(EncodedStrings.decode("")) ?: ""
        val dataJson = intent.getStringExtra(EncodedStrings.decode("")) ?: ""
        if (!StringUtils.isBlank(idiomsJson)) {
            idioms = Gson().fromJson(idiomsJson, object : TypeToken<List<IdiomStoreData>>() {}.type)
        }
        if (!StringUtils.isBlank(dataJson)) {
            data = Gson().fromJson(dataJson, ACommonData::class.java)
        }
        // themeColor must be a color string that Color.parseColor accepts.
        binding.idiomSearchBt.setBackgroundColor(Color.parseColor(data.themeColor))
        bindListeners()
        binding.idiomSearch.setText(keyword)
        // The first search uses the keyword exactly as passed, while later searches trim the input
        // first.
        search(keyword)
    }

    private fun bindListeners() {
        binding.idiomBack.setOnClickListener {
            finish()
        }
        binding.idiomSearchBt.setOnClickListener {
            search(binding.idiomSearch.text.toString().trim())
        }
        binding.idiomRecycler.layoutManager = LinearLayoutManager(this)
        binding.idiomRecycler.adapter = adapter
        // 点击结果查看成语详情
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, IdiomDetailActivity::class.java)
            // position comes from the adapter, which was last filled with searchResults, so it
            // picks the item on screen.
            intent.putExtra(EncodedStrings.decode(""), Gson().toJson(searchResults[position]))
            intent.putExtra(EncodedStrings.decode(""), Gson().toJson(data))
            startActivity(intent)
        }
    }

    /**
     * 名称中含检索词的成语；检索词为空时列出全部
     */
    private fun search(keyword: String) {
        // contains is case-sensitive and matches anywhere in the name.
        searchResults = idioms.filter { it.name.contains(keyword) }
        adapter.setList(searchResults)
        // One value drives both empty-state views, so they are shown together when nothing matches
        // and hidden together otherwise.
        val empty = if (searchResults.isEmpty()) View.VISIBLE else View.GONE
        binding.nullIv.visibility = empty
        binding.nullTv.visibility = empty
    }
}
