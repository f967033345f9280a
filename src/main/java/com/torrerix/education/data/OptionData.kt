/*
 * Pairs option text with an Int state that starts at 0, not the selected value 1.
 */
package com.torrerix.education.data

data class OptionData(
    var option: String = "",
    // 1: 选中
    var state: Int = 0
)
