package com.torrerix.component.data

import unnamed.WeatherData

/**
 * 城市及其当前天气
 */
data class City(
    // 城市名
    var name: String = "",
    // 省份
    var prov: String = "",
    // 经纬度
    var location: String = "",
    var weather: WeatherData = WeatherData()
)
