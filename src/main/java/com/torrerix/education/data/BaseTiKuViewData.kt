/*
 * Holds a question-bank configuration as a raw JSON string, null when unset.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class BaseTiKuViewData(
    // 题库配置(json), 见 TiKuHttpData
    var tiku: String? = null
) : BaseJsonViewData()
