/*
 * Shows each DriverScoreData as a row with its score, its time formatted by CalendarDates, and an
 * image in deleteIcon loaded from one decoded address that every row shares.
 */
package com.torrerix.education.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.DriverScoreData
import com.torrerix.education.databinding.EducationItemDriverTrackBinding
import unnamed.CalendarDates
import unnamed.ImageLoader
import unnamed.StringDecoder

class DriverScoreAdapter : BaseQuickAdapter<DriverScoreData, DriverScoreAdapter.DriverViewHolder>(
    R.layout.education_item_driver_track
) {
    /**
     * The address is decoded once for each adapter instance, so every row loads the same image.
     */
    private val thumbnailUrl: String = StringDecoder.decode("")
    class DriverViewHolder(v: View) : BaseViewHolder(v) {
        val binding = EducationItemDriverTrackBinding.bind(v);
    }

    override fun convert(holder: DriverViewHolder, item: DriverScoreData) {
        holder.binding.apply {
            score.text = item.score.toString() + ""
            date.text = CalendarDates.format(item.time)
            // The load runs on the application context rather than the row view's context, and it
            // runs again each time a row is bound.
            ImageLoader.with(context.applicationContext)
                .load(thumbnailUrl)
                .into(deleteIcon)

        }

    }
}
