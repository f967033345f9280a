package com.torrerix.education.data

import java.io.Serializable

/**
 * 一组吉祥红包封面
 */
data class JiXiangRedBagPackageData(
    var title: String = "",
    var iconImg: String = "",
    var imgList: List<String> = ArrayList()
) : Serializable
