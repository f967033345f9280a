/*
 * Adds an icon visibility flag and day and night background URLs.
 */
package com.torrerix.component.data

data class WeatherModuleData(
    // 是否显示天气图标
    var isIconVis: Boolean = false,
    // 白天背景图，为空时用默认图
    var bkgMorning: String = "",
    // 夜间背景图，为空时用默认图
    var bkgNight: String = ""
) : BaseJsonViewData()
