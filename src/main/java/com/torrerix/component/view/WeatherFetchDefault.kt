/*
 * Requests weather for a decoded location through NetWorkUtil, after applying the ApiConfig. It
 * publishes the reported temperature to the module's updateTicks and returns the response
 * converted to WeatherData.
 */
package com.torrerix.component.view

import com.torrerix.component.util.NetWorkUtil
import kotlinx.coroutines.CoroutineScope
import unnamed.ApiConfig
import unnamed.StringDecoder
import unnamed.WeatherApi
import unnamed.WeatherData

class WeatherFetchDefault(
    private val module: WeatherModule
) {
    // Same request as WeatherFetchWithLocation, but for the built-in default location
    suspend operator fun invoke(coroutineScope: CoroutineScope): WeatherData? {
        NetWorkUtil.setConfig(ApiConfig.instance.config())
        val response = NetWorkUtil.create(WeatherApi::class.java)
            .getWeather(StringDecoder.decode(""))
        // A response without data returns null before updateTicks is written, so the previous
        // temperature stays.
        val weatherResponse = response.data ?: return null
        module.updateTicks.value = weatherResponse.temperature
        return weatherResponse.toWeatherData()
    }
}
