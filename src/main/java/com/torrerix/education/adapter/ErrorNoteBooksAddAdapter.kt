/*
 * Binds a list with several item types, but only type 1 gets any data. For that type, the image at
 * imgUri.imgUrl is loaded into itemPhoto. Rows of any other type are left as the base adapter
 * creates them.
 */
package com.torrerix.education.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.adapter.BaseMultiItemAdapter
import com.torrerix.component.data.BaseMultiItemData
import com.torrerix.education.R
import com.torrerix.education.data.ErrorNoteBooksAddContent
import unnamed.ImageLoader

class ErrorNoteBooksAddAdapter : BaseMultiItemAdapter<BaseMultiItemData>() {
    override fun convert(holder: BaseViewHolder, item: BaseMultiItemData, itemType: Int) {
        when (itemType) {
            1 -> {
                val itemImage = holder.getView<ImageView>(R.id.itemPhoto)
                // This cast requires every type-1 item to be an ErrorNoteBooksAddContent. Any
                // other class with type 1 throws ClassCastException here.
                val data = item as ErrorNoteBooksAddContent
                ImageLoader.with(itemImage)
                    .load(data.imgUri.imgUrl)
                    .into(itemImage)
            }
        }

    }
}
