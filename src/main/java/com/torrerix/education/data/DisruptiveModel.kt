package com.torrerix.education.data

/**
 * 英语练习的干扰词
 */
data class DisruptiveModel(
    var disruptive_words: List<String> = ArrayList()
)
