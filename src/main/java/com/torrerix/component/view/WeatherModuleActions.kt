/*
 * Gives each step of the weather module a named function. Each function either forwards to a
 * WeatherModule method or builds a small callable object from the module and invokes it with the
 * caller's CoroutineScope. The location helper drops (0.0, 0.0): `to` binds tighter than `!=`, so
 * (0.0, 39.9) still passes. The message helper keeps only CITY_SELECTED, and the two error
 * handlers only log under WeatherModule.TAG. The permission callback is built from its module
 * argument, not from the receiver.
 */
package com.torrerix.component.view

import android.util.Log
import com.torrerix.component.const_.MessageQueue
import com.torrerix.component.data.City
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import unnamed.WeatherData

/*
 * 天气模块的各步：请求天气、城市变化后刷新、权限回调、图标加载失败的处理
 */

/** 请求某位置的天气 */
suspend fun CoroutineScope.fetchWeatherData(location: String, module: WeatherModule): WeatherData? =
    WeatherFetchWithLocation(location, module)(this)

/** 请求失败时改取默认位置的天气 */
suspend fun CoroutineScope.fetchFallbackWeather(module: WeatherModule): WeatherData? =
    WeatherFetchDefault(module)(this)

/** 按位置取天气并更新显示 */
suspend fun WeatherModule.fetchAndUpdate(location: String) = fetchAndUpdateWeather(location)

/** 城市定下后取它的天气 */
suspend fun WeatherModule.refreshCityOnAttach(city: City) = coroutineScope {
    // coroutineScope gives the fetch object a scope and suspends until every child it starts has
    // finished.
    CityWeatherFetch(this@refreshCityOnAttach, city)(this)
}

/** 恢复城市失败时取默认位置的天气 */
suspend fun WeatherModule.restoreDefaultCity() = fetchAndUpdateOnAttach()

/** 定位权限拿到后刷新位置 */
fun WeatherModule.requestPermissionCallback(module: WeatherModule): () -> Unit = RefreshLocationAction(module)

/** 位置变化：(0, 0) 为尚未定位，略过 */
fun WeatherModule.locationFlow(state: StateFlow<Pair<Double, Double>>): Flow<Pair<Double, Double>> =
    state.filter { it != 0.0 to 0.0 }

/** 只留城市选择的消息 */
fun Flow<MessageQueue.Message>.filteredMessages(): Flow<MessageQueue.Message> =
    filter { it.what == MessageQueue.CITY_SELECTED }

/** 默认图标加载失败 */
fun WeatherModule.weatherDisplayErrorHandler(): (Exception) -> Unit = { e ->
    Log.e(WeatherModule.TAG, "default weather icon failed", e)
}

/** 天气图标加载失败 */
fun WeatherModule.weatherIconErrorHandler(weatherText: String): (Exception) -> Unit = { e ->
    Log.e(WeatherModule.TAG, "weather icon failed: $weatherText", e)
}
