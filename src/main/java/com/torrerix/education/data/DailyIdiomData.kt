package com.torrerix.education.data

/**
 * 每日新成语
 */
data class DailyIdiomData(
    var idiom: String = "",
    // 拼音
    var spell: String = "",
    // 解释
    var explain: String = "",
    // 情境
    var situation: String = "",
    // 易错点
    var mistakes: String = ""
)
