/*
 * Saves a CommonTest as JSON in preferences under a key produced by StringDecoder, with one entry
 * point per test mode. All three entry points go through store, which overwrites whatever was
 * saved under that key.
 */
package com.torrerix.component.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.torrerix.component.data.CommonTest

import unnamed.PrefsHelper
import unnamed.StringDecoder

/**
 * 常识测验交卷：按测验模式把作答进度存到本地，下次进入时由组件读出继续
 */
class CommonViewmodel : ViewModel() {

    // 测验模式 1 的作答
    fun saveTest(test: CommonTest, context: Context) {
        store(StringDecoder.decode(""), test, context)
    }

    // 测验模式 2 的作答
    fun reportTest(test: CommonTest, context: Context) {
        store(StringDecoder.decode(""), test, context)
    }

    // 测验模式 3 的作答
    fun uploadTest(test: CommonTest, context: Context) {
        store(StringDecoder.decode(""), test, context)
    }

    private fun store(key: String, test: CommonTest, context: Context) {
        // The whole object becomes one string, so reading it back needs Gson and the same
        // CommonTest shape.
        val json = Gson().toJson(test)
        PrefsHelper.getPrefs(context).putString(key, json)
    }
}
