/*
 * All fields are nullable except Question.answer, so readers must handle a missing title, question
 * list, question text, options or explanation.
 */
package com.torrerix.education.data

/**
 * 题库: 标题与题目列表
 */
data class TiKuQuestion(
    var title: String? = null,
    var questionList: List<Question>? = null
) {
    data class Question(
        var question: String? = null,
        var answer: String = "",
        var options: List<String>? = null,
        var explanation: String? = null
    )
}
