/*
 * Adds a single pointImgUrl string to BaseJsonViewData, empty by default.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class MusicTheoryViewData(
    var pointImgUrl: String = ""
) : BaseJsonViewData()
