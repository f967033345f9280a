/*
 * Keeps one Retrofit, built with a Gson converter from the NetConfig given to setConfig, and
 * creates service interfaces from it. Both methods lock the object, so config and retrofit change
 * together.
 */
package com.torrerix.component.util

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 网络请求配置：服务地址(以 / 结尾)
 */
data class NetConfig(val baseUrl: String)

/**
 * 网络请求(Retrofit + OkHttp + Gson)：按 setConfig 的配置生成接口实例
 */
object NetWorkUtil {

    private var config: NetConfig? = null
    private var retrofit: Retrofit? = null

    /** 设置服务配置，配置变化时重建 Retrofit */
    @Synchronized
    fun setConfig(config: NetConfig) {
        // NetConfig is a data class, so an equal baseUrl skips the rebuild; services created
        // earlier stay bound to the Retrofit they came from.
        if (config == this.config && retrofit != null) return
        retrofit = Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        this.config = config
    }

    /** 生成接口实例，须先 setConfig */
    @Synchronized
    fun <T> create(service: Class<T>): T {
        val current = retrofit ?: throw IllegalStateException("NetWorkUtil.setConfig() first")
        return current.create(service)
    }
}
