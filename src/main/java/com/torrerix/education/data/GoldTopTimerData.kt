package com.torrerix.education.data

import java.io.Serializable

/**
 * 倒数日
 */
data class GoldTopTimerData(
    var name: String = "",
    // 目标日期
    var endTime: Dateinfo = Dateinfo(),
    // 备注
    var beizhu: String = ""
) : Serializable
