package com.torrerix.component.data

/**
 * 游戏组件数据，以 JSON 传给游戏页
 */
class TopGeniusGameViewData : BaseJsonViewData()
