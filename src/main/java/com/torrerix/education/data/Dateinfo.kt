package com.torrerix.education.data

import java.io.Serializable

/**
 * 日期, monthOfYear 从 0 开始(同 Calendar.MONTH)
 */
data class Dateinfo(
    var year: Int = 0,
    var monthOfYear: Int = 0,
    var dayOfMonth: Int = 0
) : Serializable
