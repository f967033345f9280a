/*
 * Feeds a carousel of BannerTurnViewData pages: BannerAdapter gets each page view from
 * onCreateHolder, which inflates the banner layout, and then fills it in onBindView. Each page
 * loads a top image and a middle image through ImageLoader with the application context. Only the
 * middle image reacts to taps: it routes the item's jumpUrl through JumpRouter with the adapter's
 * context, and does nothing when that URL is null or empty.
 */
package com.torrerix.component.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.R
import com.torrerix.component.data.BannerTurnViewData
import com.torrerix.component.databinding.ComponentFragmentBannerTurnBinding
import com.youth.banner.adapter.BannerAdapter
import unnamed.ImageLoader
import unnamed.JumpRouter
import unnamed.StringUtils

class BannerTurnAdapter(viewList:List<BannerTurnViewData>,private val context:Context):BannerAdapter<BannerTurnViewData,BannerTurnAdapter.BannerViewHolder>(viewList){
    class BannerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val binding = ComponentFragmentBannerTurnBinding.bind(itemView)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.component_fragment_banner_turn,parent,false)
        return BannerViewHolder(view)
    }

    /**
     * Runs each time a page is shown. setOnClickListener replaces the earlier listener, so a
     * recycled holder jumps to the URL of the data it was last bound to.
     */
    override fun onBindView(holder: BannerViewHolder, data: BannerTurnViewData, position: Int, size: Int) {
        ImageLoader.with(context.applicationContext)
            .load(data.topImgUrl)
            .into(holder.binding.topImage)

        ImageLoader.with(context.applicationContext)
            .load(data.middleUrl)
            .into(holder.binding.middleImage)

        holder.binding.middleImage.setOnClickListener {
            if (data.jumpUrl != null && !StringUtils.isEmpty(data.jumpUrl)){
                JumpRouter.jump(context, data.jumpUrl)
            }
        }
    }
}
