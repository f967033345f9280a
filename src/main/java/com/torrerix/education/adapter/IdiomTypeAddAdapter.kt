/*
 * Renders idiom note type titles as chips that take the view data's theme colour when selected and
 * white otherwise. When the mask is on, a mask and a delete tick are shown on every chip except
 * the first. Only item type 0 is bound; any other type leaves its views untouched. The mask flag
 * is shared by all rows and is only read while binding, so the list must rebind after
 * setMaskVisible.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.adapter.BaseMultiItemAdapter
import com.torrerix.component.data.BaseMultiItemData
import com.torrerix.component.data.IdiomNoteTypeTitle
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.IdiomNoteViewData
import unnamed.StringDecoder

class IdiomTypeAddAdapter(private val viewData: IdiomNoteViewData) : BaseMultiItemAdapter<BaseMultiItemData>() {
    private var maskVisible = false

    fun setMaskVisible(isVis: Boolean) {
        maskVisible = isVis
    }

    /**
     * Type 0 items are cast to IdiomNoteTypeTitle, so an item of another class that reports type 0
     * throws ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: BaseMultiItemData, itemType: Int) {
        when (itemType) {
            0 -> {
                holder.setText(R.id.idiomTypeTv, (item as IdiomNoteTypeTitle).title)
                if (item.isSelect) {
                    // Color.parseColor throws IllegalArgumentException if themeColor is not a
                    // colour string it accepts, such as #RRGGBB.
                    holder.setBackgroundColor(
                        R.id.typeRoot, Color.parseColor(viewData.themeColor)
                    )
                    holder.setTextColor(R.id.idiomTypeTv, Color.WHITE)
                } else {
                    holder.setBackgroundColor(R.id.typeRoot,  Color.WHITE)
                    holder.setTextColor(R.id.idiomTypeTv, Color.parseColor(StringDecoder.decode("")))
                }
                // 设置蒙层是否可见
                if (maskVisible) {
                    // 第一项不显示蒙层
                    if (holder.layoutPosition == 0) {
                        // Returning early also skips the delete-tick update below, so position 0
                        // keeps whatever mask and tick state its view already had.
                        return
                    }
                    holder.setVisible(R.id.ivMask, true)
                    holder.setVisible(R.id.ivSelect, true)
                } else {
                    holder.setVisible(R.id.ivMask, false)
                    holder.setVisible(R.id.ivSelect, false)
                }
                // isSelectDelete is separate from isSelect: isSelect picks the chip colours above,
                // and isSelectDelete picks the tick image.
                if (item.isSelectDelete) {
                    holder.setBackgroundResource(R.id.ivSelect, R.mipmap.ic_driver_class_exam_selected_true)
                } else {
                    GlideUtils.loadImage(StringDecoder.decode(""), holder.getView<ImageView>(R.id.ivSelect))
                }
            }
        }
    }
}
