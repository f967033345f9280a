/*
 * Holds the weather screen's data in two LiveData fields and one plain string. getCityList reads
 * the saved current city synchronously from KVStorage, then loads the full city list from an
 * assets JSON file on Dispatchers.IO. getWeatherWarnData configures NetWorkUtil and calls the
 * Retrofit WarnApi in viewModelScope. Both post an empty list or null instead of throwing, so
 * observers must treat those values as failure.
 */
package com.torrerix.component.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.City
import com.torrerix.component.util.NetWorkUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

import unnamed.ApiConfig
import unnamed.KVStorage
import unnamed.StringDecoder

/**
 * 天气数据：可选城市列表、当前城市，以及城市的天气预警
 */
class WeatherViewModel : ViewModel() {

    // 可选的城市
    val cityLiveData = MutableLiveData<List<City>>()

    // 城市的天气预警，请求失败为 null
    val weatherWarnLiveData = MutableLiveData<WarnResponse?>()

    // 天气模块当前显示的城市名
    var curCity: String = ""

    /**
     * 读取当前城市和城市列表(assets 中的 JSON)
     */
    fun getCityList(context: Context) {
        val appContext = context.applicationContext
        // The stored value is a City in JSON and only its name is kept; a missing key or a null
        // parse leaves curCity empty.
        curCity = KVStorage.getKV(appContext).decodeString(StringDecoder.decode(""))?.let {
            Gson().fromJson(it, City::class.java)?.name
        } ?: ""
        // curCity is already set when getCityList returns, while the list arrives later through
        // cityLiveData.
        viewModelScope.launch(Dispatchers.IO) {
            val list: List<City> = try {
                appContext.assets.open(StringDecoder.decode("")).bufferedReader().use {
                    // The TypeToken keeps the generic List<City> type, so Gson builds City objects
                    // instead of maps.
                    Gson().fromJson(it, object : TypeToken<List<City>>() {}.type)
                }
            } catch (e: Exception) {
                // A missing asset file and bad JSON both end here as an empty list.
                emptyList()
            }
            cityLiveData.postValue(list)
        }
    }

    /**
     * 请求某位置(经度,纬度)的天气预警
     */
    fun getWeatherWarnData(location: String) {
        viewModelScope.launch {
            val response = try {
                // The config is applied before every create and inside the try, so a config error
                // also ends as null.
                NetWorkUtil.setConfig(ApiConfig.instance.config())
                NetWorkUtil.create(WarnApi::class.java).getWarning(
                    StringDecoder.decode(""),
                    mapOf(StringDecoder.decode("") to location)
                )
            } catch (e: Exception) {
                null
            }
            weatherWarnLiveData.postValue(response)
        }
    }

    interface WarnApi {
        @GET
        suspend fun getWarning(@Url url: String, @QueryMap params: Map<String, String>): WarnResponse
    }

    /**
     * Every level is nullable, so a response without data or warning still parses, and readers
     * must null-check each step.
     */
    data class WarnResponse(
        var data: WarnData? = null
    )

    data class WarnData(
        var warning: List<Warning>? = null
    )

    /**
     * 一条预警
     */
    data class Warning(
        // 标题
        var title: String? = null
    )
}
