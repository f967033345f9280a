/*
 * Entry images for daily idiom and daily poem, plus the background of the poem analysis page.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class EverydayIdiomPoemViewData(
    // 每日成语入口图
    var everydayIdiomImg: String = "",
    // 每日古诗入口图
    var everydayPoemImg: String = "",
    // 古诗赏析页背景
    var analysisBgImgUrl: String = ""
) : BaseJsonViewData()
