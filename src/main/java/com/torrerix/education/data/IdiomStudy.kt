/*
 * An idiom to study that turns itself into JSON and back with one lazily made Gson. Because every
 * field has a default, Kotlin gives the class a no-argument constructor, so keys missing from the
 * JSON keep those defaults.
 */
package com.torrerix.education.data

import com.google.gson.Gson

/**
 * 一个待学习的成语
 */
data class IdiomStudy(
    var id: Int = 0,
    var phrase: String = "",
    // 拼音, 每个字的拼音以分隔符隔开
    var pinyin: String = "",
    // 释义
    var definition: String = "",
    // 例句
    var example: String = "",
    // 出处
    var origin: String = "",
    // 语法
    var syntax: String = "",
    // 是否已进入巩固
    var gonggu: Boolean = false
) {
    fun toJson(): String = gson.toJson(this)

    companion object {
        private val gson by lazy { Gson() }

        fun fromJson(json: String): IdiomStudy = gson.fromJson(json, IdiomStudy::class.java)
    }
}
