package com.torrerix.component.data

data class GreetingCardTempleViewData(
    // 贺卡类型，对应 GreetingData.getDataMap() 的键
    var type: Int = 0
) : BaseJsonViewData()
