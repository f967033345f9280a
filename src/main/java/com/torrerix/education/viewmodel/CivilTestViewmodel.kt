/*
 * Reads and writes lists of CivilQuestionData as JSON strings, and single int values, in MMKV
 * storage obtained through MmkvHelper, with every key produced by StringDecoder.decode. The
 * ViewModel holds no fields: each method opens the storage from the given Context, works on one
 * entry and returns. List loaders turn a blank or missing string into a new empty list, and int
 * getters return 0 when no value is stored.
 */
package com.torrerix.education.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.education.data.CivilQuestionData

import unnamed.MmkvHelper
import unnamed.StringDecoder

class CivilTestViewmodel : ViewModel() {

    fun loadCivilQuestions(context: Context): MutableList<CivilQuestionData> {
        // A missing entry reads as "", which the blank check turns into an empty list; a stored
        // string that is not valid JSON makes Gson throw.
        val json = MmkvHelper.getMmkv(context).getString(StringDecoder.decode(""), "") ?: ""
        val civilQuestions: MutableList<CivilQuestionData> = if (json.isNotBlank()) {
            // Without this TypeToken, Gson would build generic maps instead of CivilQuestionData
            // items.
            val type = object : TypeToken<MutableList<CivilQuestionData>>() {}.type
            Gson().fromJson(json, type)
        } else {
            mutableListOf()
        }
        return civilQuestions
    }

    fun saveCivilQuestions(context: Context,civilList: MutableList<CivilQuestionData>) {
        // Serializes the full list each time, so the stored string always reflects the whole list
        // passed in, not an append.
        val json = Gson().toJson(civilList)
        MmkvHelper.getMmkv(context).putString(StringDecoder.decode(""), json)
    }

    fun loadNumberQuestions(context: Context): MutableList<CivilQuestionData> {
        val json = MmkvHelper.getMmkv(context).getString(StringDecoder.decode(""), "") ?: ""
        val number: MutableList<CivilQuestionData> = if (json.isNotBlank()) {
            val type = object : TypeToken<MutableList<CivilQuestionData>>() {}.type
            // Parsed the same way as loadCivilQuestions, into a fresh mutable list the caller may
            // change freely.
            Gson().fromJson(json, type)
        } else {
            mutableListOf()
        }
        return number
    }

    fun saveNumberQuestions(context: Context,numberList: MutableList<CivilQuestionData>) {
        val json = Gson().toJson(numberList)
        MmkvHelper.getMmkv(context).putString(StringDecoder.decode(""), json)
    }

    fun loadCivilQuestionList(context: Context): MutableList<CivilQuestionData> {
        val json = MmkvHelper.getMmkv(context).getString(StringDecoder.decode(""), "") ?: ""
        val civil: MutableList<CivilQuestionData> = if (json.isNotBlank()) {
            val type = object : TypeToken<MutableList<CivilQuestionData>>() {}.type
            Gson().fromJson(json, type)
        } else {
            mutableListOf()
        }
        return civil
    }

    fun savePoliticsQuestions(context: Context,politicsList: MutableList<CivilQuestionData>) {
        val json = Gson().toJson(politicsList)
        MmkvHelper.getMmkv(context).putString(StringDecoder.decode(""), json)
    }

    fun saveLastPosition(context: Context,position: Int) {
        // The position is stored as given, with no range check, so negative or out-of-range values
        // are kept too.
        MmkvHelper.getMmkv(context).putInt(StringDecoder.decode(""), position)
    }

    fun saveCurrentPosition(context: Context,position: Int) {
        MmkvHelper.getMmkv(context).putInt(StringDecoder.decode(""), position)
    }

    fun getPosition(context: Context): Int {
        // Returns 0 when no int has been stored yet, which callers get as the first index.
        return MmkvHelper.getMmkv(context).getInt(StringDecoder.decode(""), 0)
    }

    fun savePosition(context: Context,position: Int) {
        MmkvHelper.getMmkv(context).putInt(StringDecoder.decode(""), position)
    }

    fun getSavedCount(context: Context): Int {
        // Falls back to 0 when nothing has been saved.
        return MmkvHelper.getMmkv(context).getInt(StringDecoder.decode(""), 0)
    }

    fun getSavedIndex(context: Context): Int {
        // Falls back to 0 when nothing has been saved.
        return MmkvHelper.getMmkv(context).getInt(StringDecoder.decode(""), 0)
    }

}
