/*
 * Adds a doc image, a count container image and a count item color to BaseJsonViewData.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class TopGeniusCountViewData(
    var docImgUrl: String = "",
    var countContainerImgUrl: String = "",
    var countItemColor: String = ""
) : BaseJsonViewData()
