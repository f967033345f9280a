/*
 * Binds each HappyPlayScoreView.countData to a record row that shows its name and date. Three
 * decorative images are loaded through ImageLoader on every bind. Only the third image is
 * registered as tappable, so the adapter's child click listener receives only taps on that view,
 * along with the row position.
 */
package com.torrerix.education.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.databinding.EducationItemHappyPlayRecordsBinding
import com.torrerix.education.view.HappyPlayScoreView
import unnamed.ImageLoader
import unnamed.StringDecoder

class HappyPlayRecordsAdapter :
    BaseQuickAdapter<HappyPlayScoreView.countData, HappyPlayRecordsAdapter.ViewHolder>(R.layout.education_item_happy_play_records) {

    init {
        // This is the only registered child id, so the other two images produce no child click
        // events.
        addChildClickViewIds(
            R.id.happy_play_img3
        )
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemHappyPlayRecordsBinding.bind(view)
    }



    override fun convert(holder: ViewHolder, item: HappyPlayScoreView.countData) {
        holder.binding.apply {
            ImageLoader.with(context)
                .load(StringDecoder.decode(""))
                .into(firstImage)
            ImageLoader.with(context)
                .load(StringDecoder.decode(""))
                .into(secondImage)
            ImageLoader.with(context)
                .load(StringDecoder.decode(""))
                .into(thirdImage)
            // containerView holds the record's name text, not a layout container.
            containerView.text = item.name
            timeText.text = item.date
        }
    }
}
