/*
 * Adds nullable content colour and image fields to the inherited theme and background.
 */
package com.torrerix.component.data

data class CleverSmartSayingViewData(
    // 内容区背景色
    var docColor: String? = "",
    // 装饰图
    var docImgUrl: String? = "",
    // 标题图
    var titleImgUrl: String? = ""
) : BaseJsonViewData()
