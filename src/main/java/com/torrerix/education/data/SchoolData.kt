package com.torrerix.education.data

/**
 * 院校信息
 */
data class SchoolData(
    var name: String = "",
    var logo: String = "",
    // 所在省份
    var province: String = "",
    // 排名
    var rank: String = "",
    // 院校类型
    var schoolType: String = "",
    // 分数线
    var score: String = "",
    // 办学性质
    var nature: String = "",
    // 是否展开详情
    var isExpand: Boolean = false
)
