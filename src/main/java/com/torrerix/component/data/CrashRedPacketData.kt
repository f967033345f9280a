package com.torrerix.component.data

/**
 * 宝箱红包组件数据，以 JSON 传给红包页
 */
class CrashRedPacketData : BaseJsonViewData()
