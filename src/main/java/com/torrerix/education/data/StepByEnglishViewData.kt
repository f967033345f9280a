/*
 * Adds three non-null strings to BaseJsonViewData, so a screen reading an unset one gets an empty
 * string.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class StepByEnglishViewData(
    // 步步英语入口图
    var stepByImgUrl: String = "",
    // 完形填空入口图
    var clozeImgUrl: String = "",
    // 翻译入口图
    var translateImgUrl: String = ""
) : BaseJsonViewData()
