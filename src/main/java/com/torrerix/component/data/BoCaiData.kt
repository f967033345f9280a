/*
 * Adds two image URLs to the inherited theme and background fields.
 */
package com.torrerix.component.data

data class BoCaiData(
    // 编辑页、阅读页的背景图
    var secondUrl: String = "",
    // 每日一签的签图
    var doubleImg: String = ""
) : BaseJsonViewData()
