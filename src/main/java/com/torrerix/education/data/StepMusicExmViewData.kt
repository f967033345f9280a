/*
 * Adds history, collect and mistakes strings to BaseJsonViewData, each empty until assigned.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class StepMusicExmViewData(
    // 历史记录入口图
    var history: String = "",
    // 收藏入口图
    var collect: String = "",
    // 错题入口图
    var mistakes: String = ""
) : BaseJsonViewData()
