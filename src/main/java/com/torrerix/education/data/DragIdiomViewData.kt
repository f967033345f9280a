/*
 * Image URLs for the drag-idiom page: two scratch images, the drag piece and its background, and a
 * guide finger.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class DragIdiomViewData(
    // 左右两块刮图
    var leftEyeImg: String = "",
    var rightEyeImg: String = "",
    // 拖动块图
    var dragImg: String = "",
    var dragBgImg: String = "",
    // 引导手势图
    var guideFinger: String = ""
) : BaseJsonViewData()
