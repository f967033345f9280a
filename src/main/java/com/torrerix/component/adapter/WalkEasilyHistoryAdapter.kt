/*
 * Binds calendar day cells, each with a day number, a circle background and a small dot marker.
 * Text and circle colors come from decoded strings that depend on whether the day is grey. The
 * cell at selectedIndex takes da.themeColor instead. The dot is shown only when countsByDate holds
 * a nonzero count for the day's date key. setCountsByDate and setSelectedIndex replace that state
 * and redraw all cells, and convert reads both again on each bind.
 */
package com.torrerix.component.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.data.CalenderData
import com.torrerix.component.databinding.WalkHistoryItemBinding
import com.torrerix.component.viewmodel.WalkEasilyDrinkViewModel
import unnamed.StringTable

class WalkEasilyHistoryAdapter (val da: BaseJsonViewData) :
    BaseQuickAdapter<CalenderData.Date, WalkEasilyHistoryAdapter.ViewHolder>(R.layout.walk_history_item){

    private val viewModel = WalkEasilyDrinkViewModel()
    /**
     * -1 matches no layout position, so no cell is highlighted until setSelectedIndex is called.
     */
    private var selectedIndex: Int = -1
    /**
     * Keyed by CalenderData.Date.date. A missing key and a zero count both hide the dot.
     */
    private var countsByDate = mutableMapOf<Long, Int>()

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: WalkHistoryItemBinding = WalkHistoryItemBinding.bind(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCountsByDate(map:MutableMap<Long,Int>){
        // The caller's map is stored by reference, so changes the caller makes later show up at
        // the next redraw.
        this.countsByDate = map
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedIndex(position: Int) {
        this.selectedIndex = position
        notifyDataSetChanged()
    }
    override fun convert(holder: ViewHolder, item: CalenderData.Date) {
        val theme = da.themeColor
        holder.binding.historyDate.text = item.day.toString()
        // Base colors are set here and may be overwritten by the selection block below, so a
        // selected cell's colors win. The dot starts hidden.
        when (item.isGrey) {
            true -> {
                holder.binding.historyDate.setTextColor(Color.parseColor(StringTable.decode("")))
                holder.binding.historyPoi.visibility = View.INVISIBLE
                holder.binding.historyCircle.setBackgroundColor(Color.parseColor(StringTable.decode("")))
            }

            false -> {
                holder.binding.historyDate.setTextColor(Color.parseColor(StringTable.decode("")))
                holder.binding.historyPoi.visibility = View.INVISIBLE
                holder.binding.historyCircle.setBackgroundColor(Color.parseColor(StringTable.decode("")))
            }
        }
        // Compares the holder's layoutPosition with selectedIndex. For example, selectedIndex 5
        // highlights only the sixth cell. The dot is tinted with the theme color, but whether it
        // shows is left to the count check below.
        if (holder.layoutPosition == selectedIndex) {
            holder.binding.historyCircle.setBackgroundColor(Color.parseColor(theme))
            holder.binding.historyDate.setTextColor(Color.parseColor(StringTable.decode("")))
            holder.binding.historyPoi.setBackgroundColor(Color.parseColor(theme))
        } else {
            when (item.isGrey) {
                true -> {
                    holder.binding.historyDate.setTextColor(Color.parseColor(StringTable.decode("")))
                    holder.binding.historyPoi.visibility = View.INVISIBLE
                    holder.binding.historyCircle.setBackgroundColor(Color.parseColor(StringTable.decode("")))
                }

                false -> {
                    holder.binding.historyDate.setTextColor(Color.parseColor(StringTable.decode("")))
                    holder.binding.historyPoi.visibility = View.INVISIBLE
                    holder.binding.historyCircle.setBackgroundColor(Color.parseColor(StringTable.decode("")))
                }
            }
        }
        // This check runs last, so it alone decides whether the dot is visible. For example, a
        // count of 3 shows a theme-colored dot, while a count of 0 or no entry hides it.
        if (countsByDate.containsKey(item.date)) {
            when (countsByDate[item.date] == 0) {
                true -> {
                    holder.binding.historyPoi.visibility = View.INVISIBLE
                }

                false -> {
                    holder.binding.historyPoi.setBackgroundColor(Color.parseColor(theme))
                    holder.binding.historyPoi.visibility = View.VISIBLE
                }
            }
        } else {
            holder.binding.historyPoi.visibility = View.INVISIBLE
        }
    }


}
