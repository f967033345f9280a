package com.torrerix.component.data

/**
 * 签到组件数据，以 JSON 传给签到页
 */
class SignInViewData : BaseJsonViewData()
