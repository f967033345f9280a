/*
 * A ViewModel that fetches education content from the server inside viewModelScope on
 * Dispatchers.IO and publishes the parsed results through LiveData fields the UI observes.
 * requestTiKuQuestion turns a question-bank config JSON into a request and publishes one
 * TiKuQuestion. requestSplitData is a generic pager that converts each record of a page into the
 * caller's type and posts the list into whichever LiveData the caller passes. Both use postValue
 * because the work runs on a background dispatcher, and both post null on failure, on a non-2xx
 * code or on missing data, so observers must treat null as no result.
 */
package com.torrerix.education.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.torrerix.component.data.SplitResponseData
import com.torrerix.education.data.CivilQuestionData
import com.torrerix.education.data.DailyIdiomData
import com.torrerix.education.data.EmotionTestQueData
import com.torrerix.education.data.GoldGeniusTextData
import com.torrerix.education.data.GoldTopExmData
import com.torrerix.education.data.IdiomLineHttpData
import com.torrerix.education.data.IdiomTrainsData
import com.torrerix.education.data.InkBindBoxBindQueData
import com.torrerix.education.data.InkImgIdiomQueData
import com.torrerix.education.data.InkPieceIdiomQueData
import com.torrerix.education.data.JiXiangRedBagPackageData
import com.torrerix.education.data.SchoolData
import com.torrerix.education.data.SituationIdiomData
import com.torrerix.education.data.SpringCloudExerciseData
import com.torrerix.education.data.StepMusicExmQueData
import com.torrerix.education.data.StepMusicSheetData
import com.torrerix.education.data.TiKuHttpData
import com.torrerix.education.data.TiKuQuestion
import com.torrerix.education.data.TiKuResponseData
import com.torrerix.education.data.TopGeniusIQData
import com.torrerix.education.data.ZhiZhiMusicData
import com.branevan.game.utils.net.GameNetSdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

import unnamed.JumpRouter
import unnamed.StringDecrypt

/**
 * 教育模块从服务器获取JSON数据类
 */
class JsonEducationViewModel : ViewModel() {

    /**
     * These list fields are vars, so assigning a new instance detaches any observers registered on
     * the old one. This class never writes to them directly.
     */
    var schoolList = MutableLiveData<List<SchoolData>>()
    var civilQuestionList = MutableLiveData<List<CivilQuestionData>>()
    var springCloudExerciseList = MutableLiveData<List<SpringCloudExerciseData>>()
    var topGeniusIQList = MutableLiveData<List<TopGeniusIQData>>()
    var inkImgIdiomQueList = MutableLiveData<List<InkImgIdiomQueData>>()
    var inkPieceIdiomQueList = MutableLiveData<List<InkPieceIdiomQueData>>()
    var inkBindBoxBindQueList = MutableLiveData<List<InkBindBoxBindQueData>>()
    var stepMusicExmQueList = MutableLiveData<List<StepMusicExmQueData>>()
    var stepMusicSheetList = MutableLiveData<List<StepMusicSheetData>>()
    var goldGeniusTextList = MutableLiveData<List<GoldGeniusTextData>>()
    var goldTopExmList = MutableLiveData<List<GoldTopExmData>>()
    var idiomLineHttpList = MutableLiveData<List<IdiomLineHttpData>>()
    var idiomTrainsList = MutableLiveData<List<IdiomTrainsData>>()
    var dailyIdiomList = MutableLiveData<List<DailyIdiomData>>()
    var emotionTestQueList = MutableLiveData<List<EmotionTestQueData>>()
    var zhiZhiMusicList = MutableLiveData<List<ZhiZhiMusicData>>()
    var jiXiangRedBagPackageList = MutableLiveData<List<JiXiangRedBagPackageData>>()
    var situationIdiomList = MutableLiveData<List<SituationIdiomData>>()
    /**
     * Holds the latest question, or null after a failed or non-2xx request.
     */
    val tiKuQuestion = MutableLiveData<TiKuQuestion>()


