/*
 * Groups a JSON list of consult entries into one tab and one ConsultFragment page per classify
 * value, applies a theme colour, and sends a search query to ConsultSearchActivity. The host must
 * call setDataJson and setDataListJson before initView, because initData reads searchViewData and
 * consultList once. Grouping runs on the IO dispatcher, and the adapters are set up on Main. Tab
 * clicks move the pager, and page changes highlight and scroll the matching tab, so the two stay
 * in step.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.ConsultSearchActivity
import com.torrerix.education.adapter.ConsultTabAdapter
import com.torrerix.education.data.ConsultData
import com.torrerix.education.data.ConsultSearchViewData
import com.torrerix.education.databinding.EducationViewConsultSearchBinding
import com.torrerix.education.fragment.ConsultFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ToastUtils
import unnamed.StringUtils
import unnamed.o00oO8oou3007bjcy

class ConsultSearchView(context: Context,attributeSet: AttributeSet?):JsonBaseView(context,attributeSet) {
    private val binding = EducationViewConsultSearchBinding.inflate(LayoutInflater.from(context))
    private var consultList = ArrayList<ConsultData>()
    /**
     * Maps each classify value to its entries in list order. mutableMapOf keeps insertion order,
     * so tabs follow first appearance: classify values A, B, A give tabs A then B, with two
     * entries under A.
     */
    private val classifyMap = mutableMapOf<String,MutableList<ConsultData>>()
    private val tabAdapter = ConsultTabAdapter()
    /**
     * Default settings, kept whenever setDataJson receives blank input.
     */
    private var searchViewData = ConsultSearchViewData()
    init {
        addView(binding.root)
    }
    constructor(context: Context) : this(context,null)

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        if(!StringUtils.isBlank(dataJson)){
            // Blank input leaves the current settings in place.
            searchViewData = Gson().fromJson(dataJson,ConsultSearchViewData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {
        if(!StringUtils.isBlank(dataListJson)){
            // Blank input keeps the current list; otherwise the list is replaced outright.
            consultList = Gson().fromJson(dataListJson,object: TypeToken<MutableList<ConsultData>>(){}.type)
        }
    }

    override fun onViewResume() {
    }

    override fun onViewPause() {
    }

    override fun onViewDestroy() {
    }

    override fun initView() {
        setupListeners()
        initData()
    }

    private fun setupListeners() {
        binding.searchBt.setOnClickListener { onSearchClick(this, it) }
    }

    private fun initData(){
        // An empty list builds no tabs or pages, but the theme colours below are still applied.
        if(consultList.isNotEmpty()){
            // Group the entries by classify off the main thread, then build tabs and pages on the main thread
            lifecycleScope.launch(Dispatchers.IO) {
                val fragmentList = ArrayList<ConsultFragment>()
                val tabList = ArrayList<String>()
                consultList.forEach {
                    // Gets the entry's group or starts a new one, then stores it back under the
                    // same key.
                    var list = classifyMap[it.classify]
                    if(list == null){
                        list = ArrayList()
                    }
                    list.add(it)
                    classifyMap[it.classify] = list
                }
                // Page and title are added in the same pass, so index i in fragmentList and
                // tabList refers to the same classify.
                classifyMap.forEach {
                    fragmentList.add(ConsultFragment(it.value,searchViewData))
                    tabList.add(it.key)
                }
                withContext(Dispatchers.Main){
                    binding.recycler.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
                    binding.recycler.adapter = tabAdapter
                    tabAdapter.setList(tabList)
                    tabAdapter.setOnItemClickListener { data, view, position ->
                        binding.viewpager.setCurrentItem(position,true)
                    }
                    // Returns the prebuilt fragments by position instead of creating new ones.
                    binding.viewpager.adapter = object: FragmentStateAdapter(getFragmentActivity()){
                        override fun createFragment(position: Int): Fragment {
                            return fragmentList[position]
                        }

                        override fun getItemCount(): Int {
                            return fragmentList.size
                        }
                    }
                    // Syncs the tab strip to swipes: the selected page's tab is marked and
                    // scrolled into view.
                    binding.viewpager.registerOnPageChangeCallback(object :
                        ViewPager2.OnPageChangeCallback(){
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            tabAdapter.setSelectedPosition(position)
                            binding.recycler.scrollToPosition(position)
                        }
                    })
                }
            }
        }
        // Runs at once, not after the coroutine. Color.parseColor throws IllegalArgumentException
        // unless themeColor is a colour string such as #RRGGBB.
        binding.searchBt.setBackgroundColor(Color.parseColor(searchViewData.themeColor))
        tabAdapter.setBackgroundColor(Color.parseColor(searchViewData.themeColor))
    }

    private fun onSearchClick(view: View, it: View) {
        // Trimming makes whitespace-only input count as blank.
        val searchText: String = binding.searchEt.text.toString().trim()
        if (StringUtils.isBlank(searchText)) {
            // Blank input shows a toast and starts nothing.
            ToastUtils.showToast(context, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), 1000L)
            return
        }
        val intent = Intent(context, ConsultSearchActivity::class.java)
        // The list and settings are serialized at click time, so they reflect the latest
        // setDataListJson and setDataJson calls and reach the activity as JSON string extras.
        val questions = Gson().toJson(consultList)
        val view = Gson().toJson(searchViewData)
        intent.putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), searchText)
        intent.putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), questions)
        intent.putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), view)
        context.startActivity(intent)
    }
}
