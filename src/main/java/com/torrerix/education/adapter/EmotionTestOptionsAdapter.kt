/*
 * Lists exam options with a letter label taken from the row position. An option whose state is 1
 * gets the theme color as its background, and every other option gets a fixed decoded color.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.education.R
import com.torrerix.education.data.OptionData
import com.torrerix.education.databinding.EducationItemExamOptionBinding
import unnamed.StringDecoder

class EmotionTestOptionsAdapter(val viewData:BaseJsonViewData) : BaseQuickAdapter<OptionData, EmotionTestOptionsAdapter.ViewHolder>(R.layout.education_item_exam_option) {
    class ViewHolder(v: View) : BaseViewHolder(v) {
        val binding = EducationItemExamOptionBinding.bind(v)
    }

    override fun convert(holder: ViewHolder, item: OptionData) {
        holder.binding.apply {
            // 0x41 is the code for 'A', so position 0 is labelled "A" and position 2 is labelled
            // "C". A decoded string sits between the letter and the option text.
            optionText.text = (holder.layoutPosition + 0X41).toChar() + StringDecoder.decode("") + item.option
            // Both branches set the background, so a recycled row never keeps the previous
            // option's color.
            if (item.state == 1) {
                container.setBackgroundColor(Color.parseColor(viewData.themeColor))
            } else {
                container.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            }
        }
    }
}
