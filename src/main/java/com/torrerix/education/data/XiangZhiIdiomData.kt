package com.torrerix.education.data

/**
 * 象知成语题
 */
data class XiangZhiIdiomData(
    var question: String = "",
    var option: List<String> = ArrayList(),
    // 正确答案
    var answear: String = ""
)
