/*
 * Binds Event rows to the education_item_guests_seated_event layout. Each row shows the name,
 * theme, date, invited count and the number of people whose state is set, over a background color
 * cycled from a fixed five-entry palette.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.Event
import com.torrerix.education.databinding.EducationItemGuestsSeatedEventBinding
import unnamed.ImageLoader
import unnamed.StringDecoder

class GuestsSeatedEventAdapter :
    BaseQuickAdapter<Event, GuestsSeatedEventAdapter.ViewHolder>(R.layout.education_item_guests_seated_event) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemGuestsSeatedEventBinding.bind(view)
    }

    private val colors = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    override fun convert(holder: ViewHolder, item: Event) {
        val binding = holder.binding
        ImageLoader.with(context).load(StringDecoder.decode("")).into(binding.delete)
        binding.container.text = item.name
        binding.theme.text = item.theme
        binding.date.text = item.date
        binding.size.text = "/${item.invited}"
        // Sums number only for entries with state true; for example, entries 2 (true), 3 (false)
        // and 1 (true) give 3.
        var realySize = 0
        item.peopleList.forEach {
            if (it.state) {
                realySize+=it.number
            }
        }
        binding.fact.text = realySize.toString()
        // layoutPosition % 5 keeps the index inside the five colors, so positions 0 and 5 share a
        // background.
        binding.container.setBackgroundColor(Color.parseColor(colors[holder.layoutPosition % 5]))
    }
}
