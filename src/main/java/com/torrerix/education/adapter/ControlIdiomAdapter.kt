/*
 * Binds each DailyIdiomData to one row of the idiom layout, copying five text fields from the item
 * and tinting the four label views with the theme color taken from the view data passed in at
 * construction.
 */
package com.torrerix.education.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.DailyIdiomData
import com.torrerix.education.data.DailyNewIdiomViewData
import com.torrerix.education.databinding.EducationItemControlIdiomBinding

class ControlIdiomAdapter constructor(val viewData: DailyNewIdiomViewData) : BaseQuickAdapter<DailyIdiomData, ControlIdiomAdapter.ViewHolder>(R.layout.education_item_control_idiom) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The binding is created once per holder, so each later bind reuses the same view
         * references.
         */
        val binding = EducationItemControlIdiomBinding.bind(view)
    }

    /**
     * themeColor is read again on every bind, so a new value only shows on rows bound after it
     * changes; parseColor throws IllegalArgumentException if the string is not a color format it
     * accepts.
     */
    override fun convert(holder: ViewHolder, item: DailyIdiomData) {
        holder.binding.apply {
            idiom.text = item.idiom
            pyText.text = item.spell
            jsText.text = item.explain
            dhText.text = item.situation
            wjText.text = item.mistakes

            py.setTextColor(android.graphics.Color.parseColor(viewData.themeColor))
            js.setTextColor(android.graphics.Color.parseColor(viewData.themeColor))
            dh.setTextColor(android.graphics.Color.parseColor(viewData.themeColor))
            wj.setTextColor(android.graphics.Color.parseColor(viewData.themeColor))
        }
    }
}
