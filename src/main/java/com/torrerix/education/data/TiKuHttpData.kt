package com.torrerix.education.data

/**
 * 题库请求配置
 */
data class TiKuHttpData(
    var tikuId: String = "",
    // 是否随机抽题
    var randomDrawing: Boolean = false,
    // 抽题数量
    var randomNum: String? = null
)
