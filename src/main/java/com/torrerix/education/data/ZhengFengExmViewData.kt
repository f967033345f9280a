/*
 * Adds thirteen fields to BaseJsonViewData: a color, three tiku strings, six images, an Int detail
 * and two Booleans; canKill and canMemorize both start false, so each stays off unless set.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class ZhengFengExmViewData(
    var docColor: String = "",
    // 三套题库的请求配置
    var tiku1: String = "",
    var tiku2: String = "",
    var tiku3: String = "",
    var starImgUrl: String = "",
    var wrongImgUrl: String = "",
    var killImgUrl: String = "",
    var progressImgUrl: String = "",
    var goImgUrl1: String = "",
    var goImgUrl2: String = "",
    var detail: Int = 0,
    // 是否可以斩题 / 背题
    var canKill: Boolean = false,
    var canMemorize: Boolean = false
) : BaseJsonViewData()
