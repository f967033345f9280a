package com.torrerix.component.data

import java.io.Serializable

/**
 * 组件视图数据的基类：各组件 dataJson 中共有的主题色和背景
 */
open class BaseJsonViewData(
    // 主题色
    var themeColor: String = "",
    // 背景图，为空时使用渐变背景
    var bgImgUrl: String = "",
    // 渐变背景的起止色
    var bgColorStart: String = "",
    var bgColorEnd: String = ""
) : Serializable
