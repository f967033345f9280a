package com.torrerix.education.data

/**
 * 学霸识字的一个字
 */
data class GoldGeniusTextData(
    var name: String = "",
    // 组词
    var words: List<String> = ArrayList(),
    // 成语
    var idioms: List<String> = ArrayList(),
    var story: String = "",
    // 是否已学
    var isLearned: Boolean = false
)
