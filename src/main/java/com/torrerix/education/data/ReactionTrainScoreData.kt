package com.torrerix.education.data

import java.io.Serializable

/**
 * 反应训练成绩
 */
data class ReactionTrainScoreData(
    // 平均反应时间(秒)
    var reactTime: Double = 0.0,
    // 平均手速(秒)
    var handSpeed: Double = 0.0,
    // 错误次数
    var wrongTimes: Int = 0,
    // 用时(秒)
    var score: String? = ""
) : Serializable
