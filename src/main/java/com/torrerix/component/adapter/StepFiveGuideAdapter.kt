/*
 * Lists StepFiveGuideAdapterData entries as title and content rows. The detail text of every row
 * is tinted with the theme colour of the optional StepFiveGuideViewData. Tapping a row passes the
 * row's current title text to callback.
 */
package com.torrerix.component.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.R
import com.torrerix.component.data.StepFiveGuideAdapterData
import com.torrerix.component.data.StepFiveGuideViewData

class StepFiveGuideAdapter(val list:List<StepFiveGuideAdapterData>,val data: StepFiveGuideViewData?, val callback:(String)->Unit):
    RecyclerView.Adapter<StepFiveGuideAdapter.ViewHolder>(){
    inner class ViewHolder(view: View):RecyclerView.ViewHolder(view){
        /**
         * The lookups are asserted non-null, so the item layout must contain all three ids or
         * creating the holder throws.
         */
        val title: TextView = view.findViewById(R.id.step_five_guide_adapter_title)!!
        val content: TextView = view.findViewById(R.id.step_five_guide_adapter_content)!!
        val detail: TextView = view.findViewById(R.id.step_five_guide_adapter_detail)!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This local shadows the data property, so within this method data is the list item, not
        // the theme data.
        val data = list[position]
        holder.title.text = data.title
        holder.content.text = data.content
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.step_five_guide_item,parent,false)
        val holder = ViewHolder(view)
        // Colour and listener are set once per created holder. The listener reads the title at tap
        // time, so it reports whichever item was bound last.
        holder.detail.setTextColor(Color.parseColor(data?.themeColor))
        holder.itemView.setOnClickListener {
            callback(holder.title.text.toString())
        }
        return holder
    }
}
