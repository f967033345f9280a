/*
 * Shows a given list of consult items in a vertical RecyclerView and opens a detail screen when an
 * item is tapped. The constructor supplies the list and the shared view data, and initData sets up
 * the layout manager, adapter, data and click listener. On a tap, the item and the view data are
 * converted to JSON and passed to ConsultContentActivity. Items whose content is null or blank do
 * not open anything.
 */
package com.torrerix.education.fragment

import android.content.Intent
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.education.activity.ConsultContentActivity
import com.torrerix.education.adapter.ConsultAdapter
import com.torrerix.education.data.ConsultData
import com.torrerix.education.databinding.EducationFragmentRecyclerBinding

import unnamed.StringHelper

class ConsultFragment(
    private val consultList: List<ConsultData>,
    private val viewData: BaseJsonViewData
) : BaseFragment<EducationFragmentRecyclerBinding>() {

    /**
     * 咨询列表的适配器
     */
    private val consultAdapter: ConsultAdapter = ConsultAdapter()

    /**获取咨询列表适配器*/
    fun getConsultAdapter(): ConsultAdapter {
        // Returns the same adapter instance that the list is bound to, so changes made through it
        // show up in this list.
        return consultAdapter
    }

    override fun inflateBinding(): EducationFragmentRecyclerBinding {
        // Needs an attached context, because requireContext throws before the fragment is
        // attached.
        return EducationFragmentRecyclerBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun initData() {
        // 初始化 RecyclerView
        bind.recycler.layoutManager = LinearLayoutManager(context)
        bind.recycler.adapter = consultAdapter
        // 设置数据
        consultAdapter.setList(consultList)

        // 点击事件
        consultAdapter.setOnItemClickListener { _, _, position ->
            val consultData = consultList[position]
            val tcData = Gson().toJson(consultData)
            val tViewData = Gson().toJson(viewData)
            val mContent = consultData.content
            // Content that is null, empty or only whitespace (such as "  ") stops here, so no
            // screen is opened.
            if (mContent.isNullOrBlank()) {
                return@setOnItemClickListener
            }
            val intent = Intent(requireContext(), ConsultContentActivity::class.java)
            // The item JSON and the view-data JSON are added as two extras, each under a key
            // obtained from StringHelper.
            intent.putExtra(StringHelper.getString(""), tcData)
            intent.putExtra(StringHelper.getString(""), tViewData)
            startActivity(intent)
        }
    }

}
