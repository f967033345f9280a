/*
 * Holds one question with its options, answer and analysis; all fields are nullable with defaults,
 * and only selectPosition and isCorrect are var, so they can change after creation.
 */
package com.torrerix.education.data

import java.util.ArrayList

data class CivilQuestionData(
    /** 问题描述 */
    val question: String? = "",
    /** 正确答案 */
    val answer: String? = "",
    /** 选项 */
    val options: List<String>? = ArrayList(),
    /** 解析描述 */
    val analysis: String? = "",
    /** 答案编号 */
    val correctIndex: Int? = -1,
    /** 选项的点击位置 */
    var selectPosition: Int? = -1,
    /** 是否回答正确 */
    var isCorrect: Boolean? = false
)
