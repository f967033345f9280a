package com.torrerix.component.data

/**
 * 步数样式组件数据，以 JSON 传给步数页
 */
class StepViewStyleData : BaseJsonViewData()
