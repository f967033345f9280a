package com.torrerix.component.data

/**
 * 通用组件数据：只用到主题色和背景
 */
class ACommonData : BaseJsonViewData()
