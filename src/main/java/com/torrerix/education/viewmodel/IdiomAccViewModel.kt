/*
 * Keeps a list of idiom entries that the caller owns and passes in on every call: each operation
 * changes that list in place, then publishes the outcome through its own LiveData. Add, edit,
 * delete and delete-by-type publish the whole list as a Gson JSON string. Filtering and removal by
 * position publish the list itself. Calls use setValue, so they must run on the main thread.
 */
package com.torrerix.education.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.torrerix.education.data.IdiomAccData
import unnamed.StringDecoder

class IdiomAccViewModel : ViewModel() {
    /**
     * Private mutable holders; the read-only views declared below are what observers subscribe to.
     */
    private val addResultLive = MutableLiveData<String>()
    private val editResultLive = MutableLiveData<String>()
    private val deleteResultLive = MutableLiveData<String>()
    private val deleteAllResultLive = MutableLiveData<String>()
    private val filteredListLive = MutableLiveData<MutableList<IdiomAccData>>()
    private val removeResultLive = MutableLiveData<MutableList<Any>>()
    val addResult: LiveData<String> = addResultLive
    val editResult: LiveData<String> = editResultLive
    val deleteResult: LiveData<String> = deleteResultLive
    val deleteAllResult: LiveData<String> = deleteAllResultLive
    val filteredList: LiveData<MutableList<IdiomAccData>> = filteredListLive
    val removeResult: LiveData<MutableList<Any>> = removeResultLive



    fun deleteAllByType(idiomList: MutableList<IdiomAccData>,wordsType:MutableList<String>) {
        // Drops every entry sharing at least one use type with wordsType; an empty wordsType
        // removes nothing.
        idiomList.removeAll{item->
            item.useType.any { it in wordsType }

        }
        deleteAllResultLive.setValue(Gson().toJson(idiomList))
    }

    fun editIdiom(
        idiom: String,
        mean: String,
        scene: String,
        apperception: String,
        useType: MutableList<String>,
        beSavedIdiomAccList:MutableList<IdiomAccData>,
        position:Int
    ) {

        // Replaces the entry in place; an out-of-range position throws before anything is
        // published.
        beSavedIdiomAccList[position] =
            IdiomAccData(idiom = idiom,mean= mean,scene= scene,apperception= apperception,useType= useType)
        editResultLive.setValue(Gson().toJson(beSavedIdiomAccList))
    }

    public fun addIdiom(
        idiom:String,
        mean:String,
        scene:String,
        apperception:String,
        useType:MutableList<String>,
        beSavedIdiomAccList:MutableList<IdiomAccData>
    ){
        // A duplicate idiom text only shows a short toast, leaving the list and addResult
        // unchanged.
        if(beSavedIdiomAccList.any{it.idiom==idiom}){
            ToastUtils.showShort(StringDecoder.decode(""))
        }else{
            beSavedIdiomAccList.add(IdiomAccData(idiom=idiom,mean=mean,scene=scene,apperception=apperception,useType=useType))
            addResultLive.setValue(Gson().toJson(beSavedIdiomAccList))
        }

    }
    /**
     * Out-of-range positions are skipped, and positionList itself is re-sorted. Example: size 5,
     * positions [1,3] sort to [3,1] and remove 3 and then 1. Any exception publishes an empty
     * list.
     */
    public fun <T : Any> removeByPositions(idiomList: MutableList<T>, positionList: MutableList<Int>) {
        try {
            // Remove from the highest index down so earlier removals don't shift later ones
            positionList.sortDescending()
            positionList.forEach { int->
                if(int in 0..idiomList.size-1){
                    idiomList.removeAt(int)
                }
            }
            removeResultLive.setValue(idiomList.toMutableList())
        }catch (e: Exception) {
            removeResultLive.setValue(mutableListOf())
        }

    }
    fun filterByType(idiomList: MutableList<IdiomAccData>,filterWords:String){
        val filterList = idiomList.filter {
            it.useType.contains(filterWords)
        }
        // This match publishes the original list unfiltered; otherwise it publishes the entries
        // whose useType contains filterWords.
        if(filterWords==StringDecoder.decode("")){
            filteredListLive.setValue(idiomList)
        }else{
            filteredListLive.setValue(filterList.toMutableList())
        }
    }

    fun deleteIdiom(position: Int,beSavedCountDownList:MutableList<IdiomAccData>) {
        // Throws on an invalid position, so deleteResult is then not updated.
        beSavedCountDownList.removeAt(position)
        deleteResultLive.setValue(Gson().toJson(beSavedCountDownList))
    }
}
