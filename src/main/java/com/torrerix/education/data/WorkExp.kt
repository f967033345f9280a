package com.torrerix.education.data

/**
 * 工作经历
 */
data class WorkExp(
    // 公司名称
    var officeName: String = "",
    // 工作地点
    var locatio: String = "",
    var startOnTime: String = "",
    var endOnTime: String = "",
    // 工作内容
    var workContent: String = ""
)
