/*
 * Images for the idiom statistics page: backgrounds, achievement and stat icons, and a grey and a
 * lit trophy for the study time goal.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class IdiomDataStatisticsViewData(
    var statisticsBgImg: String = "",
    var lineBgImg: String = "",
    var achieveImg: String = "",
    var timeIcon: String = "",
    var idiomIcon: String = "",
    var poemIcon: String = "",
    // 学习时长奖杯: 未达到、已达到
    var trophyGrayImg: String = "",
    var trophyImg: String = ""
) : BaseJsonViewData()
