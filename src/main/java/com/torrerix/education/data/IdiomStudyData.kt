/*
 * Text colour, button colour, icon and title for the idiom study page; each is null when unset.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class IdiomStudyData(
    var textColor: String? = null,
    var buttonColor: String? = null,
    var imageIcon: String? = null,
    // 标题
    var textString: String? = null
) : BaseJsonViewData()
