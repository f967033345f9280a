/*
 * Loads each string item into an image cell and gives the cell an outline: the theme color for the
 * selected position and light gray for the rest. setSelectedPosition stores the position and
 * rebinds every row, so only one cell keeps the theme outline.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.ZhiZhiViewData
import com.torrerix.education.databinding.EducationItemZhizhiImgBinding

import unnamed.ImageLoader

class ZhiZhiImgAdapter(val viewData: ZhiZhiViewData) :
    BaseQuickAdapter<String, ZhiZhiImgAdapter.ViewHolder>(R.layout.education_item_zhizhi_img, null) {
    override fun convert(holder: ViewHolder, model: String) {
        // The image load starts on every bind, so a recycled view is given the new row's image.
        ImageLoader.with(context).load(model).into(holder.binding.img)
        if (selectedPosition == holder.layoutPosition){
            holder.binding.container.setStrokeColor(Color.parseColor(viewData.themeColor))
        } else {
            holder.binding.container.setStrokeColor(Color.LTGRAY)
        }
    }

    /**
     * -1 matches no row, so every cell starts with the gray outline.
     */
    private var selectedPosition: Int = -1

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemZhizhiImgBinding.bind(view)
    }


}
