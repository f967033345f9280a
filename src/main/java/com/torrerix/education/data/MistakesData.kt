package com.torrerix.education.data

import java.io.Serializable

/**
 * 错题记录
 */
data class MistakesData(
    // 来源标签
    var label: String = "",
    // 题目
    var question: String = "",
    // 选项
    var options: ArrayList<String> = ArrayList(),
    // 正确答案
    var answer: String = "",
    // 记录时间
    var date: Long = 0,
    // 第几题(关卡)
    var level: Int = 0
) : Serializable
