package com.torrerix.education.data

/**
 * 学习计划
 */
data class StudyPlanData(
    var planTitle: String = "",
    var planDate: String = "",
    // 完成状态
    var planState: String = ""
)
