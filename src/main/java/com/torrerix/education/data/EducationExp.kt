package com.torrerix.education.data

/**
 * 教育经历
 */
data class EducationExp(
    // 学校名称
    var schoolName: String = "",
    // 学历
    var schoolLeve: String = "",
    var startTime: String = "",
    var endTime: String = "",
    // 专业
    var professional: String = "",
    // 主修课程
    var subjects: String = ""
)
