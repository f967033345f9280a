/*
 * Shows one saved wrong-answer note read-only: its date, how it was recorded, an optional remark
 * and a list of large photos. Both inputs arrive as Serializable intent extras. The theme data is
 * optional and only sets the background, while the note itself is required.
 */
package com.torrerix.education.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrerix.component.data.BaseMultiItemData
import com.torrerix.education.R
import com.torrerix.education.adapter.ErrorNoteBooksAddAdapter
import com.torrerix.education.data.ErrorNoteBooksAddContent
import com.torrerix.education.data.ErrorNoteBooksData
import com.torrerix.education.data.KnowledgeParkourViewData
import com.torrerix.education.databinding.EducationActivityErrorNotebooksDetailBinding
import com.torrerix.component.activity.BaseActivity
import unnamed.DateFormatUtil
import unnamed.StringDecoder
import unnamed.BackgroundHelper

/**
 * 错题详情：记录时间、记录方式、备注和照片
 */
class ErrorNoteBooksDetailActivity : BaseActivity<EducationActivityErrorNotebooksDetailBinding>() {

    /**
     * Created on first use in showNote.
     */
    private val photoAdapter by lazy { ErrorNoteBooksAddAdapter() }
    private var knowledgeData: KnowledgeParkourViewData? = null

    override fun inflateBinding(): EducationActivityErrorNotebooksDetailBinding =
        EducationActivityErrorNotebooksDetailBinding.inflate(layoutInflater)

    override fun initData() {
        // Soft cast: a missing extra, or one of another type, leaves knowledgeData null and no
        // background is applied.
        knowledgeData = intent.getSerializableExtra(StringDecoder.decode("")) as? KnowledgeParkourViewData
        // Hard cast, unlike the theme data: a missing note throws here.
        val noteData = intent.getSerializableExtra(StringDecoder.decode("")) as ErrorNoteBooksData
        applyTheme()
        showNote(noteData)
    }

    private fun applyTheme() = binding.run {
        backImage.setOnClickListener { finish() }
        // The title is a second way back.
        toolbarTitle.setOnClickListener { finish() }
        // 设置背景
        knowledgeData?.let { BackgroundHelper.applyBackground(it, root) }
    }

    private fun showNote(noteData: ErrorNoteBooksData) = binding.run {
        tvDate.text = DateFormatUtil.formatDate(noteData.recordDate)
        tvWay.text = noteData.recordWay.type

        // 备注为空时不显示备注一栏
        if (noteData.recordRemark.isEmpty()) {
            // The group and the text are hidden together, so no empty remark label is left.
            remarkGroup.visibility = View.GONE
            remarkTextView.visibility = View.GONE
        } else {
            remarkGroup.visibility = View.VISIBLE
            remarkTextView.visibility = View.VISIBLE
            remarkTextView.text = noteData.recordRemark
        }

        // 照片按大图逐张显示
        val photos: List<BaseMultiItemData> = noteData.imgUrls.map {
            // Each URL becomes one entry tied to the large photo layout, so three URLs give three
            // rows.
            ErrorNoteBooksAddContent(it, R.layout.education_item_notebooks_iv_large)
        }
        // With no photos the whole photo section is hidden; the adapter is still given the empty
        // list.
        photoGroup.visibility = if (photos.isEmpty()) View.GONE else View.VISIBLE
        photoRecyclerView.layoutManager = LinearLayoutManager(this@ErrorNoteBooksDetailActivity)
        photoRecyclerView.adapter = photoAdapter
        photoAdapter.setList(photos)
    }
}
