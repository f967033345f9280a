package com.torrerix.component.data

/**
 * 我的页组件数据，以 JSON 传给我的页
 */
class MineViewData : BaseJsonViewData()
