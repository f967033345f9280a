/*
 * Keeps the application object in a global context field and initialises the utility library and
 * MMKV with it when the process starts.
 */
package com.dorvoro.common

import android.app.Application
import android.content.Context

import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV

/**
 * 应用入口：保存全局 context，初始化各库
 */
class MyApplication : Application() {

    companion object {
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        Utils.init(this)
        MMKV.initialize(this)
    }
}
