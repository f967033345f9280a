/*
 * Shows a list of image URLs as grid cells that all take their size and corner radius from one
 * GridBuildData. convert converts the dp width and height to pixels, resizes each ImageView, sets
 * its radius, and then loads the URL with ImageLoader.
 */
package com.torrerix.component.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.databinding.ComponentItemGridImgBinding
import unnamed.GridBuildData
import unnamed.ImageLoader

class GridImgAdapter(val buildData: GridBuildData): BaseQuickAdapter<String, GridImgAdapter.ViewHolder>(R.layout.component_item_grid_img) {

    class ViewHolder(view:View) : BaseViewHolder(view) {
        val binding = ComponentItemGridImgBinding.bind(view)
    }


    // dp 转换为像素
    private fun Int.dpToPx(context: Context): Int {
        return (this * context.resources.displayMetrics.density).toInt()
    }
    override fun convert(holder: ViewHolder, item : String) {
        holder.binding.iv.run {
            layoutParams = ViewGroup.LayoutParams(buildData.width.dpToPx(this@GridImgAdapter.context), buildData.height.dpToPx(this@GridImgAdapter.context))
            radius = buildData.radius
        }
        
        ImageLoader.with(context)
            .load(item)
            .into(holder.binding.iv)
    }
}
