/*
 * Colour strings for the empty-list tip, the navigation and calendar surface, and the container of
 * the to-do page.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class ExtraTodoViewData(
    // 空列表提示文字颜色
    var tipTextColor: String = "",
    // 导航、日历底色
    var surfaceColor: String = "",
    var containerColor: String = ""
) : BaseJsonViewData()
