/*
 * Binds each error-notebook record to one list row: a formatted record date, an optional remark, a
 * label for how the record was captured, and at most one thumbnail.
 */
package com.torrerix.education.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.view.RoundImageView
import com.torrerix.education.R
import com.torrerix.education.data.ErrorNoteBooksData
import com.torrerix.education.data.ErrorNoteBooksEnum
import unnamed.DateFormatUtil
import unnamed.ImageLoader

class ErrorNotebooksAdapter  : BaseQuickAdapter<ErrorNoteBooksData, BaseViewHolder>(R.layout.education_item_error_notebooks)  {

    override fun convert(holder: BaseViewHolder, item: ErrorNoteBooksData) {
        // convert runs on every bind, including recycled holders, so the remark and image views
        // get their visibility set on both branches.
        holder.setText(R.id.tvDate, DateFormatUtil.formatDate(item.recordDate))
        if (item.recordRemark.isNotEmpty()) {
            holder.getView<TextView>(R.id.tvRemark).visibility = (View.VISIBLE)
            holder.setText(R.id.tvRemark, item.recordRemark)
        } else {
            holder.getView<TextView>(R.id.tvRemark).visibility = (View.GONE)
        }

        // Only these three recordWay values write a label; any other value sets nothing, so the
        // view keeps whatever text it last held.
        when (item.recordWay) {
            ErrorNoteBooksEnum.KNOWLEDGE_RUN_GAME_LOAD -> {
                holder.setText(R.id.tvRecordWay, ErrorNoteBooksEnum.KNOWLEDGE_RUN_GAME_LOAD.type)
            }
            ErrorNoteBooksEnum.IDIOMS_PICK_GAME_LOAD -> {
                holder.setText(R.id.tvRecordWay, ErrorNoteBooksEnum.IDIOMS_PICK_GAME_LOAD.type)
            }
            ErrorNoteBooksEnum.NATIVE_LOAD -> {
                holder.setText(R.id.tvRecordWay, ErrorNoteBooksEnum.NATIVE_LOAD.type)
            }
            else -> {}
        }

        val ivError: ImageView = holder.getView<RoundImageView>(R.id.ivError)
        // Only the first entry of imgUrls is loaded; an empty list hides the image with GONE so it
        // takes no space in the row.
        if (item.imgUrls.size>0) {
            ImageLoader.with(ivError).load(item.imgUrls[0].imgUrl).into(ivError)
            ivError.visibility = View.VISIBLE
        } else {
            ivError.visibility = View.GONE
        }
    }

}
