/*
 * Binds idiom entries into list rows that show the idiom, its meaning and up to three tag labels,
 * all tinted with the theme color from the view data given at construction.
 */
package com.torrerix.education.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.view.RoundTextView
import com.torrerix.education.R
import com.torrerix.education.data.IdiomAccData
import com.torrerix.education.data.IdiomAccViewData
import unnamed.o00oO8oou3007bjcy

class IdiomAccAdapter(private val viewData: IdiomAccViewData) :
    BaseQuickAdapter<IdiomAccData, BaseViewHolder>(R.layout.education_item_idiom_acc, null) {
    private val tags = LinkedHashSet<String>()


    @SuppressLint("")
    override fun convert(holder: BaseViewHolder, item: IdiomAccData) {
        //tag标签最多只有3个
        val tvList = listOf<RoundTextView>(
            holder.getView(R.id.tvLike),
            holder.getView(R.id.tvUse),
            holder.getView(R.id.tvRaw)
        )
        item.useType.forEachIndexed { index, it ->
            if (it.isNotEmpty()) {
                // A tag view is shown only when its current text equals the type string at the
                // same index; an empty string or a mismatch hides it.
                if (tvList[index].text == it) {
                    tvList[index].visibility = View.VISIBLE
                } else {
                    tvList[index].visibility = View.GONE
                }
            } else {
                tvList[index].visibility = View.GONE
            }
        }

        holder.setText(R.id.idiomTv, item.idiom)
            .setText(R.id.idiomMean, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("") + item.mean)

        // themeColor must be a string Color.parseColor accepts, or binding throws
        // IllegalArgumentException.
        holder.setBackgroundColor(R.id.tvLike, Color.parseColor(viewData.themeColor))
            .setBackgroundColor(R.id.tvUse, Color.parseColor(viewData.themeColor))
            .setBackgroundColor(R.id.tvRaw, Color.parseColor(viewData.themeColor))

    }

}
