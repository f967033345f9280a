/*
 * Holds a single image URL string, empty by default, extending BaseJsonViewData.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class ZhiZhiViewData(
    var addImgUrl: String = ""
) : BaseJsonViewData()
