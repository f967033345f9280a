/*
 * Reads and writes lists of ExamQuestion for each type as JSON in MMKV storage through Gson. Both
 * methods map the type number to a key suffix in the same way and add the same decoded prefix, so
 * a list saved for a type is the one loaded back for it. Any type other than 0, 1 or 2 shares a
 * single key.
 */
package com.torrerix.education.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.education.data.ExamQuestion

import unnamed.MmkvHelper
import unnamed.StringDecoder

/**
 * 考试题目管理ViewModel
 * 负责考试题目数据的持久化操作，使用MMKV进行本地存储
 */
class ZhengFengExmViewModel : ViewModel() {
    
    /**
     * 加载指定类型的考试题目
     * 
     * @param type 题目类型
     * @return 题目列表，若无数据则返回空列表
     */
    fun loadQuestions(context: Context, type: Int): List<ExamQuestion> {
        // Keep this mapping identical to the one in saveQuestions, or saved lists can no longer be
        // found.
        val key = when(type) {
            0 -> StringDecoder.decode("")
            1 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        
        val mmkv = MmkvHelper.getMmkv(context)
        val jsonStr = mmkv.getString(StringDecoder.decode("") + key, "") ?: ""

        // Missing or blank stored text gives a new empty list rather than null.
        return if (jsonStr.isNotBlank()) {
            val gson = Gson()
            val type = object : TypeToken<List<ExamQuestion>>() {}.type
            gson.fromJson<List<ExamQuestion>>(jsonStr, type)
        } else {
            ArrayList()
        }
    }
    
    /**
     * 保存指定类型的考试题目
     * 
     * @param type 题目类型
     * @param data 要保存的题目列表
     */
    fun saveQuestions(context: Context, type: Int, data: List<ExamQuestion>) {
        val key = when(type) {
            0 -> StringDecoder.decode("")
            1 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        
        val gson = Gson()
        val json = gson.toJson(data)
        val mmkv = MmkvHelper.getMmkv(context)
        mmkv.putString(StringDecoder.decode("") + key, json)
    }
}
