package com.torrerix.education.data

import java.io.Serializable

/**
 * 古诗
 */
data class PoemsDataItem(
    var title: String = "",
    var author: String = "",
    var content: String = "",
    // 赏析
    var analysis: String = "",
    // 是否已学
    var isLearn: Boolean = false
) : Serializable
