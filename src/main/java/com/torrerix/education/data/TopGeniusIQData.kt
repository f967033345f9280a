package com.torrerix.education.data

/**
 * 智商测试题
 */
data class TopGeniusIQData(
    var question: String = "",
    var options: List<String> = ArrayList(),
    var answer: String = ""
)
