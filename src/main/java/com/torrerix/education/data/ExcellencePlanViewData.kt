/*
 * View data with four optional string fields, each defaulting to empty, extending
 * BaseJsonViewData.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class ExcellencePlanViewData(
    val type1: String? = "",
    val type2: String? = "",
    val type3: String? = "",
    val type4: String? = ""
) : BaseJsonViewData()
