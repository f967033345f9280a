package com.torrerix.education.data

import com.torrerix.component.data.BaseMultiItemData

/**
 * 添加错题页已选的一张图片(itemType 为 1)
 */
class ErrorNoteBooksAddContent(
    val imgUri: ErrorNoteBooksData.NotesUrls,
    layoutId: Int
) : BaseMultiItemData(1, layoutId)
