package com.torrerix.education.data

/**
 * 二选一问答题
 */
data class QuizAnsData(
    var question: String = "",
    var item1: String = "",
    var item2: String = "",
    // 正确答案(与 item1 或 item2 相同)
    var ans: String = ""
)
