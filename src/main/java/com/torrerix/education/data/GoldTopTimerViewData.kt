/*
 * Add and edit button image URLs for the countdown timer page.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class GoldTopTimerViewData(
    var addImgUrl: String = "",
    var editImgUrl: String = ""
) : BaseJsonViewData()
