/*
 * Three nullable image URLs, each paired by its number with the link opened on tap.
 */
package com.torrerix.component.data

data class ThreeImgEntryViewData(
    var img1Url: String? = "",
    var img2Url: String? = "",
    var img3Url: String? = "",
    // 点击各图跳转的链接
    var jumpLink1: String? = "",
    var jumpLink2: String? = "",
    var jumpLink3: String? = ""
) : BaseJsonViewData()
