/*
 * Shows one image per entry in list. The entry at index flag gets its own image, and every other
 * entry gets an image picked by its value, 0 or 1. Tapping the item at flag writes 1 into list
 * there, moves flag on by one, redraws both affected items and passes list and the new flag to
 * click. setSelectedPosition and updateItems swap flag or list from outside and redraw every item.
 */
package com.torrerix.component.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.R
import unnamed.ImageLoader
import unnamed.StringTable

class WalkEasilyDrinkAdapter(
    val context: Context,
    private var flag: Int,
    var list: MutableList<Int>,
    val click: (MutableList<Int>, Int) -> Unit
) :
    RecyclerView.Adapter<WalkEasilyDrinkAdapter.ViewHolder>() {


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The flag check runs first, so the entry at flag shows the flag image whatever its list
        // value. A value other than 0 or 1 loads no image.
        if (position == flag) {
            ImageLoader.with(context)
                .load(StringTable.decode("")).into(holder.image)
        } else {
            if (list[position] == 0) {
                ImageLoader.with(context)
                    .load(StringTable.decode("")).into(holder.image)
            } else if (list[position] == 1) {
                ImageLoader.with(context)
                    .load(StringTable.decode("")).into(holder.image)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.walk_easily_drink_item, parent, false)
        val viewHolder = ViewHolder(itemView)
        itemView.setOnClickListener {
            // only the item at the current position can be marked
            if (viewHolder.adapterPosition == flag) {
                flag += 1
                list[viewHolder.adapterPosition] = 1
                notifyItemChanged(viewHolder.adapterPosition)
                notifyItemChanged(flag)
                click(list,flag)
            }
        }
        return viewHolder
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(number:Int){
        this.flag = number
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(dataList: MutableList<Int>) {
        this.list = dataList
        notifyDataSetChanged()
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.requireViewById(R.id.walk_easily_item_img)
    }
}
