/*
 * Room entity that stores one question per row with its label, answer, correctness flag, creation
 * time and options kept as a JSON string list. The build factory serializes the list through a
 * shared, lazily created Gson, and the options getter parses it back on every read.
 */
package com.torrerix.education.data

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The unique index on question makes a second row with the same question text a constraint
 * conflict instead of a duplicate.
 */
@Entity(
    tableName = "zhuang_yuan_answer",
    indices = [
        Index(value = ["question"], unique = true) // 防重复写入
    ]
)
data class ZhuangYuanAnswerTable(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    // 标签
    val label: String,
    // 题目
    val question: String,
    // 答案
    val answer: String,
    // 选项列表（JSON）
    val optionsJson: String,
    val correct: Boolean = false,
    val createAt: Long = System.currentTimeMillis()
) {
    // 每次读取时从 optionsJson 解析
    @get:Ignore
    val options: List<String>
        get() = gson.fromJson(optionsJson, object : TypeToken<List<String>>() {}.type)

    companion object {
        private val gson by lazy {
            Gson()
        }

        // id stays 0 so Room generates it, and createAt takes the time of this call.
        fun build(
            label: String,
            question: String,
            answer: String,
            options: List<String>,
            correct: Boolean = false
        ): ZhuangYuanAnswerTable {
            return ZhuangYuanAnswerTable(
                label = label,
                question = question,
                answer = answer,
                optionsJson = gson.toJson(options),
                correct = correct
            )
        }
    }
}
