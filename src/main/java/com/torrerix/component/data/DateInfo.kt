package com.torrerix.component.data

/**
 * 选中的日期
 */
data class DateInfo(
    var year: Int = 0,
    // 月份，从 0 开始
    var monthOfYear: Int = 0,
    var dayOfMonth: Int = 0
)
