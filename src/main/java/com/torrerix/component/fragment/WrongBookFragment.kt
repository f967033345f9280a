package com.torrerix.component.fragment

import android.graphics.Color
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.data.WrongBookViewData
import com.torrerix.component.databinding.ComponentFragmentWrongBookBinding
import unnamed.BackgroundHelper
import unnamed.CalendarDates
import unnamed.KVStorage
import unnamed.StringDecoder
import unnamed.StringUtils

/**
 * 错题本：记下做错的题，按记录时间倒序列出，保存在本地
 */
class WrongBookFragment : BaseFragment<ComponentFragmentWrongBookBinding>() {

    /**
     * 一条错题
     */
    data class WrongRecord(
        var content: String = "",
        // 记录时间
        var time: Long = 0L
    )

    private val adapter = WrongRecordAdapter()
    private val records = mutableListOf<WrongRecord>()

    override fun inflateBinding(): ComponentFragmentWrongBookBinding {
        return ComponentFragmentWrongBookBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun initData() {
        val json = arguments?.getString(StringDecoder.decode(""))
        val viewData = if (StringUtils.isBlank(json)) {
            WrongBookViewData()
        } else {
            Gson().fromJson(json, WrongBookViewData::class.java)
        }
        BackgroundHelper.applyBackground(viewData, binding.root)
        if (!StringUtils.isBlank(viewData.themeColor)) {
            binding.add.setTextColor(Color.parseColor(viewData.themeColor))
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        records.addAll(loadRecords())
        adapter.setList(records)

        binding.add.setOnClickListener { addRecord() }
    }

    private fun addRecord() {
        val content = binding.input.text.toString().trim()
        if (content.isEmpty()) return
        records.add(0, WrongRecord(content, System.currentTimeMillis()))
        saveRecords()
        adapter.setList(records)
        binding.input.setText("")
    }

    private fun loadRecords(): List<WrongRecord> {
        val json = KVStorage.getKV(requireContext()).getString(StringDecoder.decode(""), "") ?: ""
        if (StringUtils.isBlank(json)) return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<WrongRecord>>() {}.type)
    }

    private fun saveRecords() {
        KVStorage.getKV(requireContext()).putString(StringDecoder.decode(""), Gson().toJson(records))
    }

    class WrongRecordAdapter : BaseQuickAdapter<WrongRecord, BaseViewHolder>(R.layout.component_item_book_record) {
        override fun convert(holder: BaseViewHolder, item: WrongRecord) {
            holder.setText(R.id.book_record_title, item.content)
            holder.setText(R.id.book_record_date, CalendarDates.formatDate(item.time))
        }
    }
}
