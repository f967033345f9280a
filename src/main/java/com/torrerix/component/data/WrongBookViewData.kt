package com.torrerix.component.data

/**
 * 错题本组件数据，以 JSON 传给错题本页
 */
class WrongBookViewData : BaseJsonViewData()
