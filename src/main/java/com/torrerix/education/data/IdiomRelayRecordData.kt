package com.torrerix.education.data

/**
 * 一次成语接龙的记录
 */
data class IdiomRelayRecordData(
    // 接龙个数
    var count: Int = 0,
    var date: String = ""
)
