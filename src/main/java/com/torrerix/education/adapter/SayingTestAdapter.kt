/*
 * Shows SayingItemData rows as a text label over a background image that depends on the item's
 * state. The three image sources are fixed per adapter instance and are decoded when the adapter
 * is constructed. convert picks one of them for each row, and ImageLoader loads it into the row's
 * itemBg view.
 */
package com.torrerix.education.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.SayingItemData
import com.torrerix.education.databinding.EducationItemSayingTestBinding
import unnamed.ImageLoader
import unnamed.StringDecoder

class SayingTestAdapter : BaseQuickAdapter<SayingItemData, SayingTestAdapter.SayingViewHolder>(R.layout.education_item_saying_test) {
    /**
     * These are decoded once per adapter rather than on every bind. convert only reads them.
     */
    private val iconUrlState1 = StringDecoder.decode("")
    private val iconUrlState0 = StringDecoder.decode("")
    private val defaultIconUrl = StringDecoder.decode("")
    override fun convert(holder: SayingViewHolder, item: SayingItemData) {
        val binding = holder.binding
        binding.itemTv.text = item.tv

        // The state selects the background. A state of 1 or 0 uses its own source, and any other
        // value falls to the default. For example, a state of 2 or -1 loads defaultIconUrl.
        when (item.state) {
            1 -> {
                // The application context is passed here rather than the adapter's own context, as
                // in each branch below.
                ImageLoader.with(context.applicationContext)
                    .load(iconUrlState1)
                    .into(binding.itemBg)
            }

            0 -> {
                ImageLoader.with(context.applicationContext)
                    .load(iconUrlState0)
                    .into(binding.itemBg)
            }

            else -> {
                ImageLoader.with(context.applicationContext)
                    .load(defaultIconUrl)
                    .into(binding.itemBg)
            }
        }
    }

    class SayingViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemSayingTestBinding.bind(view)
    }

}
