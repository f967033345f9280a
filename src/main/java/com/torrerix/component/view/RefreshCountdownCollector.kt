/*
 * Collector that stores each emitted timestamp in TimeProvider and refreshes the module's date and
 * time.
 */
package com.torrerix.component.view

import kotlinx.coroutines.flow.FlowCollector

import unnamed.TimeProvider

class RefreshCountdownCollector(
    private val module: WeatherModule
) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        val timestamp = value.toLong()
        // Values at or below zero are ignored, and toLong truncates any fractional part.
        if (timestamp > 0) {
            TimeProvider.setCurrentTime(timestamp)
            with(module) {
                updateDateTime()
            }
        }
    }
}
