package com.torrerix.education.data

/**
 * 一周中的一天
 */
data class WeeksData(
    var day: Int = 0,
    // 当天时间戳
    var date: Long = 0,
    // 星期几
    var week: String = "",
    var state: Int = 0
)
