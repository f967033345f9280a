/*
 * Adds three non-null strings to BaseJsonViewData, each empty until assigned.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class JiXiangRedBagPackageViewData(
    // 上一张、下一张、下载按钮图
    var lastImgUrl: String = "",
    var nextImgUrl: String = "",
    var download: String = ""
) : BaseJsonViewData()
