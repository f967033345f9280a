/*
 * Binds consult list rows: a title, a line joining classify and time, and an image loaded with
 * ImageLoader when the item has one. Each branch sets its view explicitly, so a recycled row never
 * shows text or an image from the previous item.
 */
package com.torrerix.education.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.ConsultData
import com.torrerix.education.databinding.EducationItemConsultBinding
import unnamed.ImageLoader

class ConsultAdapter : BaseQuickAdapter<ConsultData, ConsultAdapter.ConsultViewHolder>(
    R.layout.education_item_consult
) {


    class ConsultViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemConsultBinding.bind(view)
    }

    override fun convert(holder: ConsultViewHolder, item: ConsultData) {
        holder.binding.apply {
            titleView.text = item.title

            // Classify shows only with a time; e.g. classify "A" and time "B" give "A B", while a
            // null or blank time empties the line even when classify is set.
            if (!item.time.isNullOrBlank()){
                statementView.text = "${item.classify} ${item.time}"
            }else{
                statementView.text = ""
            }

            // The image is loaded with the application context, not the row's context; the view is
            // hidden when img is null or blank, so the row takes no space for it.
            if (!item.img.isNullOrBlank()){
                ImageLoader
                    .with(context.applicationContext)
                    .load(item.img)
                    .into(iconView)
                iconView.visibility = View.VISIBLE
            }else{
                iconView.visibility = View.GONE
            }
        }
    }
}
