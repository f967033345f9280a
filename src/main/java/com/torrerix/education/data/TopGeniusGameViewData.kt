/*
 * Adds eight strings to BaseJsonViewData; docImgUrl, countContainerImgUrl and countItemColor
 * repeat TopGeniusCountViewData's fields, and twoGamesContainerImgUrl repeats one in
 * TopGeniusTwoGameViewData.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class TopGeniusGameViewData(
    // 入口图
    var rememberImgUrl: String = "",
    var countImgUrl: String = "",
    var in10ImgUrl: String = "",
    // 入口容器颜色
    var container: String = "",
    var docImgUrl: String = "",
    // 数字计算页
    var countContainerImgUrl: String = "",
    var countItemColor: String = "",
    // 记忆/十以内游戏页
    var twoGamesContainerImgUrl: String = ""
) : BaseJsonViewData()
