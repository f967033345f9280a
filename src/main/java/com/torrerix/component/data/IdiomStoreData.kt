package com.torrerix.component.data

/**
 * 成语库中的一个成语
 */
data class IdiomStoreData(
    var name: String = "",
    // 拼音，以空格分隔
    var pinyin: String = "",
    // 释义
    var explain: String = "",
    // 出处
    var from: String = "",
    // 例句
    var example: String = ""
)
