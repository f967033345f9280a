/*
 * Keeps a local list of entered text records, newest first, shown in a RecyclerView. initData
 * reads styling from a JSON argument, applies the background and theme colour, then loads the
 * saved list from KVStorage. addRecord inserts at the front, saves the whole list as JSON and
 * refreshes the adapter, so the stored and shown lists match. The storage key is the runtime
 * class's simple name, so each subclass keeps its own list.
 */
package com.torrerix.component.fragment

import android.graphics.Color
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.databinding.ComponentFragmentBestBookReaderBinding
import unnamed.BackgroundHelper
import unnamed.CalendarDates
import unnamed.KVStorage
import unnamed.StringDecoder
import unnamed.StringUtils

/**
 * 好书阅读记录：记下读过的书，按记录时间倒序列出，保存在本地。
 * 错题本（WrongBookFragment）同样记下一条条文字。
 */
open class BestBookReaderFragment : BaseFragment<ComponentFragmentBestBookReaderBinding>() {

    /**
     * 一本读过的书
     */
    data class ReadRecord(
        var name: String = "",
        // 记录时间
        var time: Long = 0L
    )

    /**
     * records is the one list that the adapter is handed after every change and that saveRecords
     * writes out.
     */
    private val adapter = ReadRecordAdapter()
    private val records = mutableListOf<ReadRecord>()

    override fun inflateBinding(): ComponentFragmentBestBookReaderBinding {
        return ComponentFragmentBestBookReaderBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun initData() {
        val json = arguments?.getString(StringDecoder.decode(""))
        // A missing or blank argument falls back to a default BaseJsonViewData, so the screen
        // still builds with default styling.
        val viewData = if (StringUtils.isBlank(json)) {
            BaseJsonViewData()
        } else {
            Gson().fromJson(json, BaseJsonViewData::class.java)
        }
        BackgroundHelper.applyBackground(viewData, binding.root)
        if (!StringUtils.isBlank(viewData.themeColor)) {
            binding.add.setTextColor(Color.parseColor(viewData.themeColor))
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Turning off nested scrolling lets an enclosing scroller move the list together with the
        // rest of the page.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        // Clearing first keeps a recreated view from appending the saved list to records left over
        // from the previous view.
        records.clear()
        records.addAll(loadRecords())
        adapter.setList(records)

        binding.add.setOnClickListener { addRecord() }
    }

    private fun addRecord() {
        val name = binding.input.text.toString().trim()
        // Blank or whitespace-only input adds nothing.
        if (name.isEmpty()) return
        records.add(0, ReadRecord(name, System.currentTimeMillis()))
        saveRecords()
        adapter.setList(records)
        binding.input.setText("")
    }

    private fun loadRecords(): List<ReadRecord> {
        // The key is javaClass.simpleName: BestBookReaderFragment for this class, and
        // WrongBookFragment for that subclass.
        val json = KVStorage.getKV(requireContext()).getString(javaClass.simpleName, "") ?: ""
        if (StringUtils.isBlank(json)) return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<ReadRecord>>() {}.type)
    }

    private fun saveRecords() {
        KVStorage.getKV(requireContext()).putString(javaClass.simpleName, Gson().toJson(records))
    }

    class ReadRecordAdapter : BaseQuickAdapter<ReadRecord, BaseViewHolder>(R.layout.component_item_book_record) {
        override fun convert(holder: BaseViewHolder, item: ReadRecord) {
            holder.setText(R.id.book_record_title, item.name)
            holder.setText(R.id.book_record_date, CalendarDates.formatDate(item.time))
        }
    }
}
