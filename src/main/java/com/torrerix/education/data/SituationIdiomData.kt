package com.torrerix.education.data

/**
 * 情景成语题: 两个正确选项, 两个干扰选项
 */
data class SituationIdiomData(
    // 情景图片
    var url: String = "",
    var question: String = "",
    var rightOption1: String = "",
    var rightOption2: String = "",
    var disOption1: String = "",
    var disOption2: String = "",
    // 提示
    var tip: String = ""
)
