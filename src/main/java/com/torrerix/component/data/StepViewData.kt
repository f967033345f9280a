package com.torrerix.component.data

/**
 * 步数组件数据，以 JSON 传给步数页
 */
class StepViewData : BaseJsonViewData()
