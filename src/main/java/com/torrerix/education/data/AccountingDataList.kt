package com.torrerix.education.data

/**
 * 会计答题导航项
 */
data class AccountingDataList(
    // 导航标签
    var label: String = "",
    // 标签对应页面的链接
    var frameUrl: String = ""
)
