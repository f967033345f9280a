package com.torrerix.education.data

/**
 * 选项序号样式
 */
enum class OptionSerialType {
    // A B C D
    Letter,
    // 1 2 3 4
    Number
}
