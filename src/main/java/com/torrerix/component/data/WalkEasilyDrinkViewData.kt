/*
 * Adds one history background URL, null by default, to the inherited fields.
 */
package com.torrerix.component.data

data class WalkEasilyDrinkViewData(
    // 喝水记录页背景图
    var historyBgUrl: String? = null
) : BaseJsonViewData()
