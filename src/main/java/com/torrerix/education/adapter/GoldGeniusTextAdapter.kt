/*
 * Binds each GoldGeniusTextData row to the education_item_gold_genius_text layout, showing the
 * item's name and an image whose source depends on whether the item is learned.
 */
package com.torrerix.education.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.GoldGeniusTextData
import com.torrerix.education.databinding.EducationItemGoldGeniusTextBinding
import unnamed.ImageLoader
import unnamed.StringDecoder

class GoldGeniusTextAdapter : BaseQuickAdapter<GoldGeniusTextData, GoldGeniusTextAdapter.ViewHolder>(
    R.layout.education_item_gold_genius_text, null
) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemGoldGeniusTextBinding.bind(view)
    }

    override fun convert(holder: ViewHolder, item: GoldGeniusTextData) {
        holder.binding.text.text = item.name
        // The learned flag picks which decoded string is passed to ImageLoader as the image source
        // for this row.
        if (item.isLearned) {
            ImageLoader.with(context).load(StringDecoder.decode("")).into(holder.binding.image)
        } else {
            ImageLoader.with(context).load(StringDecoder.decode("")).into(holder.binding.image)
        }
    }
}
