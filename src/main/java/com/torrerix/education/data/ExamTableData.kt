/*
 * A Room row in tb_exam for one question. Its list fields are kept as JSON text in the answer and
 * option columns. build turns the lists into JSON with a shared Gson. The answers and options
 * getters parse that text back on every access, and Room ignores both getters. createdAt takes the
 * current time when the row object is created unless one is given.
 */
package com.torrerix.education.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.Serializable

/**
 * Adds indexes on the exam_type and exam_action columns.
 */
@Entity(
    tableName = "tb_exam",
    indices = [
        Index("exam_type"),
        Index("exam_action"),
    ]
)
/**
 * An id of 0 lets Room assign a new id on insert.
 */
data class ExamTableData(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "exam_type") val type: ExamType,     //考试类型
    @ColumnInfo(name = "exam_action") val action: ExamAction,    //考试动作
    @ColumnInfo(name = "question") val question: String,  //问题
    @ColumnInfo(name = "answer") val answer: String, //答案,list to json string
    @ColumnInfo(name = "option") val option: String,  //选项,Pair<String, String?> to json string
    @ColumnInfo(name = "img_url") val imageUrl: String? = null,
    @ColumnInfo(name = "created_at") val createdAt: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "exam_title") val title: String? = null,
) : Serializable {

    // 每次读取时从 answer 解析
    @get:Ignore
    val answers: List<String>
        get() = gson.fromJson(answer, object : TypeToken<List<String>>() {}.type)

    // 每次读取时从 option 解析
    @get:Ignore
    val options: List<Pair<String, String?>>
        get() = gson.fromJson(option, object : TypeToken<List<Pair<String, String?>>>() {}.type)

    /**
     * Keeps JSON handling inside this class, so callers pass real lists and the text columns
     * always hold output from this Gson.
     */
    companion object {
        // A single lazily created Gson shared by build and by both getters.
        private val gson by lazy { Gson() }

        // Serializes the lists before storing them; for example, answer listOf("A") is stored as
        // ["A"]. The id and createdAt keep their defaults.
        fun build(
            type: ExamType,
            action: ExamAction,
            question: String,
            answer: List<String>,
            option: List<Pair<String, String?>>,
            imageUrl: String? = null,
            title: String? = null,
        ): ExamTableData {
            return ExamTableData(
                type = type,
                action = action,
                question = question,
                answer = gson.toJson(answer),
                option = gson.toJson(option),
                imageUrl = imageUrl,
                title = title
            )
        }
    }
}
