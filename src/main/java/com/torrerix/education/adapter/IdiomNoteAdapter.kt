/*
 * Binds each IdiomAccData to a row of four character cells, each showing one character of the
 * idiom over a background image, plus a mask and a selection icon. The mask flag is one value
 * shared by every row and is only read while a row is bound, so a call to setMaskVisible shows
 * only after the list rebinds. The selection icon depends on each item's isSelect.
 */
package com.torrerix.education.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.R
import com.torrerix.education.data.IdiomAccData
import unnamed.ImageLoader
import unnamed.StringDecoder

class IdiomNoteAdapter: BaseQuickAdapter<IdiomAccData, BaseViewHolder>(R.layout.education_item_idiom_note) {
    /**
     * One flag for the whole adapter, not per item; convert reads it on every bind.
     */
    private var maskVisible = false

    override fun convert(holder: BaseViewHolder, item: IdiomAccData) {
        val idiom1View = holder.getView<View>(R.id.idiom_1)
        val idiom2View = holder.getView<View>(R.id.idiom_2)
        val idiom3View = holder.getView<View>(R.id.idiom_3)
        val idiom4View = holder.getView<View>(R.id.idiom_4)


        // The four cells reuse the same ids, so each lookup is scoped to its own cell view; !!
        // throws if a cell lacks idiom_tv or idiom_bg.
        val idiom1 = idiom1View.findViewById<TextView>(R.id.idiom_tv)!!
        val idiom2 = idiom2View.findViewById<TextView>(R.id.idiom_tv)!!
        val idiom3 = idiom3View.findViewById<TextView>(R.id.idiom_tv)!!
        val idiom4 = idiom4View.findViewById<TextView>(R.id.idiom_tv)!!

        val idiom1Bg = idiom1View.findViewById<ImageView>(R.id.idiom_bg)!!
        val idiom2Bg = idiom2View.findViewById<ImageView>(R.id.idiom_bg)!!
        val idiom3Bg = idiom3View.findViewById<ImageView>(R.id.idiom_bg)!!
        val idiom4Bg = idiom4View.findViewById<ImageView>(R.id.idiom_bg)!!

        // Needs at least four characters, or indexing throws StringIndexOutOfBoundsException;
        // characters after index 3 are not shown, so a five-character string shows only its first
        // four.
        idiom1.text = item.idiom[0].toString()
        idiom2.text = item.idiom[1].toString()
        idiom3.text = item.idiom[2].toString()
        idiom4.text = item.idiom[3].toString()

        ImageLoader.with(context).load(StringDecoder.decode("")).into(idiom1Bg)
        ImageLoader.with(context).load(StringDecoder.decode("")).into(idiom2Bg)
        ImageLoader.with(context).load(StringDecoder.decode("")).into(idiom3Bg)
        ImageLoader.with(context).load(StringDecoder.decode("")).into(idiom4Bg)

        // 设置蒙层是否可见
        if (maskVisible) {
            holder.setVisible(R.id.ivMask, true)
            holder.setVisible(R.id.ivSelect, true)
        } else {
            holder.setVisible(R.id.ivMask, false)
            holder.setVisible(R.id.ivSelect, false)
        }

        // Selected rows get the selected drawable as the background of ivSelect; unselected rows
        // have an image loaded into it through GlideUtils instead.
        if (item.isSelect) {
            holder.setBackgroundResource(R.id.ivSelect, R.mipmap.education_ic_driver_class_exam_selected_true)
        } else {
            GlideUtils.loadImage(StringDecoder.decode(""), holder.getView<ImageView>(R.id.ivSelect))
        }
    }

    /**
     * Only stores the flag; rows already on screen keep their old mask until they are bound again.
     */
    fun setMaskVisible(isVis: Boolean) {
        maskVisible = isVis
    }
}
