/*
 * Search page settings; a collect icon shows only when isCollect is 1.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class ConsultSearchViewData(
    // 1: 显示收藏图标
    var isCollect: Int = 0
) : BaseJsonViewData()
