/*
 * Idiom tile background, a colour and an empty-record image for the idiom relay page.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class IdiomRelayViewData(
    // 成语字底图
    var roundTextImg: String = "",
    var docColor: String = "",
    // 无记录时的图
    var empImgUrl: String = ""
) : BaseJsonViewData()
