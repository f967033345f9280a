/*
 * Sentences for an English exercise, each with a Chinese translation and the list of words it is
 * split into.
 */
package com.torrerix.education.data

/**
 * 英语练习的句子
 */
data class EnglishQuestionsModel(
    var englishSentences: List<EnglishSentence> = ArrayList()
) {
    data class EnglishSentence(
        var sentence: String = "",
        // 中文翻译
        var translation: String = "",
        // 句子拆成的单词
        var words: List<String> = ArrayList()
    )
}
