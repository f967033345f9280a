/*
 * Bundles a date, a Double study length and free text, each zero or empty by default.
 */
package com.torrerix.education.data

data class LearnPlanData(
    // 日期(当天零点时间戳)
    var date: Long = 0,
    // 学习时长(分钟)
    var learnTime: Double = 0.0,
    // 感想
    var feel: String = ""
)
