/*
 * Shows a list of option rows as colored text cells and reports each tap back with the row index
 * and the option text. setItems swaps in a new list and redraws every row. Binding paints a row
 * with the item color from viewData, or with a separate highlight color when that option is
 * flagged selected. The click listener is attached once per holder and looks up the row when the
 * tap happens.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torrerix.education.R
import com.torrerix.education.data.TopGeniusIQViewData
import com.torrerix.education.view.TopGeniusIQView

import unnamed.StringDecoder

class TopGeniusAdapter(
    private var items: List<TopGeniusIQView.OptionItem>,
    private var viewData: TopGeniusIQViewData,
    private val onItemClicked: (Int, String) -> Unit
) : RecyclerView.Adapter<TopGeniusAdapter.ViewHolder>() {

    /**
     * No diff of old and new items is computed, so every visible row is rebound.
     */
    fun setItems(newItems: List<TopGeniusIQView.OptionItem>) {
        this.items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.setBackgroundColor(Color.parseColor(viewData.itemColor))
        holder.textView.text = items[holder.adapterPosition].option

        // The selected flag picks between the highlight color and viewData.itemColor. Both strings
        // go through Color.parseColor, which throws IllegalArgumentException if a string is not in
        // a format it accepts.
        if (items[holder.adapterPosition].selected) {
            holder.textView.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        } else {
            holder.textView.setBackgroundColor(Color.parseColor(viewData.itemColor))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.education_top_genius_item, parent, false)
        return ViewHolder(view).apply {
            // The listener is set once when the holder is created, not on each bind. It reads
            // layoutPosition at tap time instead of a captured index, and it skips the callback
            // when the row has no position (NO_POSITION) during a layout change.
            itemView.setOnClickListener {
                val currentPosition = layoutPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onItemClicked(currentPosition, items[currentPosition].option)
                }
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes inflation fail at once with a NullPointerException if the layout lacks this
         * id.
         */
        val textView: TextView = itemView.findViewById(R.id.top_genius_item)!!
    }
}
