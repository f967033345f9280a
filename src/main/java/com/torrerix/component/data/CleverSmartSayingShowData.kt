package com.torrerix.component.data

/**
 * 一条百科
 */
data class CleverSmartSayingShowData(
    var idiom: String? = "",
    // 出处
    var origin: String? = "",
    // 释义
    var explanation: String? = "",
    // 介绍
    var introduction: String? = ""
)
