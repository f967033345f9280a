/*
 * Shows photos from string sources. Position 0 always shows one fixed decoded image. Later
 * positions show their own photo plus a cancel icon.
 */
package com.torrerix.education.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.databinding.EducationItemPhotoBannerBinding
import unnamed.StringDecoder

class PhotoBannerAdapter : BaseQuickAdapter<String, PhotoBannerAdapter.ViewHolder>(R.layout.education_item_photo_banner) {

    /**
     * Registering both views lets the child click listener report taps on them with the row
     * position.
     */
    init {
        addChildClickViewIds(R.id.cancel)
        addChildClickViewIds(R.id.img)
    }

    class ViewHolder(view: View): BaseViewHolder(view) {
        val binding = EducationItemPhotoBannerBinding.bind(view)
    }

    override fun convert(holder: ViewHolder, item: String) {
        val binding = holder.binding
        // Position 0 never reads its item, so the list needs a leading entry for it.
        if (holder.layoutPosition == 0){
            Glide.with(context).load(StringDecoder.decode("")).into(binding.photoImage)
        }else{
            Glide.with(context).load(item).into(binding.photoImage)
            Glide.with(context).load(StringDecoder.decode("")).into(binding.cancelIcon)
        }
    }

}
