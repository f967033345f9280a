/*
 * Adds a docColor string plus tip, win and lose title image strings to BaseJsonViewData, all empty
 * initially.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class MatchIdiomViewData(
    var docColor: String = "",
    var tipImg: String = "",
    var winTitleImg: String = "",
    var loseTitleImg: String = ""
) : BaseJsonViewData()
