/*
 * Shows stored play records in a RecyclerView. Tapping a row's happy_play_img3 child opens
 * HappyStringDialog to rename that record. Tapping a row opens HappyPlayRecordsActivity with the
 * page data, the record and its index. Records are reloaded through HappyPlayViewModel on every
 * resume. setDataJson must run before a row tap, because that tap reads viewData.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.R
import com.torrerix.education.activity.HappyPlayRecordsActivity
import com.torrerix.education.adapter.HappyPlayRecordsAdapter
import com.torrerix.education.databinding.EducationViewHappyPlayRecordsBinding
import com.torrerix.education.dialog.HappyStringDialog
import com.torrerix.education.viewmodel.HappyPlayViewModel
import unnamed.Strings

class HappyPlayRecordsView(context: Context, attrs: AttributeSet?) : JsonBaseView(context, attrs) {
    private val binding = EducationViewHappyPlayRecordsBinding.inflate(LayoutInflater.from(context))
    /**
     * Set only in setDataJson. The row-tap listener reads it, and reading it unset throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewData: BaseJsonViewData
    private lateinit var adapter: HappyPlayRecordsAdapter

    constructor(context: Context): this(context, null)

    override fun initView() {
        addView(binding.root)
        val mViewModel = HappyPlayViewModel()
        adapter = HappyPlayRecordsAdapter()
        binding.recycler.layoutManager = LinearLayoutManager(context)
        // Registered once in initView. Only clicks on happy_play_img3 do anything.
        adapter.setOnItemChildClickListener { _, v, position ->
            when(v.id){
                R.id.happy_play_img3 -> {
                    // Rename the record as it is stored now, persist it and refresh the list
                    val dataList = mViewModel.loadCounts(context)
                    // The dialog starts with the record's current name, and its callback receives
                    // the edited text.
                    val dialog = HappyStringDialog(context,dataList[position].name,{
                        dataList[position].name = it
                        val viewModel = HappyPlayViewModel()
                        // The record goes back with its list index, so the stored order must match
                        // the order loadCounts returns.
                        viewModel.updateCount(context,dataList[position], position)
                        adapter.setNewInstance(dataList)
                    })
                    dialog.show()
                }
            }
        }

    }

    override fun onViewPause() {

    }

    /**
     * Reloading here means records changed in HappyPlayRecordsActivity show up when this view
     * resumes.
     */
    override fun onViewResume() {
        val mViewModel = HappyPlayViewModel()
        val dataList = mViewModel.loadCounts(context)
        adapter.setNewInstance(dataList)
        // The tip is only hidden here. With an empty list, its visibility stays as it was.
        if (dataList.isNotEmpty()) {
            binding.tip.visibility = GONE
        }
        // The listener captures this resume's dataList. The position indexes into that snapshot.
        adapter.setOnItemClickListener{ _ ,_,position ->
            val intent = Intent(context,HappyPlayRecordsActivity::class.java)
            intent.putExtra(Strings.decode(""),viewData)
            intent.putExtra(Strings.decode(""),dataList[position])
            intent.putExtra(Strings.decode(""),position)
            context.startActivity(intent)
        }
        binding.recycler.adapter = adapter
    }

    override fun onViewDestroy() {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        // The parsed page data is forwarded unchanged as an extra when a row is tapped.
        viewData = Gson().fromJson(dataJson,BaseJsonViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }
}
