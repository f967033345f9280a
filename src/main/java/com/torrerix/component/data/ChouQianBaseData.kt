package com.torrerix.component.data

/**
 * 每日一签
 */
data class ChouQianBaseData(
    // 签图
    var imgUrl: String? = ""
)
