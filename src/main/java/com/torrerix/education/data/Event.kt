package com.torrerix.education.data

/**
 * 宾客入座的一场活动
 */
data class Event(
    var name: String = "",
    // 主题
    var theme: String = "",
    var date: String = "",
    var location: String = "",
    // 邀请人数
    var invited: Int = 0,
    // 备注
    var extra: String = "",
    // 宾客
    var peopleList: MutableList<People> = ArrayList(),
    // 桌
    var tableList: MutableList<TableInfo> = ArrayList()
)
