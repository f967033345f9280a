package com.torrerix.education.data

import java.io.Serializable

/**
 * 简历模板
 */
data class JianLiModelData(
    // 模板预览图
    var url: String = "",
    var headImgUrl: String = "",
    var bodyImgUrl: String = "",
    var color1: String = "",
    var color2: String = "",
    // 是否用深色文字
    var isBlack: Boolean = false
) : Serializable
