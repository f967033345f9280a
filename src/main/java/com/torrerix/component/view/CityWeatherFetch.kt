/*
 * Runs the module's weather fetch-and-update for the location of the city given at construction.
 */
package com.torrerix.component.view

import com.torrerix.component.data.City
import kotlinx.coroutines.CoroutineScope

class CityWeatherFetch(
    private val module: WeatherModule,
    private val cityToUse: City
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        module.fetchAndUpdateWeather(cityToUse.location)
    }
}
