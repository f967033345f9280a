/*
 * Reads collected questions from MMKV as JSON keyed by TitleType and turns those keys into title
 * entries for display. Both collect methods load the map, keep only the keys found in one fixed
 * title map, and pair each kept key with its title. The question lists themselves are ignored.
 * loadConsults reads a consult list from storage the same way. A missing or empty stored string
 * yields an empty collection instead of a parse.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.education.data.ConsultData
import com.torrerix.education.data.ExamQuestion
import com.torrerix.education.data.TitleCollectData
import com.torrerix.education.data.TitleType
import unnamed.MmkvUtils
import unnamed.StringUtils
import unnamed.Strings

class TitleCollectViewmodel : ViewModel() {
    fun loadCollectedQuestions(context: Context): Map<TitleType, List<ExamQuestion>> {
        // The default value and the elvis operator both turn a missing value into an empty string,
        // so the emptiness check below covers both cases.
        val json = MmkvUtils.getMmkv(context).getString(Strings.decode(""), "") ?: ""
        return if (StringUtils.isEmpty(json)) {
            mutableMapOf()
        } else {
            // TypeToken keeps the generic key and value types, which Gson needs to rebuild a Map
            // with TitleType keys rather than plain strings.
            val type = object : TypeToken<Map<TitleType, List<ExamQuestion>>>() {}.type
            Gson().fromJson(json, type)
        }
    }

    // 定义标题的映射
    val subjectTitles = mapOf(
        TitleType.QualityMiddle to Strings.decode(""),
        TitleType.QualityPrimary to Strings.decode(""),
        TitleType.QualityKindergarten to Strings.decode(""),
        TitleType.KnowledgePrimary to Strings.decode(""),
        TitleType.KnowledgeKindergarten to Strings.decode(""),
        TitleType.KnowledgeMiddle to Strings.decode("")
    )
    /**
     * These keys do not overlap with subjectTitles, so any collected type appears in at most one
     * of the two lists.
     */
    val documentTitles = mapOf(
        TitleType.TextDocuments to Strings.decode(""),
        TitleType.Presentations to Strings.decode(""),
        TitleType.SpreadSheet to Strings.decode("")
    )

    // 筛选出文档相关的收藏题目
    fun collectDocumentTitles(context: Context): List<TitleCollectData> {
        val collectedQuestions = loadCollectedQuestions(context)
        val mathTitlesList = mutableListOf<TitleCollectData>()
        // The result order follows the loaded map's iteration order. Types without a title here
        // are skipped even if they have questions.
        collectedQuestions.forEach { (typeId, _) ->
                if (documentTitles.containsKey(typeId)) {
                    mathTitlesList.add(
                        TitleCollectData(
                            typeId,
                            documentTitles[typeId]!!
                        )
                    )
                }
        }
        return mathTitlesList
    }

    // 筛选出学科相关的收藏题目
    fun collectSubjectTitles(context: Context): List<TitleCollectData> {
        val collectedQuestions = loadCollectedQuestions(context)
        val mathTitlesList = mutableListOf<TitleCollectData>()
        // Works the same way as the document filter, but checks against subjectTitles.
        collectedQuestions.forEach { (typeId, _) ->
            if (subjectTitles.containsKey(typeId)) {
                mathTitlesList.add(
                    TitleCollectData(
                        typeId,
                        subjectTitles[typeId]!!
                    )
                )
            }
        }
        return mathTitlesList
    }

    // 加载数据
    fun loadConsults(context: Context): List<ConsultData> {
        // An empty or missing value returns an empty mutable list.
        val json = MmkvUtils.getMmkv(context).getString(Strings.decode(""), "") ?: ""
        return if (StringUtils.isEmpty(json)) {
            mutableListOf()
        } else {
            val type = object : TypeToken<List<ConsultData>>() {}.type
            // The TypeToken lets Gson build a list of ConsultData rather than untyped maps.
            Gson().fromJson(json, type)
        }
    }

}
