/*
 * Title, icon, card background image and background colour for the geometry toolkit entry.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class GeometricToolkitViewData(
    var mainTitleUrl: String = "",
    var mainIconUrl: String = "",
    // 卡片背景图
    var mainUrl: String = "",
    var mainBgColor: String = ""
) : BaseJsonViewData()
