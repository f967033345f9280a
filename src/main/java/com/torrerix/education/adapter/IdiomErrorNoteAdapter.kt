/*
 * Fills a mistake-note row from one record: its formatted date, its label followed by a fixed
 * suffix, and the question text.
 */
package com.torrerix.education.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.MistakesData
import unnamed.DateFormatter
import unnamed.o00oO8oou3007bjcy

class IdiomErrorNoteAdapter :
    BaseQuickAdapter<MistakesData, BaseViewHolder>(R.layout.education_item_idiom_error_note, null) {
    override fun convert(holder: BaseViewHolder, item: MistakesData) {
        holder.setText(R.id.tvDate, DateFormatter.formatDate(item.date))
        holder.setText(R.id.tvRecordWay, item.label + o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
        // The question goes into the view with id ivError, read as a TextView.
        holder.getView<TextView>(R.id.ivError).text = item.question
    }
}
