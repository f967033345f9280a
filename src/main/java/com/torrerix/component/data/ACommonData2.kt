package com.torrerix.component.data

/**
 * 通用组件数据(绘本阅读器)
 */
class ACommonData2 : BaseJsonViewData()
