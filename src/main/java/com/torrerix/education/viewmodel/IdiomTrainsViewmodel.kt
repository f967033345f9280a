/*
 * Holds the state of an idiom-ordering exercise: the idiom groups, a shuffled text list, the
 * current positions, and the chosen indices. save writes these fields as JSON through KV, and load
 * restores them when a snapshot is stored. reset clears the progress fields but keeps idiomList
 * and randomList.
 */
package com.torrerix.education.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.torrerix.education.data.IdiomTrainsViewmodelData

import unnamed.KV
import unnamed.StringDecoder
import unnamed.StringUtils

class IdiomTrainsViewmodel:ViewModel() {
    /**
     * This starts with one empty inner list, not an empty outer list.
     */
    var idiomList: MutableList<MutableList<String>> = mutableListOf(mutableListOf())
    var randomList: MutableList<String> = mutableListOf()
    var currentIndex = 0
    var currentTextIndex = 0
    var currentText:String = ""
    var correctText:String = ""
    var startX = 0f
    var indexList:MutableList<Int> = mutableListOf()
    /**
     * The getter returns whatever list indexList holds at that moment. After reset or load it
     * points to the new list.
     */
    val selectedIndices: MutableList<Int> get() = indexList
    var totalList:MutableList<Int> = mutableListOf()

    fun reset(){
        currentIndex = 0
        currentTextIndex = 0
        currentText = ""
        correctText = ""
        startX = 0f
        // These lines assign new lists instead of clearing the old ones, so a list fetched earlier
        // keeps its old contents.
        indexList = mutableListOf()
        totalList = mutableListOf()
    }
    fun save(context: Context){
        val data = IdiomTrainsViewmodelData(idiomList,randomList,currentIndex,currentTextIndex,currentText,correctText,startX,indexList,totalList)
        KV.getKV(context).putString(StringDecoder.decode(""), Gson().toJson(data))
    }

    fun load(context: Context){
        var str = KV.getKV(context).getString(StringDecoder.decode(""),"")?:""
        if(!StringUtils.isBlank(str)){
            val data = Gson().fromJson(str,IdiomTrainsViewmodelData::class.java)
            idiomList = data.idiomList.ifEmpty { mutableListOf() }
            randomList = data.randomList.ifEmpty { mutableListOf() }
            currentIndex = data.currentIndex
            currentTextIndex = data.currentTextIndex
            currentText = data.currentText
            correctText = data.correctText
            startX = data.startX
            // Unlike the two lists above, these are assigned without an ifEmpty fallback.
            indexList = data.indexList
            totalList = data.totalList
        }
    }
}
