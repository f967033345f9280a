package com.torrerix.component.data

/**
 * 成语卡片的一个成语
 */
data class PhraseData(
    var phrase: String = "",
    // 拼音，以逗号分隔
    var pinyin: String = "",
    // 释义
    var definition: String? = "",
    // 例句
    var example: String? = ""
)
