package com.torrerix.component.data

/**
 * 一次测试(交卷数据)
 */
data class CommonTest(
    // 答对题数
    var correctNumber: Int? = 0,
    // 已答题数
    var ansNumber: Int? = 0,
    // 题目
    var commonList: ArrayList<CommonSense>? = ArrayList()
)
