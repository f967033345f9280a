/*
 * Adds pointImgUrl and docImgUrl strings to BaseJsonViewData, empty by default.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class StepMusicStudyViewData(
    var pointImgUrl: String = "",
    var docImgUrl: String = ""
) : BaseJsonViewData()
