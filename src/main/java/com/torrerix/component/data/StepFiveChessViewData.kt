package com.torrerix.component.data

/**
 * 五子棋数据
 */
class StepFiveChessViewData : BaseJsonViewData()