    /**
     * 按题库配置(JSON)请求题目，结果发布到 tiKuQuestion
     */
    fun requestTiKuQuestion(tiku: String) {
        // A blank config returns without posting anything, so tiKuQuestion keeps its previous
        // value.
        if (tiku.isBlank()) return
        viewModelScope.launch(Dispatchers.IO) {
            // The config is parsed on the IO dispatcher, off the main thread.
            val tiKuHttpData = Gson().fromJson(tiku, TiKuHttpData::class.java)
            val url = JumpRouter.getBaseUrl() + StringDecrypt.decrypt("")
            val reqJson = JSONObject()

            reqJson.put(StringDecrypt.decrypt(""), tiKuHttpData.randomDrawing)
            // The optional count is sent only when it has content. For example, null, "" or "  "
            // all leave the key out of the request.
            if (!tiKuHttpData.randomNum.isNullOrBlank()) {
                reqJson.put(StringDecrypt.decrypt(""), tiKuHttpData.randomNum)
            }
            reqJson.put(StringDecrypt.decrypt(""), tiKuHttpData.tikuId)

            // The request is sent with postJson, whereas requestSplitData uses request.
            GameNetSdk.postJson(url = url,
                jsonObject = reqJson,
                listener = object : GameNetSdk.RequestCallback {
                    override fun onFailure(response: GameNetSdk.NetResponse) {
                        // Null tells observers the request failed.
                        tiKuQuestion.postValue(null)
                    }

                    override fun onResponse(response: GameNetSdk.NetResponse) {
                        // 仅 2xx 视为成功
                        if (response.code() in 200..299) {
                            // Gson leaves fields missing from the body as null, so the value
                            // posted from data can be null even on a 2xx response.
                            val data =
                                Gson().fromJson(response.body(), TiKuResponseData::class.java)
                            tiKuQuestion.postValue(data.data)
                        } else {
                            tiKuQuestion.postValue(null)
                        }
                    }
                })
        }
    }


    // 分页请求数据，每条记录按 clazz 解析后发布到 liveData
    fun <T> requestSplitData(
        dataCode: String,
        pageNum: Int,
        pageSize: Int,
        clazz: Class<T>,
        liveData: MutableLiveData<List<T>>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val url = JumpRouter.getBaseUrl() + StringDecrypt.decrypt("")
            val reqJson = JSONObject()

            // dataCode, pageNum and pageSize are sent as given, with no range checks. For example,
            // pageNum 0 goes to the server unchanged.
            reqJson.put(StringDecrypt.decrypt(""), dataCode)
            reqJson.put(StringDecrypt.decrypt(""), pageNum)
            reqJson.put(StringDecrypt.decrypt(""), pageSize)

            GameNetSdk.request(url = url,
                jsonObject = reqJson,
                listener = object : GameNetSdk.RequestCallback {
                    override fun onFailure(response: GameNetSdk.NetResponse) {
                        liveData.postValue(null)
                    }

                    override fun onResponse(response: GameNetSdk.NetResponse) {
                        // 仅 2xx 视为成功
                        if (response.code() in 200..299) {
                            val data =
                                Gson().fromJson(response.body(), SplitResponseData::class.java)
                            // A missing records field posts null. An empty records array instead
                            // reaches the else branch and posts an empty list, so observers can
                            // tell the two apart.
                            val records = data.data?.records
                            if (records == null) {
                                liveData.postValue(null)
                            } else {
                                val recordList = mutableListOf<T>()
                                records.forEach { item ->
                                    Gson().fromJson(item.dataItem, clazz)?.let {
                                        recordList.add(it)
                                    }
                                }
                                // The list keeps the server's record order.
                                liveData.postValue(recordList)
                            }
                        } else {
                            // Any status outside 200..299 is handled the same as a transport
                            // failure.
                            liveData.postValue(null)
                        }
                    }
                })
        }
    }

}
