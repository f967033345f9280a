package com.torrerix.education.data

/**
 * 某天的打卡记录
 */
data class CheckInDate(
    // 打卡内容
    var name: String = "",
    // 1: 已打卡
    var state: Int = 0
)
