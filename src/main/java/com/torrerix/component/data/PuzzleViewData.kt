package com.torrerix.component.data

/**
 * 拼图组件数据，以 JSON 传给拼图页
 */
class PuzzleViewData : BaseJsonViewData()
