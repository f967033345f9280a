/*
 * Sign-tube image, progress bar colour and the data code that picks the idiom data for the idiom
 * learning page.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class IdiomLearnViewData(
    // 签筒图
    var signImgUrl: String = "",
    // 进度条底色
    var pbBackgroundColor: String = "",
    // 成语数据的 dataCode
    var dataCode: String = ""
) : BaseJsonViewData()
