package com.torrerix.component.data

/**
 * 一道常识选择题
 */
data class CommonSense(
    var question: String = "",
    var item1: String = "",
    var item2: String = "",
    var item3: String = "",
    var item4: String = "",
    // 正确答案(选项文字)
    var ans: String = "",
    // 用户选中的选项位置，未作答为空
    var myAnsPosition: String = "",
    // 答案解析
    var reason: String = ""
)
