package com.torrerix.education.data

/**
 * 情绪测试题(服务器数据): 题目, 选项和每个选项的得分
 */
data class EmotionTestQueData(
    var question: String = "",
    var options: List<String> = ArrayList(),
    var scores: List<Int> = ArrayList()
)
