package com.torrerix.component.data

/**
 * 西游记问答的一道题
 */
data class JourneyWestQuestionData(
    var question: String = "",
    var options: List<String> = listOf(),
    // 正确选项
    var answer: String = ""
)
