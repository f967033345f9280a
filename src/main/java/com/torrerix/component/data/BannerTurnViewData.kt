/*
 * Plain holder of three optional strings, each defaulting to empty.
 */
package com.torrerix.component.data

data class BannerTurnViewData(
    // 顶部图
    var topImgUrl: String? = "",
    // 中间图
    var middleUrl: String? = "",
    // 点击中间图跳转的链接
    var jumpUrl: String? = ""
)
