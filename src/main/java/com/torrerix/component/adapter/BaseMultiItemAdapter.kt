/*
 * Base adapter for multi-layout lists where each item carries its own type and layout, and
 * subclasses bind each row according to its type.
 */
package com.torrerix.component.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.data.BaseMultiItemData

/**
 * 多布局列表的适配器：每种条目的布局由条目数据自带(layoutId)，子类按条目类型填充
 */
abstract class BaseMultiItemAdapter<T : BaseMultiItemData> : BaseMultiItemQuickAdapter<T, BaseViewHolder>() {

    override fun getDefItemViewType(position: Int): Int {
        val item = data[position]
        // The pairing is registered on every type lookup, which RecyclerView makes before creating
        // a holder, so types need no upfront registration.
        addItemType(item.itemType, item.layoutId)
        return item.itemType
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        convert(holder, item, holder.itemViewType)
    }

    abstract fun convert(holder: BaseViewHolder, item: T, itemType: Int)
}
