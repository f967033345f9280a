/*
 * Shows a background image, a sign view and a shuffled list of reading items, and opens a read or
 * edit screen on tap. setDataJson parses a BoCaiData into the shared boCaiData field, which
 * initView uses for the image and sign view and which both click handlers attach to their Intents.
 * initView sets up the list, shuffles the items from ReadBookManager and writes that order back
 * with saveDataList. onViewResume reloads the list from the manager only while the companion flag
 * is on. boCaiData must be set through setDataJson before initView, or the image and sign view are
 * skipped.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.torrerix.component.data.BoCaiData
import com.torrerix.component.data.ChouQianBaseData
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.component.view.VerticalSpacingItemDecoration
import com.torrerix.education.activity.BoCaiEditActivity
import com.torrerix.education.activity.BoCaiReadActivity
import com.torrerix.education.adapter.ReadBookQuickAdapter
import com.torrerix.education.data.ReadBookItemData
import com.torrerix.education.data.ReadBookManager
import com.torrerix.education.databinding.EducationBoCaiReadbookViewBinding
import java.util.Collections
import unnamed.ScrollTracker
import unnamed.StringDecoder
import unnamed.StringUtils

class ReadBookView : JsonBaseView {

    companion object{
        // When set, refreshAdapterData reloads the list from ReadBookManager
        private var sEnabled: Boolean = false

        fun isRefreshEnabled(): Boolean {
            return sEnabled
        }

        /**
         * The flag lives in the companion object, so setting it changes onViewResume for every
         * ReadBookView, not one instance.
         */
        fun setRefreshEnabled(enabled: Boolean) {
            sEnabled = enabled
        }
    }

    private var boCaiData: BoCaiData? = null

    /**
     * Inflated without a parent; the constructor attaches the root with addView.
     */
    val binding: EducationBoCaiReadbookViewBinding = EducationBoCaiReadbookViewBinding.inflate(LayoutInflater.from(context))

    val adapter : ReadBookQuickAdapter = ReadBookQuickAdapter()

    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs){
        addView(binding.root)
        // Runs in the constructor so the manager has a context before initView or onViewResume
        // call requestData.
        ReadBookManager.setApplicationContext(context)
    }

    private fun filterActiveItems() {
        val activeList: List<ReadBookItemData> = ReadBookManager.requestData()
            .filter { it.state }
    }
    override fun setViewJson(viewJson: String) {
    }

    override fun onViewResume() {
        if (adapter != null && sEnabled) {
            val dataSet = ReadBookManager.requestData()
            // toMutableList always copies, so the adapter never shares a list object with the
            // manager.
            adapter.setNewData(dataSet.toMutableList())
        }
    }

    override fun initView() {
        // Skipped when setDataJson never received non-blank JSON, leaving the image and sign view
        // unset.
        boCaiData?.let {
            GlideUtils.load(context,binding.imageView,it.bgImgUrl)
            binding.signView.setData(ChouQianBaseData(it.doubleImg))
            binding.signView.invalidate()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The decoration and the scroll listener are added, not replaced, so each extra initView
        // call stacks another of each.
        binding.recyclerView.addItemDecoration(VerticalSpacingItemDecoration(12, false))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the idle state counts as stopped; dragging and settling both report
                // onScrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ScrollTracker.getInstance(context).onScrollIdle()
                }else{
                    ScrollTracker.getInstance(context).onScrolling()
                }
            }
        })
        // toList copies first, so the shuffle reorders only this copy; items A, B, C might show as
        // C, A, B.
        val dataList = ReadBookManager.requestData().toList()
        Collections.shuffle(dataList)
        adapter.setNewData(dataList.toMutableList())
        adapter.setOnItemClickListener { adapter, view, position ->
            openReadActivity(adapter, view, position)
        }

        binding.imageView.setOnClickListener {
            openEditActivity()
        }

        // Hands the shuffled order back to the manager, so the list shown and the list saved
        // match.
        ReadBookManager.saveDataList(dataList.toMutableList())

        filterActiveItems()
    }

    private fun openReadActivity(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    )  {
        // Reads from the view's own adapter field; the lambda's adapter parameter is not used.
        val data = this.adapter.getItem(position)

        val intent = Intent(context, BoCaiReadActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), data)
        intent.putExtra(StringDecoder.decode(""), boCaiData)
        context.startActivity(intent)
    }

    private fun openEditActivity() {
        val intent = Intent(context, BoCaiEditActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), boCaiData)
        context.startActivity(intent)
    }

    override fun onViewPause() {
    }

    override fun onViewDestroy() {
    }

    override fun setDataJson(dataJson: String) {
        // Blank input keeps the previous boCaiData rather than clearing it.
        if (!StringUtils.isBlank(dataJson)) {
            boCaiData = Gson().fromJson(dataJson, BoCaiData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {
    }
}
