package com.torrerix.component.data

/**
 * 一道口算题：number1 sign number2 = ans
 */
data class CommonBrains(
    var number1: String = "",
    var number2: String = "",
    // 正确答案
    var ans: String = "",
    // 用户填的答案
    var myAns: String = "",
    // 运算符
    var sign: String = ""
)
