/*
 * Adds a scoring type, 1 by default, to the inherited theme fields.
 */
package com.torrerix.component.data

data class WinScoreKeepingViewData(
    // 计分类型，2 为倒计时计分
    var keepingType: Int = 1
) : BaseJsonViewData()
