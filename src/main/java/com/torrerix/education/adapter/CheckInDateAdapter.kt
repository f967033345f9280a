/*
 * Draws a month grid of check-in days. Each cell shows its day number and, when checkInMap has an
 * entry for that day's timestamp, the entry's name. setCheckInMap replaces the map and rebinds all
 * cells, while the days themselves come from the adapter's data list. Cells are styled in three
 * cases: grey days hide the name and image, entries with state 1 use theme colours and show the
 * image, and everything else uses fixed colours.
 */
package com.torrerix.education.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.data.CalenderData
import com.torrerix.education.R
import com.torrerix.education.data.CheckInDate
import com.torrerix.education.data.CheckInDiaryViewData
import com.torrerix.education.databinding.EducationItemCheckinDateBinding
import unnamed.ImageLoader
import unnamed.StringDecoder

class CheckInDateAdapter(val viewData: CheckInDiaryViewData) :
    BaseQuickAdapter<CalenderData.Date, CheckInDateAdapter.ViewHolder>(
        R.layout.education_item_checkin_date
    ) {

    /**
     * Lookups use exact key equality, so a key that differs from item.date by even one millisecond
     * is not found.
     */
    private var checkInMap: Map<Long, CheckInDate> = mutableMapOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setCheckInMap(map: Map<Long, CheckInDate>){
        this.checkInMap = map
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, item: CalenderData.Date) {
        val themeColor = Color.parseColor(viewData.themeColor)
        val binding = holder.binding
        // The image is loaded into every cell; the branches below decide whether it shows.
        ImageLoader
            .with(context)
            .load(StringDecoder.decode(""))
            .into(binding.imageView)
        binding.date.text = item.day.toString()
        checkInMap.let {
            if(it.containsKey(item.date))
                // Otherwise the text is cleared, so a recycled cell never keeps the previous day's
                // name.
                binding.editText.text = it[item.date]!!.name
            else
                binding.editText.text = ""
        }
        // INVISIBLE, not GONE, keeps grey cells the same size as the others.
        if(item.isGrey){
            binding.date.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.date.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            binding.editText.visibility = View.INVISIBLE
            binding.imageView.visibility = View.INVISIBLE
        }
        else{
            binding.editText.visibility = View.VISIBLE
            if(checkInMap.containsKey(item.date)){
                // Only state 1 counts as checked in. Any other state is styled the same as a day
                // with no entry.
                if(checkInMap[item.date]!!.state == 1){
                    binding.imageView.visibility = View.VISIBLE
                    binding.date.setTextColor(themeColor)
                    binding.date.setBackgroundColor(Color.parseColor(viewData.docColor))
                    binding.editText.setTextColor(themeColor)
                }
                else{
                    binding.imageView.visibility = View.INVISIBLE
                    binding.date.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    binding.date.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                    binding.editText.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
            }
            else{
                binding.imageView.visibility = View.INVISIBLE
                binding.date.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.date.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                binding.editText.setTextColor(Color.parseColor(StringDecoder.decode("")))
            }
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: EducationItemCheckinDateBinding = EducationItemCheckinDateBinding.bind(view)
    }

}
