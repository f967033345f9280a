/*
 * Adds the chess pattern number, 0 by default, to the inherited theme fields.
 */
package com.torrerix.component.data

data class StepFiveGuideViewData(
    // 棋形：1~4
    var chessType: Int = 0
) : BaseJsonViewData()
