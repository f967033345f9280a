/*
 * Holds the fast-compute question type as a numeric string, null when unset.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class FastComputeViewData(
    // 题型(数字)
    var type: String? = null
) : BaseJsonViewData()
