/*
 * Saves a word list and a map from Long to Int in MMKV as Gson JSON strings. Each load returns a
 * new empty collection when nothing is stored, and each save overwrites the whole stored value.
 */
package com.torrerix.education.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import unnamed.MmkvHelper
import unnamed.StringUtils
import unnamed.Strings

class StepGreatViewModel : ViewModel() {

    private val gson = Gson()

    fun loadWords(context: Context): MutableList<String> {
        val str = MmkvHelper.getMMKV(context).getString(Strings.text(""), "").orEmpty()

        if (!StringUtils.isEmpty(str)) {
            // The anonymous TypeToken keeps the generic element type, so Gson builds a list of
            // String.
            val type: Type = object : TypeToken<MutableList<String>>() {}.type
            return gson.fromJson(str, type)
        }
        return mutableListOf()
    }

    fun saveWords(
        context: Context,
        words: MutableList<String>
    ) {
        MmkvHelper.getMMKV(context)
            .putString(Strings.text(""), gson.toJson(words))
    }

    fun loadProgress(context: Context): MutableMap<Long, Int> {
        val str = MmkvHelper.getMMKV(context).getString(Strings.text(""), "").orEmpty()

        return if (!StringUtils.isEmpty(str)) {
            // Gson turns the JSON object's string keys back into Long keys through this map type.
            val type = object : TypeToken<MutableMap<Long, Int>>() {}.type
            Gson().fromJson(str, type)
        } else {
            mutableMapOf()
        }
    }

    fun saveProgress(context: Context, data: MutableMap<Long, Int>) {
        MmkvHelper.getMMKV(context)
            .putString(Strings.text(""), gson.toJson(data))
    }
}
