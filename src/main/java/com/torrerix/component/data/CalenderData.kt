package com.torrerix.component.data

/**
 * 日历数据
 */
class CalenderData {

    /**
     * 日历中的一天
     */
    data class Date(
        // 当天零点的时间戳
        var date: Long = 0L,
        // 几号
        var day: Int = 0,
        // 不属于当前月份的日期置灰
        var isGrey: Boolean = false
    )
}
