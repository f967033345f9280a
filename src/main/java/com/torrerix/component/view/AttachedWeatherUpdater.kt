/*
 * Applies a city taken from a map of attached values, all while holding the module's mutex. It
 * parses the city, stores it as JSON in the default MMKV, publishes it to cityState and starts a
 * weather fetch for it in the module scope. Any exception is logged rather than rethrown.
 */
package com.torrerix.component.view

import android.util.Log
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import unnamed.StringDecoder

class AttachedWeatherUpdater(
    private val module: WeatherModule,
    private val weatherJob: Ref.ObjectRef<Job?>
) {
    suspend operator fun invoke(attached: Map<String, String>) {
        try {
            // Holding module.mutex keeps concurrent calls from interleaving their store, cancel
            // and relaunch steps.
            module.mutex.withLock {
                val city = module.parseCity(attached)
                MMKV.defaultMMKV().encode(StringDecoder.decode(""), Gson().toJson(city))
                // Replace any running weather request with one for the new city
                weatherJob.element?.cancel()
                module.cityState.value = city
                // The new job is kept in the shared ref so the next call can cancel it.
                weatherJob.element = module.scope.launch {
                    module.fetchAndUpdateWeather(city.location)
                }
            }
        } catch (e: Exception) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e)
        }
    }
}
