package com.torrerix.education.data

/**
 * 驾考成绩
 */
data class DriverScoreData(
    // 科目
    var sub: String = "",
    // 考试日期(当天 0 点的时间戳)
    var time: Long = 0,
    var score: Int = 0
)
