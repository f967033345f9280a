/*
 * Renders each TableInfo as a card with a table label taken from its list position and the summed
 * people count. One inflated education_item_people_info row per person is appended into
 * llPeopleContainer. The card is tinted with viewData.themeColor, and only the edit button is
 * registered for child clicks.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.education.R
import com.torrerix.education.data.TableInfo
import com.torrerix.education.databinding.EducationItemTableTableBinding
import unnamed.StringDecoder

class GuestsSeatedTableAdapter(val viewData: BaseJsonViewData) :
    BaseQuickAdapter<TableInfo, GuestsSeatedTableAdapter.ViewHolder>(R.layout.education_item_table_table) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemTableTableBinding.bind(view)
    }

    init {
        addChildClickViewIds(R.id.edit)
    }

    override fun convert(holder: ViewHolder, item: TableInfo) {
        // Table labels are 1-based from the row position, so the first row is numbered 1.
        holder.binding.tableNumber.text = "${holder.layoutPosition + 1}${StringDecoder.decode("")}"
        var size = 0
        item.peopleList.forEach {
            size += it.number
        }
        holder.binding.size.text = "${StringDecoder.decode("")}${size}${StringDecoder.decode("")}"
        // Recycled holders still hold the previous table's rows, so they are cleared before
        // re-inflating; otherwise people would accumulate across binds.
        holder.binding.llPeopleContainer.removeAllViews()
        holder.binding.container.setBackgroundColor(Color.parseColor(viewData.themeColor))
        for (people in item.peopleList) {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.education_item_people_info, holder.binding.llPeopleContainer, false)

            // The !! fails fast if the people_info layout lacks one of these ids.
            itemView.findViewById<TextView>(R.id.tvName)!!.text = people.name
            itemView.findViewById<TextView>(R.id.tvRelation)!!.text = people.relation
            itemView.findViewById<TextView>(R.id.tvGender)!!.text = people.gender
            itemView.findViewById<TextView>(R.id.tvNumber)!!.text = people.number.toString()

            holder.binding.llPeopleContainer.addView(itemView)
        }
    }
}
