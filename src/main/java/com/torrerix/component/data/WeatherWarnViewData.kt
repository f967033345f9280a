/*
 * Adds four nullable colour strings for the background, title and body text.
 */
package com.torrerix.component.data

data class WeatherWarnViewData(
    // 背景色
    var bgColor: String? = null,
    // 标题背景色
    var titleBg: String? = null,
    var titleTextColor: String? = null,
    var contentTextColor: String? = null
) : BaseJsonViewData()
