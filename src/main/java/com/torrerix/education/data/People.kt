package com.torrerix.education.data

/**
 * 宾客
 */
data class People(
    var name: String = "",
    var gender: String? = "",
    // 关系
    var relation: String = "",
    // 电话
    var phNumber: String = "",
    // 人数
    var number: Int = 0,
    // 备注
    var extra: String = "",
    // 是否勾选
    var state: Boolean = false,
    // 所在桌号, -1 为未入座
    var tableNumber: Int = -1
)
