/*
 * Adds seven strings to BaseJsonViewData: doc and container images, item, progress and progress
 * background colors, and two button images.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class TopGeniusIQViewData(
    var docImgUrl: String = "",
    var containerImgUrl: String = "",
    // 选项颜色
    var itemColor: String = "",
    var progressColor: String = "",
    var progressBackColor: String = "",
    var button1ImgUrl: String = "",
    var button2ImgUrl: String = ""
) : BaseJsonViewData()
