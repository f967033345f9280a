package com.torrerix.education.data

import java.io.Serializable

/**
 * 读书清单中的一本书
 */
data class ReadBookItemData(
    var name: String = "",
    var content: String = "",
    var img: String = "",
    // 是否在清单中
    var state: Boolean = true
) : Serializable
