/*
 * Adds two image strings and a winMadel image to BaseJsonViewData, all empty initially.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class XiangZhiIdiomViewData(
    var img1Url: String = "",
    var img2Url: String = "",
    // 通关奖牌图
    var winMadel: String = ""
) : BaseJsonViewData()
