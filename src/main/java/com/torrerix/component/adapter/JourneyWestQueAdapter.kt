/*
 * Lists JourneyWestQueView.Option answers as text rows and reports each tap through onItemClicked
 * with the row position and the option text. Row colour follows the option's state: unselected
 * rows are transparent, and selected rows take one of two colours depending on isCorrect.
 * updateItems swaps in a whole new list.
 */
package com.torrerix.component.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.R
import com.torrerix.component.view.JourneyWestQueView
import unnamed.Strings

class JourneyWestQueAdapter(
    private var items:  List<JourneyWestQueView.Option>,
    private val onItemClicked: (Int, String) -> Unit
) : RecyclerView.Adapter<JourneyWestQueAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.requireViewById(R.id.west_item_text)
    }

    /**
     * Replaces the list reference and rebinds every row, because notifyDataSetChanged carries no
     * per-item change information.
     */
    fun updateItems(newItems: List<JourneyWestQueView.Option>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.option

        if (!item.isSelected) {
            holder.text.setBackgroundColor(Color.TRANSPARENT)
        } else if (item.isCorrect == true) {
            holder.text.setBackgroundColor(Color.parseColor(Strings.decode("")))
        } else {
            holder.text.setBackgroundColor(Color.parseColor(Strings.decode("")))
        }

        // The position is captured at bind time, so the callback reports the index this row had
        // when it was last bound.
        holder.itemView.setOnClickListener {
            onItemClicked(position,item.option)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context) .inflate(R.layout.journey_west_que_item, parent, false)
        return ViewHolder(view)
    }
}
