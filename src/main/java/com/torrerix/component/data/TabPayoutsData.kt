package com.torrerix.component.data

/**
 * 提现组件数据，以 JSON 传给提现页
 */
class TabPayoutsData : BaseJsonViewData()
