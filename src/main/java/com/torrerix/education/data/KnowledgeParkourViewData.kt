/*
 * Adds four non-null strings to BaseJsonViewData, so a screen reading an unset one gets an empty
 * string rather than null.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class KnowledgeParkourViewData(
    // 错题本为空时的图
    var emptyImgUrl: String = "",
    // 人物奔跑动图
    var playerMove: String = "",
    var gameBg: String = "",
    // 障碍物图
    var obstacle: String = ""
) : BaseJsonViewData()
