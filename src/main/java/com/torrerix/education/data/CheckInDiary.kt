package com.torrerix.education.data

/**
 * 打卡日记的一项任务
 */
data class CheckInDiary(
    // 是否已完成
    var isFinish: Boolean = false,
    var task: String = ""
)
