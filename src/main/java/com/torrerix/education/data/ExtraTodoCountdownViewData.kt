/*
 * Button, card surface and border colour strings for the to-do countdown page.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class ExtraTodoCountdownViewData(
    var buttonColor: String = "",
    // 卡片底色
    var surfaceColor: String = "",
    var borderColor: String = ""
) : BaseJsonViewData()
