package com.torrerix.education.data

/**
 * 名言测试中的一个字格
 */
data class SayingItemData(
    var tv: String = "",
    // 0: 未选 1: 选对 2: 选错
    var state: Int = 0
)
