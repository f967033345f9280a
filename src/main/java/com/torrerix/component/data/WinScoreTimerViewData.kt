/*
 * Holds nullable start, stop and fresh button image URLs, each defaulting to empty.
 */
package com.torrerix.component.data

data class WinScoreTimerViewData(
    var startBtnImgUrl: String? = "",
    var stopBtnImgUrl: String? = "",
    var freshBtnImgUrl: String? = ""
) : BaseJsonViewData()
