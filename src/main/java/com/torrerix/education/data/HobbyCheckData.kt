package com.torrerix.education.data

/**
 * 一项爱好打卡
 */
data class HobbyCheckData(
    var name: String = "",
    // 开始日期
    var startTime: String = "",
    // 时段：1 → 1~12 点，2 → 13~18 点，3 → 19~23 点及 0 点
    var during: Int = 1,
    // true: 按周(slicing 为 0 = 周日 ... 6 = 周六), false: 按月(slicing 为几号)
    var isWeek: Boolean = true,
    var slicing: List<Int> = ArrayList(),
    // 当天 0 点的时间戳 -> 1: 已打卡 0: 未打卡
    var map: MutableMap<Long, Int> = HashMap()
)
