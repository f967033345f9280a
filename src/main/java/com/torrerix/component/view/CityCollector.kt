/*
 * Flow collector that hands each emitted City to the module's showCityWeather, called with the
 * module as receiver.
 */
package com.torrerix.component.view

import com.torrerix.component.data.City

import kotlinx.coroutines.flow.FlowCollector

class CityCollector(
    private val module: WeatherModule
) : FlowCollector<City> {

    override suspend fun emit(value: City) {
        with(module) {
            showCityWeather(value)
        }
    }
}
