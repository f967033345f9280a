package com.torrerix.education.data

/**
 * 乐理考试题
 */
data class StepMusicExmQueData(
    var question: String = "",
    var answer: String = "",
    var options: List<String> = ArrayList(),
    var imgUrl: String? = null
)
