/*
 * Adds an exeType code to BaseJsonViewData, starting at 1, the timing mode.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class ReactionTrainViewData(
    // 1: 计时 2: 倒计时 4: 名言测试
    var exeType: Int = 1
) : BaseJsonViewData()
