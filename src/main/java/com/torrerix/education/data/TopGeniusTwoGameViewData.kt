/*
 * Adds a nullable Int tips, null until set, and two image strings to BaseJsonViewData.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class TopGeniusTwoGameViewData(
    // 游戏类型
    var tips: Int? = null,
    var docImgUrl: String = "",
    var twoGamesContainerImgUrl: String = ""
) : BaseJsonViewData()
