/*
 * Stores a list of T as one JSON string under the key tag. saveData overwrites that string, and
 * loadData parses it back or returns an empty list when it is blank.
 */
package com.torrerix.component.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType

import unnamed.KVStorage
import unnamed.StringUtils

open class BaseKVViewModel<T>(val tag: String,val context: Context): ViewModel() {

    fun loadData(): MutableList<T> {
        val defaultMMKV = KVStorage.getKV(context)
        val jsonStr = defaultMMKV.getString(tag, "") ?: ""
        return if (!StringUtils.isBlank(jsonStr)) {
            // T is read from the subclass's declared supertype, so this call needs a subclass that
            // fixes T, as in class A : BaseKVViewModel<Item>.
            Gson().fromJson(jsonStr, TypeToken.getParameterized(MutableList::class.java, (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]).type)
        } else {
            mutableListOf()
        }
    }

    fun saveData(data: MutableList<T>) {
        val json = Gson().toJson(data)
        val defaultMMKV = KVStorage.getKV(context)
        defaultMMKV.putString(tag, json)
    }
}
