/*
 * Lists each hobby as a row with its name, a cancel image and a check box. The check box shows
 * whether the hobby's map records status 1 under today's key. That key is computed once in init
 * with CalendarUtil.dayStart, so every bind compares against the day on which the adapter was
 * built. Taps on the container, box and cancel views are reported through the adapter's child
 * click listener.
 */
package com.torrerix.education.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.util.CalendarUtil
import com.torrerix.education.R
import com.torrerix.education.data.HobbyCheckData
import com.torrerix.education.databinding.EducationItemHobbyRecord1Binding
import unnamed.ImageLoader
import unnamed.StringDecoder

class HobbyRecordAdapter1 :
    BaseQuickAdapter<HobbyCheckData, HobbyRecordAdapter1.ViewHolder>(R.layout.education_item_hobby_record1) {
        /**
         * This is the lookup key into each HobbyCheckData.map. It is fixed at construction and
         * never updated afterwards.
         */
        private var currentDate : Long

    init {
        addChildClickViewIds(
            R.id.container,
            R.id.box,
            R.id.cancel
        )
        // The key is derived from System.currentTimeMillis passed through CalendarUtil.dayStart,
        // so map keys must be produced the same way to match.
        currentDate = CalendarUtil.dayStart(System.currentTimeMillis())
    }


    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemHobbyRecord1Binding.bind(view)
    }


    override fun convert(holder: ViewHolder, item: HobbyCheckData) {
        holder.binding.apply {
            ImageLoader.with(context)
                .load(StringDecoder.decode(""))
                .into(cancelImage)
            containerView.text = item.name
            // isChecked is assigned on every path because recycled holders keep the previous row's
            // check state. Only a stored status of 1 checks the box, and a missing key or any
            // other value leaves it unchecked.
            if (item.map.containsKey(currentDate)) {
                val status = item.map[currentDate]
                if (status == 1){
                    checkBox.isChecked = true
                }else{
                    checkBox.isChecked = false
                }
            } else {
                checkBox.isChecked = false
            }
        }
    }

}
