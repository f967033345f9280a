package com.torrerix.component.data

/**
 * 一道成语题：判断释义是否正确
 */
data class IdiomTestData(
    var name: String = "",
    // 释义
    var explain: String = "",
    // 释义是否为该成语的
    var correct: Boolean = false
)
