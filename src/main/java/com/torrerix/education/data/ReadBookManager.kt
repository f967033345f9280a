/*
 * setApplicationContext must run before any other call, because every read and write goes through
 * the lateinit appContext and throws UninitializedPropertyAccessException otherwise. requestData
 * and saveDataList exchange whole lists, so saving replaces the stored list entirely, and once any
 * list is stored, even an empty one, the asset is no longer read.
 */
package com.torrerix.education.data

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.MmkvHelper

/**
 * 读书清单的读写: 清单以 json 保存在本地 key-value 存储中,
 * 还没有保存过时取 assets 中自带的清单
 */
object ReadBookManager {

    private const val KEY_BOOK_LIST = "read_book_list"
    private const val ASSET_BOOK_LIST = "read_book_list.json"

    private lateinit var appContext: Context

    fun setApplicationContext(context: Context) {
        // Keeps the application context rather than the one passed in, so this long-lived object
        // does not hold an Activity.
        appContext = context.applicationContext
    }

    fun requestData(): MutableList<ReadBookItemData> {
        var json = MmkvHelper.getMmkv(appContext).getString(KEY_BOOK_LIST, "")
        // A missing key and an empty stored string both fall back to the asset; if the asset is
        // absent too, a new empty list is returned.
        if (json.isNullOrEmpty()) {
            json = readAsset() ?: return mutableListOf()
        }
        // The TypeToken keeps the element type through Gson's erasure; the list is freshly parsed,
        // so editing it changes nothing stored until saveDataList is called.
        return Gson().fromJson(json, object : TypeToken<MutableList<ReadBookItemData>>() {}.type)
    }

    fun saveDataList(list: List<ReadBookItemData>) {
        MmkvHelper.getMmkv(appContext).putString(KEY_BOOK_LIST, Gson().toJson(list))
    }

    private fun readAsset(): String? {
        // Checks the asset root listing first, so a missing file yields null instead of an
        // exception from open.
        if (appContext.assets.list("")?.contains(ASSET_BOOK_LIST) != true) return null
        // use closes the reader even when reading throws.
        return appContext.assets.open(ASSET_BOOK_LIST).bufferedReader().use { it.readText() }
    }
}
