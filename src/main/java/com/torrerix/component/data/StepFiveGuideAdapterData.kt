package com.torrerix.component.data

/**
 * 五子棋攻略列表的一项
 */
data class StepFiveGuideAdapterData(
    var title: String = "",
    var content: String = ""
)
