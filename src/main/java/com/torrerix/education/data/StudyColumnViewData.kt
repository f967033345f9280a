/*
 * Adds eight image strings to BaseJsonViewData: idiom and poem pictures for the primary, junior
 * and high levels, then two more, all empty by default.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class StudyColumnViewData(
    var primaryIdiomImg: String = "",
    var primaryPoemImg: String = "",
    var juniorIdiomImg: String = "",
    var juniorPoemImg: String = "",
    var highIdiomImg: String = "",
    var highPoemImg: String = "",
    // 古诗列表卡片背景
    var poemImg: String = "",
    // 赏析页背景
    var analysisBgImgUrl: String = ""
) : BaseJsonViewData()
