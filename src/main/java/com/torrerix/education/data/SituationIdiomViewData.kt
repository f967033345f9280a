/*
 * Adds a docColor, win and lose dialog icons, and win and lose falling-node images to
 * BaseJsonViewData, all empty by default.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class SituationIdiomViewData(
    var docColor: String = "",
    var winDialogIconUrl: String = "",
    var loseDialogIconUrl: String = "",
    // 弹窗中飘落的音符图片
    var fallingNodeWin: String = "",
    var fallingNodeLose: String = ""
) : BaseJsonViewData()
