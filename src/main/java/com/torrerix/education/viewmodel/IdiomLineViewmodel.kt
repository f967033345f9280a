/*
 * Holds the state of a line-matching exercise: idiom lists, left and right columns, the current
 * drag with its start and end coordinates and texts, and the selected index pairs. reset clears
 * only the current round. save writes a snapshot of the fields as JSON through KV, and load reads
 * that snapshot back when one is stored.
 */
package com.torrerix.education.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.torrerix.education.data.IdiomLineViewmodelData

import unnamed.KV
import unnamed.StringDecoder
import unnamed.StringUtils

class IdiomLineViewmodel:ViewModel() {
    var idiomList:MutableList<String> = mutableListOf()
    var idiomTotalList:MutableList<String> = mutableListOf()

    var idiomLeftList:MutableList<String> = mutableListOf()
    var idiomRightList:MutableList<String> = mutableListOf()

    /**
     * Starts as (-1, -1), and reset puts it back to that value.
     */
    var selectPair: Pair<Int, Int> = Pair(-1, -1)
    var startPosition: Pair<Float, Float> = Pair(0f, 0f)
    var endPosition: Pair<Float, Float> = Pair(0f, 0f)
    var startText: String = ""
    var endText: String = ""

    var selectList:MutableList<Pair<Int, Int>> = mutableListOf()
    var totalSelectList:MutableList<Pair<Int, Int>> = mutableListOf()

    var enabled = true

    /**
     * idiomList, idiomTotalList, totalSelectList and enabled keep their values here.
     */
    fun reset(){
        startText = ""
        endText = ""
        selectPair = Pair(-1, -1)
        startPosition = Pair(0f, 0f)
        endPosition = Pair(0f, 0f)

        idiomLeftList.clear()
        idiomRightList.clear()
        selectList.clear()
    }

    /**
     * enabled is not in the snapshot, so it keeps its current value across save and load.
     */
    fun save(context: Context){
        val data = IdiomLineViewmodelData(idiomList,idiomTotalList,idiomLeftList,idiomRightList,selectPair,startPosition,endPosition,startText,endText,selectList,totalSelectList)
        KV.getKV(context).putString(StringDecoder.decode(""), Gson().toJson(data))
    }

    fun load(context: Context){
        // A missing key gives an empty string, so the blank check skips the restore and every
        // field stays as it was.
        var str = KV.getKV(context).getString(StringDecoder.decode(""),"")?:""
        if(!StringUtils.isBlank(str)){
            val data = Gson().fromJson(str,IdiomLineViewmodelData::class.java)
            // ifEmpty swaps an empty stored list for a new mutable list. A non-empty list is used
            // as Gson built it.
            idiomList = data.idiomList.ifEmpty { mutableListOf() }
            idiomTotalList = data.idiomTotalList.ifEmpty { mutableListOf() }
            idiomLeftList = data.idiomLeftList.ifEmpty { mutableListOf() }
            idiomRightList = data.idiomRightList.ifEmpty { mutableListOf() }
            selectPair = data.selectPair
            startPosition = data.startPosition
            endPosition = data.endPosition
            startText = data.startText
            endText = data.endText
            selectList = data.selectList.ifEmpty { mutableListOf() }
            totalSelectList = data.totalSelectList.ifEmpty { mutableListOf() }
        }
    }
}
