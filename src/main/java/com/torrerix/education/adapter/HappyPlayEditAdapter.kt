/*
 * Renders each HappyPlayScoreView.teamData as an editable list row that shows the team's name,
 * score, big count and colour swatch. The adapter does not change any values itself. It registers
 * seven child views so that taps on them reach the adapter's child click listener along with the
 * row position.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.databinding.EducationItemHappyPlayEditBinding
import com.torrerix.education.view.HappyPlayScoreView
import unnamed.ImageLoader
import unnamed.StringDecoder

class HappyPlayEditAdapter :
    BaseQuickAdapter<HappyPlayScoreView.teamData, HappyPlayEditAdapter.ViewHolder>(R.layout.education_item_happy_play_edit) {


    init {
        // BaseQuickAdapter only reports child clicks for ids registered here, so a new tappable
        // view in this layout must be added to this list.
        addChildClickViewIds(
            R.id.change,
            R.id.delete,
            R.id.score_min,
            R.id.score_plus,
            R.id.big_min,
            R.id.big_plus,
            R.id.color
        )
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemHappyPlayEditBinding.bind(view)
    }

    override fun convert(holder: ViewHolder, item: HappyPlayScoreView.teamData) {
        holder.binding.apply {
            nameText.text = item.name
            scoreText.text = item.score.toString()
            bigText.text = item.big.toString()
            // Color.parseColor throws IllegalArgumentException on a malformed colour string, so
            // item.color must already be a valid colour.
            colorButton.setBackgroundColor(Color.parseColor(item.color))
            // Both icons are reloaded on every bind, so a recycled row never keeps another item's
            // image.
            ImageLoader.with(context).load(StringDecoder.decode("")).into(changeImage)
            ImageLoader.with(context).load(StringDecoder.decode("")).into(deleteImage)
        }
    }
}
