package com.torrerix.component.data

/**
 * 填字题：成语中挖空的两个字及供选择的字
 */
data class IdiomQuestion(
    // 挖空的字
    var ans1: String? = null,
    var ans2: String? = null,
    // 挖空的位置
    var index1: Int = 0,
    var index2: Int = 0,
    // 供选择的字
    var idiomQuestionList: List<String>? = null
)
