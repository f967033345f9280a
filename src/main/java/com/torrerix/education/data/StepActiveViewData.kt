/*
 * Holds a clock image URL and two sets of four image URLs, on BaseJsonViewData.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class StepActiveViewData(
    var clockImgUrl: String? = "",
    var imgUrl1: String = "",
    var imgUrl2: String = "",
    var imgUrl3: String = "",
    var imgUrl4: String = "",
    var unImgUrl1: String = "",
    var unImgUrl2: String = "",
    var unImgUrl3: String = "",
    var unImgUrl4: String = "",
) : BaseJsonViewData()
