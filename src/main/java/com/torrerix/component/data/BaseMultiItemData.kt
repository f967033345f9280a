package com.torrerix.component.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 多布局列表条目的基类
 */
open class BaseMultiItemData(
    // 条目类型
    override val itemType: Int = 0,
    // 该类型条目的布局
    val layoutId: Int = 0
) : MultiItemEntity
