package com.torrerix.education.data

import java.io.Serializable

/**
 * 成语积累
 */
data class IdiomAccData(
    var idiom: String = "",
    // 释义
    var mean: String = "",
    // 使用场景
    var scene: String = "",
    // 感悟
    var apperception: String = "",
    // 标签
    var useType: MutableList<String> = ArrayList(),
    // 批量删除时是否选中
    var isSelect: Boolean = false
) : Serializable
