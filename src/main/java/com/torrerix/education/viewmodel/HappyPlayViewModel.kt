/*
 * Keeps a list of countData in MMKV as Gson JSON. Each changing method reloads the whole list,
 * edits it and writes all of it back, so nothing is cached between calls. New entries go first, so
 * index 0 holds the latest addition.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.education.view.HappyPlayScoreView.countData
import unnamed.MMKVHelper
import unnamed.StringUtils
import unnamed.text

class HappyPlayViewModel : ViewModel() {

    // 加载数据
    fun loadCounts(context: Context): MutableList<countData> {
        val sharedPreferences = MMKVHelper.getMMKV(context)
        val json = sharedPreferences.getString("".text(), "") ?: ""
        return if (!StringUtils.isEmpty(json)) {
            Gson().fromJson<MutableList<countData>>(json, CountDataListToken().type) }
        else { mutableListOf() }
    }

    // 保存数据
    fun addCount(context: Context, data: countData) {
        val cnts = loadCounts(context)
        // For example, with stored [a, b], adding c saves [c, a, b].
        cnts.add(0, data) // 添加到列表的最前面
        val json = Gson().toJson(cnts)
        MMKVHelper.getMMKV(context).putString("".text(), json)
    }

    fun updateCount(context: Context, data: countData, index: Int) {
        val cnts = loadCounts(context)
        // The index must be in 0 until size, or removeAt throws. Removing and then inserting at
        // the same index replaces one element and leaves the rest in place.
        cnts.removeAt(index)
        cnts.add(index, data)
        val json = Gson().toJson(cnts)
        MMKVHelper.getMMKV(context).putString("".text(), json)
    }
    fun removeCount(context: Context, index: Int) {
        val cnts = loadCounts(context)
        // Later elements shift down by one, so any index a caller held for them now points one
        // place further on.
        cnts.removeAt(index)
        val json = Gson().toJson(cnts)
        MMKVHelper.getMMKV(context).putString("".text(), json)
    }

}

class CountDataListToken : TypeToken<MutableList<countData>>()
