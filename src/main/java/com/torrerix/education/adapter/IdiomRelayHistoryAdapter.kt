/*
 * Shows each history string as a single line of text. The custom holder binds the row layout once,
 * when it is created, so convert only has to set the text.
 */
package com.torrerix.education.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.databinding.EducationItemIdiomRelayHistoryBinding

class IdiomRelayHistoryAdapter :
    BaseQuickAdapter<String, IdiomRelayHistoryAdapter.ViewHolder>(R.layout.education_item_idiom_relay_history) {

    override fun convert(holder: ViewHolder, item: String) {
        holder.binding.text.text = item
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemIdiomRelayHistoryBinding.bind(view)
    }
}
