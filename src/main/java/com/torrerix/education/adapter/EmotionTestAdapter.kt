/*
 * Draws calendar day cells with their day numbers. A cell that is not grey and whose date is a key
 * in dateImageIndex shows one of three images, chosen by that key's index. Grey cells never show
 * an image. Assigning a new map to dateImageIndex redraws every cell.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.data.CalenderData
import com.torrerix.education.R
import com.torrerix.education.databinding.EducationItemEmotionTestDateBinding
import unnamed.ImageLoader
import unnamed.StringDecoder

class EmotionTestAdapter : BaseQuickAdapter<CalenderData.Date, EmotionTestAdapter.ViewHolder>(R.layout.education_item_emotion_test_date) {
    /**
     * Values are indexes into imageUrls, so they must be 0, 1 or 2. The setter runs only when the
     * map is replaced, so changing the current map in place does not refresh the cells.
     */
    var dateImageIndex: Map<Long, Int> = mutableMapOf()
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    private val imageUrls: List<String> = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    class ViewHolder(v: View) : BaseViewHolder(v) {
        val binding = EducationItemEmotionTestDateBinding.bind(v)
    }

    override fun convert(holder: ViewHolder, item: CalenderData.Date) {
        holder.binding.apply {
            container.text = item.day.toString()
            if (!item.isGrey) {
                // Because of the containsKey check, the lookup below returns a value, so the !!
                // does not throw.
                if (dateImageIndex.containsKey(item.date)) {
                    ImageLoader.with(context)
                        .load(imageUrls[dateImageIndex[item.date]!!])
                        .into(dateImage)
                    dateImage.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the image's space in the layout, so cells with and without
                    // an image stay the same size.
                    dateImage.visibility = View.INVISIBLE
                }
                // Both branches set visibility and text color, because a recycled holder would
                // otherwise keep the previous cell's state.
                container.setTextColor(Color.parseColor(StringDecoder.decode("")))
            } else {
                dateImage.visibility = View.INVISIBLE
                container.setTextColor(Color.parseColor(StringDecoder.decode("")))
            }
        }
    }
}
