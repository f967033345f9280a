/*
 * Requests one page of server records for a data code, parses each record's dataItem into the
 * caller's class, and posts the list to a LiveData. The request is built on Dispatchers.IO inside
 * viewModelScope, and GameNetSdk answers through a callback. Both callback paths post a list,
 * which is empty on failure. loadJsonList and requestDataList only forward to loadList, and
 * dataList is a shared LiveData for callers that have none of their own.
 */
package com.torrerix.component.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.branevan.game.utils.net.GameNetSdk
import com.google.gson.Gson
import com.torrerix.component.data.SplitResponseData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

import unnamed.JumpRouter
import unnamed.StringDecoder

/**
 * 组件从服务器分页获取 JSON 列表数据
 */
class JsonViewModel : ViewModel() {

    // 组件未自带 LiveData 时，列表发布到这里
    private val dataList = MutableLiveData<MutableList<Any>>()

    /**
     * The cast is unchecked: one backing LiveData is handed out under whatever T the caller names.
     * All callers must use the same element type, or reading an item fails with
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> listData(): MutableLiveData<MutableList<T>> = dataList as MutableLiveData<MutableList<T>>

    fun <T> getDataListLiveData(): MutableLiveData<MutableList<T>> = listData()

    /**
     * 按数据编码分页请求，每条记录按 clazz 解析后发布到 liveData；失败时发布空列表
     */
    fun <T> loadList(
        dataCode: String,
        pageNum: Int,
        pageSize: Int,
        clazz: Class<T>,
        liveData: MutableLiveData<in MutableList<T>>
    ) {
        // launch returns at once; results arrive only through liveData.
        viewModelScope.launch(Dispatchers.IO) {
            val url = JumpRouter.getBaseUrl() + StringDecoder.decode("")
            val reqJson = JSONObject()

            reqJson.put(StringDecoder.decode(""), dataCode)
            reqJson.put(StringDecoder.decode(""), pageNum)
            reqJson.put(StringDecoder.decode(""), pageSize)

            GameNetSdk.request(url = url,
                jsonObject = reqJson,
                listener = object : GameNetSdk.RequestCallback {
                    override fun onFailure(response: GameNetSdk.NetResponse) {
                        // postValue may be called from any thread. A failure replaces the shown
                        // data with an empty list rather than leaving the old page.
                        liveData.postValue(mutableListOf())
                    }

                    override fun onResponse(response: GameNetSdk.NetResponse) {
                        val recordList = mutableListOf<T>()
                        // 仅 2xx 视为成功
                        if (response.code() in 200..299) {
                            // A null body, or one without data or records, leaves recordList
                            // empty.
                            val data = Gson().fromJson(response.body(), SplitResponseData::class.java)
                            // Records whose dataItem parses to null are skipped, so the posted
                            // list can be shorter than pageSize.
                            data?.data?.records?.forEach { item ->
                                Gson().fromJson(item.dataItem, clazz)?.let {
                                    recordList.add(it)
                                }
                            }
                        }
                        // Posted for every response, so a 404 reaches observers as an empty page,
                        // the same as a failure.
                        liveData.postValue(recordList)
                    }
                })
        }
    }

    fun <T> loadJsonList(
        dataCode: String,
        pageNum: Int,
        pageSize: Int,
        clazz: Class<T>,
        liveData: MutableLiveData<in MutableList<T>>
    ) = loadList(dataCode, pageNum, pageSize, clazz, liveData)

    fun <T> requestDataList(
        dataCode: String,
        pageNum: Int,
        pageSize: Int,
        clazz: Class<T>,
        liveData: MutableLiveData<in MutableList<T>>
    ) = loadList(dataCode, pageNum, pageSize, clazz, liveData)
}
