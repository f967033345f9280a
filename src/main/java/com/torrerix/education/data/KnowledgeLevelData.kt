package com.torrerix.education.data

/**
 * 看图猜成语的一关
 */
data class KnowledgeLevelData(
    // 答案
    var name: String = "",
    var imageUrl: String = ""
)
