/*
 * Feeds idiom items into a banner. Each page inflates one layout, fills in the name and a composed
 * text from the explanation and source, and loads an image through GlideUtils into the root
 * layout. The name, the content and the title stroke all use one color int given at construction.
 */
package com.torrerix.education.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.StrokeTextView
import com.torrerix.education.R
import com.torrerix.education.data.ColumnIdiomItem
import com.youth.banner.adapter.BannerAdapter
import unnamed.o00oO8oou3007bjcy

class IdiomBannerAdapter(dataList: List<ColumnIdiomItem>, val themeColor: Int) :
    BannerAdapter<ColumnIdiomItem, IdiomBannerAdapter.IdiomViewHolder>(dataList) {
    /**
     * Looks up the four views once per inflated page; each lookup is asserted non-null, so a
     * layout missing any of these ids throws when the holder is created.
     */
    class IdiomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * 根布局
         */
        val rootLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.root)!!

        /**
         * 成语名
         */
        val nameView: TextView = itemView.findViewById<TextView>(R.id.tvIdiomName)!!

        /**
         * 成语内容
         */
        val contentView: TextView = itemView.findViewById<TextView>(R.id.tvContent)!!

        /**
         * 标题
         */
        val titleView: StrokeTextView = itemView.findViewById<StrokeTextView>(R.id.tvTitle)!!
    }


    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): IdiomViewHolder {
        // Inflating with attachToRoot false lets the banner's RecyclerView attach the page itself.
        val layout = LayoutInflater.from(parent?.context)
            .inflate(R.layout.education_item_idiom_banner, parent, false)
        return IdiomViewHolder(layout)
    }

    @SuppressLint("")
    override fun onBindView(holder: IdiomViewHolder?, data: ColumnIdiomItem?, position: Int, size: Int) {
        // Every step is null-guarded because holder and data are nullable; a null data leaves the
        // name text empty.
        holder?.nameView?.let {
            it.text = data?.name
            it.setTextColor(themeColor)
        }
        holder?.rootLayout?.let {
            GlideUtils.loadFrom(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), it)
        }

        holder?.contentView?.let {
            // The content text joins the explanation and the from field, each preceded by a fixed
            // string.
            it.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("") + data?.explanation + o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("") + data?.from
            it.setTextColor(themeColor)
        }

        holder?.titleView?.let {
            // themeColor is already a color int, so here it needs no parsing.
            it.strokeColor = themeColor
        }


    }


}
