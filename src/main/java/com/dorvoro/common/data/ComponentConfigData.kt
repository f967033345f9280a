package com.dorvoro.common.data

/**
 * 组件配置：LocalDataManager 以 JSON 整体存取，调用方不读其字段
 */
class ComponentConfigData
