/*
 * Shows option items as image-and-text cells where each cell's picture follows the item's state,
 * and a tap on an unpicked item reports its text and marks it picked. The shared data object
 * supplies both image URLs and the text colour for every cell. Clicks change the state field on
 * the items in place, so the list passed in is also where picked status is kept.
 */
package com.torrerix.education.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torrerix.education.R
import com.torrerix.education.data.InkPieceIdiomViewData
import com.torrerix.education.view.InkPieceIdiomView

import unnamed.ImageLoader

class InkPieceIdiomAdapter(
    val context: Context,
    val items: List<InkPieceIdiomView.OptionItem>,
    val data: InkPieceIdiomViewData?,
    val clickListener: (String) -> Unit,
) : RecyclerView.Adapter<InkPieceIdiomAdapter.ViewHolder>() {

    interface BindListener {
        fun onBind(holder: ViewHolder, position: Int)
    }

    /**
     * Rebinds every cell, so state changes made to items from outside the click handler only show
     * once this is called.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // State 0 shows the normal image, any other state the picked image
        if (items[position].state == 0) {
            ImageLoader.with(context)
                .load(data?.itemImgUrl)
                .into(holder.container)
        } else {
            ImageLoader.with(context)
                .load(data?.itemPickedImgUrl)
                .into(holder.container)
        }

        holder.textView.text = items[position].text
        holder.textView.setTextColor(Color.parseColor(data?.themeColor))

        // The position is the one captured when this cell was bound; the tap handler uses it to
        // find the item.
        holder.itemView.setOnClickListener {
            // An item that is already picked ignores further clicks
            if (items[position].state == 1) {
                return@setOnClickListener
            }

            // Reports the text before marking it picked. notifyItemChanged then rebinds only this
            // cell, which swaps in the picked image, and later taps on it return early. For
            // example, tapping item 2 while it is in state 0 sends its text once and leaves it in
            // state 1.
            clickListener(items[position].text)
            items[position].state = 1
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.education_ink_piece_item, parent, false)
    )

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: ImageView = view.findViewById(R.id.ink_piece_item_container)!!
        val textView: TextView = view.findViewById(R.id.ink_piece_item_text)!!
    }
}
