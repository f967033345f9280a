/*
 * Reads and writes a list of GoldGeniusTextData that is held as one JSON string in MMKV.
 * saveTextList stores the given string unchanged, so it must be a Gson JSON array of
 * GoldGeniusTextData for loadTextList to parse it back.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.education.data.GoldGeniusTextData
import unnamed.MMKVUtil
import unnamed.StringDecoder
import unnamed.StringUtils

class GoldGeniusTextViewModel : ViewModel() {
    fun loadTextList(context: Context): MutableList<GoldGeniusTextData> {
        val json = MMKVUtil.getMMKV(context).getString(StringDecoder.decode(""), "") ?: ""
        // Blank storage gives a new empty list, while non-blank text that is not valid JSON for
        // this type makes Gson throw.
        return if (!StringUtils.isBlank(json)) Gson().fromJson(
            json,
            object : TypeToken<MutableList<GoldGeniusTextData>>() {}.type
        ) else {
            mutableListOf()
        }
    }

    fun saveTextList(context: Context, listStr: String) {
        MMKVUtil.getMMKV(context)
            .putString(StringDecoder.decode(""), listStr)
    }
}
