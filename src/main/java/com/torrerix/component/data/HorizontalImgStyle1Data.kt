package com.torrerix.component.data

/**
 * 横向图文组件的一张图
 */
data class HorizontalImgStyle1Data(
    var url: String? = "",
    var jumpUrl: String? = ""
)
