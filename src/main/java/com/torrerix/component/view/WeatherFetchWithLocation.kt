/*
 * Requests weather for the location string given at construction, after applying ApiConfig to
 * NetWorkUtil. If the response has data, it writes the temperature to updateTicks and returns the
 * converted WeatherData; otherwise it returns null.
 */
package com.torrerix.component.view

import com.torrerix.component.util.NetWorkUtil
import kotlinx.coroutines.CoroutineScope
import unnamed.ApiConfig
import unnamed.WeatherApi
import unnamed.WeatherData

class WeatherFetchWithLocation(
    private val location: String,
    private val module: WeatherModule
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): WeatherData? {
        NetWorkUtil.setConfig(ApiConfig.instance.config())
        val response = NetWorkUtil.create(WeatherApi::class.java).getWeather(location)
        val weatherResponse = response.data ?: return null
        module.updateTicks.value = weatherResponse.temperature
        return weatherResponse.toWeatherData()
    }
}
