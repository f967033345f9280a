package com.torrerix.component.data

/**
 * 猜成语组件数据，以 JSON 传给猜成语页
 */
class IdiomGuessViewData : BaseJsonViewData()
