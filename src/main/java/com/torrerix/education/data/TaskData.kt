package com.torrerix.education.data

/**
 * 每日规划中的一项任务
 */
data class TaskData(
    // 时间 HH:mm
    var time: String = "",
    var name: String = "",
    // 图标序号, 15 为"添加"图标
    var iconId: Int = 15,
    var isFinished: Boolean = false
)
