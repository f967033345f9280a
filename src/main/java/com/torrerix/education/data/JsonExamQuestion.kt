package com.torrerix.education.data

/**
 * json 中的一道题
 */
data class JsonExamQuestion(
    var question: String = "",
    var answers: List<String> = ArrayList(),
    var options: List<String> = ArrayList(),
    var imgUrl: String? = null
)
