/*
 * Carries one nullable code string, null by default, on top of BaseJsonViewData.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class IdiomTrainsViewData(
    // 题目数据的 dataCode
    var code: String? = null
) : BaseJsonViewData()
