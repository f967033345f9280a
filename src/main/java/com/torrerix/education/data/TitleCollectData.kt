package com.torrerix.education.data

/**
 * 收藏页中的一套试卷
 */
data class TitleCollectData(
    var titleType: TitleType = TitleType.None,
    // 图标地址
    var url: String = ""
)
