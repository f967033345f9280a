/*
 * Card, icon and line image URLs for the daily new idiom page, plus two images for its finish
 * page.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class DailyNewIdiomViewData(
    // 卡片图
    var frontImgUrl: String = "",
    var iconImgUrl: String = "",
    var lineImgUrl: String = "",
    // 学完页的图
    var endImgUrl1: String = "",
    var endImgUrl2: String = ""
) : BaseJsonViewData()
