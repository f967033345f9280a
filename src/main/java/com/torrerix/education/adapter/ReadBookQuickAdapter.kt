/*
 * Binds ReadBookItemData rows into read-only cells that show the name, the content and a cover
 * that Glide loads from item.img. onViewRecycled clears the cover when a holder is recycled, so a
 * reused cell does not show the previous item's image.
 */
package com.torrerix.education.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.ReadBookItemData
import com.torrerix.education.databinding.EducationBoCaiBookReaderItemBinding

class ReadBookQuickAdapter : BaseQuickAdapter<ReadBookItemData, ReadBookQuickAdapter.ViewHolder> {
    class ViewHolder(view: View): BaseViewHolder(view) {
        private val binding = EducationBoCaiBookReaderItemBinding.bind(view)
        fun itemBinding(): EducationBoCaiBookReaderItemBinding {
            return binding
        }
    }

    constructor(): super(R.layout.education_bo_cai_book_reader_item)

    override fun convert(holder: ViewHolder, item: ReadBookItemData) {
        holder.itemBinding().apply {
            itemWrongTitle.text = item.name
            itemWrongDate.text = item.content
            Glide.with(context).load(item.img).into(itemWrongIv)
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.itemBinding().apply {
            // Resource id 0 leaves the ImageView with no drawable rather than loading any image.
            itemWrongIv.setImageResource(0)
        }
    }
}
