package com.torrerix.education.data

import java.io.Serializable

/**
 * 交卷结果
 */
data class ExamResult(
    val exam: Exam,
    // 题目序号 -> 所选的选项
    val answered: Map<Int, List<String>>
) : Serializable
