/*
 * Image URLs for the human-versus-computer idiom page, on top of BaseJsonViewData.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class AIIdiomViewData(
    // 人机对战头图
    var frontImgUrl: String = "",
    // 开始按钮图
    var frontBtnIMGUrl: String = ""
) : BaseJsonViewData()
