/*
 * Shows each answer result as a numbered circle, drawn green for the value 1 and red for any other
 * value.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.databinding.EducationItemXiangZhiIdiomCheckBinding

/**
 * 闯关结果里的答题情况：每题一个序号，1 为答对，0 为答错
 */
class XiangZhiIdiomCheckAdapter :
    BaseQuickAdapter<Int, XiangZhiIdiomCheckAdapter.ViewHolder>(
        R.layout.education_item_xiang_zhi_idiom_check,
        null
    ) {

    /**
     * The number is the layout position plus one, so the first item shows 1.
     */
    override fun convert(holder: ViewHolder, item: Int) {
        holder.binding.let {
            it.number.text = (holder.layoutPosition + 1).toString()
            // 答错的题用红圈标出
            it.stroke.setStrokeColor(if (item == 1) Color.GREEN else Color.RED)
        }
    }

    /**
     * The item view is bound once per holder and reused on every convert call.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemXiangZhiIdiomCheckBinding.bind(view)
    }
}
