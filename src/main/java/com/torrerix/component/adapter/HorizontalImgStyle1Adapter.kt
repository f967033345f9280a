/*
 * Binds HorizontalImgStyle1Data items into a BaseQuickAdapter list with one image per item layout.
 * convert only loads item.url into the row's ImageView through ImageLoader, using the application
 * context. No click or sizing logic is applied here.
 */
package com.torrerix.component.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.HorizontalImgStyle1Data
import com.torrerix.component.databinding.ComponentItemHorizontalStyle1ImgBinding
import unnamed.ImageLoader

class HorizontalImgStyle1Adapter :BaseQuickAdapter<HorizontalImgStyle1Data, HorizontalImgStyle1Adapter.HorizontalImgViewHolder>(R.layout.component_item_horizontal_style1_img) {

    class HorizontalImgViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ComponentItemHorizontalStyle1ImgBinding.bind(view)
    }

    override fun convert(holder: HorizontalImgViewHolder, item: HorizontalImgStyle1Data) {
        ImageLoader.with(context.applicationContext)
            .load(item.url)
            .into(holder.binding.iv)
    }
}
