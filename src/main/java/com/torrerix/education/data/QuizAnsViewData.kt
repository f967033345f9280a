/*
 * Adds a card title and a nullable title color to BaseJsonViewData.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class QuizAnsViewData(
    var cardTitle: String = "",
    var titleColor: String? = ""
) : BaseJsonViewData()
