/*
 * Holds learn-screen state: a time flag and a live list of idioms still to learn, which observers
 * read through read-only LiveData views. markIdiomLearned moves one entry from the to-learn list
 * to the learned list, stores both lists as JSON in MMKV, and then publishes the shortened list.
 * Two helpers send local broadcasts, one with no extras and one that carries the to-learn list as
 * JSON.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.gson.Gson
import com.torrerix.component.data.IdiomStoreData
import com.branevan.game.utils.util.DateTimeUtil
import com.tencent.mmkv.MMKV

import unnamed.StringDecoder

class IdiomLearnViewModel : ViewModel() {

    private val textData = MutableLiveData<String>()
        private val titleData = MutableLiveData<String>()
    private val timeFlagData = MutableLiveData<Boolean>()
    val timeFlag: LiveData<Boolean> = timeFlagData

    private val learnIdiomListData = MutableLiveData<MutableList<IdiomStoreData>>()
    val learnIdiomList: LiveData<MutableList<IdiomStoreData>> = learnIdiomListData

    /**
     * Changes both caller lists in place. itemPosition must be a valid index into learnIdiomList,
     * or the lookup throws. The contains check uses IdiomStoreData equality, so an entry is never
     * added twice, but it is always removed.
     */
    fun markIdiomLearned(haveBeenLearnList:MutableList<IdiomStoreData>, learnIdiomList:MutableList<IdiomStoreData>, itemPosition:Int, kvUtil:MMKV){
        if (!haveBeenLearnList.contains(learnIdiomList[itemPosition])) {
            haveBeenLearnList.add(learnIdiomList[itemPosition])
        }
        learnIdiomList.removeAt(itemPosition)

        // Both lists are saved before the LiveData update, so observers only get a list that has
        // already been written.
        kvUtil.putString(StringDecoder.decode(""), Gson().toJson(learnIdiomList))
        kvUtil.putString(StringDecoder.decode(""), Gson().toJson(haveBeenLearnList))
        // setValue must run on the main thread.
        learnIdiomListData.value = learnIdiomList
    }

    fun sendLearnBroadcast(context: Context) {
        val intent = Intent(StringDecoder.decode(""))
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    fun updateTimeFlag(lastTime: Long) {
        timeFlagData.value = DateTimeUtil.checkLastTime(lastTime)
    }

    /**
     * The list is turned into JSON when this is called, so receivers do not see later changes to
     * it.
     */
    fun broadcastLearnList(context: Context, learnIdiomList: MutableList<IdiomStoreData>) {
        val strLearn = Gson().toJson(learnIdiomList)
        val intent = Intent(StringDecoder.decode("")).apply {
            putExtra(StringDecoder.decode(""), strLearn)
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
