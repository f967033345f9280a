package com.torrerix.education.data

/**
 * 舒尔特方格中的一格
 */
data class ReactionTrainAdapterViewData(
    var number: Int = 0,
    // 0: 默认 1: 正确 2: 错误
    var state: Int = 0
)
