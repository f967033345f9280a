package com.torrerix.component.data

import com.torrerix.component.R

/**
 * 成语分类
 */
data class IdiomNoteTypeTitle(
    var title: String = "",
    // 是否为当前选中的分类
    var isSelect: Boolean = false,
    // 是否被选中待删除
    var isSelectDelete: Boolean = false
) : BaseMultiItemData(0, R.layout.component_item_idiom_note_type_title)
