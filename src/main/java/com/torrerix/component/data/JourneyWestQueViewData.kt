/*
 * Adds nullable colour and image fields for the question area, title and result dialog.
 */
package com.torrerix.component.data

data class JourneyWestQueViewData(
    // 题目区背景色
    var docColor: String? = "",
    // 题号图
    var titleImgUrl: String? = "",
    // 装饰图
    var docImgUrl: String? = "",
    // 结果弹窗的图
    var dialogImgUrl: String? = ""
) : BaseJsonViewData()
