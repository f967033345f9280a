/*
 * Lists relay records, showing each record's count between two decoded strings and its date text
 * as given. The holder binds the layout once so convert only fills the fields.
 */
package com.torrerix.education.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.IdiomRelayRecordData
import com.torrerix.education.databinding.EducationItemIdiomRelayRecordBinding
import unnamed.StringDecoder

class IdiomRelayRecordAdapter :
    BaseQuickAdapter<IdiomRelayRecordData, IdiomRelayRecordAdapter.ViewHolder>(R.layout.education_item_idiom_relay_record) {

    override fun convert(holder: ViewHolder, item: IdiomRelayRecordData) = holder.binding.run {
        // item.count is turned into text by string concatenation, so a count of 3 shows as the
        // decoded prefix, then 3, then the decoded suffix.
        count.text = StringDecoder.decode("") + item.count + StringDecoder.decode("")
        date.text = item.date
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemIdiomRelayRecordBinding.bind(view)
    }
}
