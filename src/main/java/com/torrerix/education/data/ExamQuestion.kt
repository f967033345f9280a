package com.torrerix.education.data

import java.io.Serializable

/**
 * 一道题
 */
data class ExamQuestion(
    val question: String = "",
    // 正确答案(选项文字)
    val answers: List<String> = ArrayList(),
    // 选项: (文字, 图片地址)
    val options: List<Pair<String, String?>> = ArrayList(),
    val imageUrl: String? = null,
    // 分值
    val score: Double = 1.0,
    // 是否打乱选项
    val shuffle: Boolean = false,
    // 选项序号样式
    val serialType: OptionSerialType = OptionSerialType.Letter,
    // 解析
    val explanation: String? = null
) : Serializable
