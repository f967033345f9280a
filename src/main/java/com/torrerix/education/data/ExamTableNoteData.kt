/*
 * Stores one exam question as a Room row in tb_exam_note, keeping its answer list and option pairs
 * as Gson JSON text in two string columns. build encodes the lists into those columns, and
 * getAnswers and getOptions decode them again with the same shared Gson.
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
 * The indexes on exam_type and exam_action let queries that filter by type or action use an index.
 */
@Entity(
    tableName = "tb_exam_note",
    indices = [
        Index("exam_type"),
        Index("exam_action"),
    ]
)
data class ExamTableNoteData(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "exam_type") val type: ExamType,     //考试类型
    @ColumnInfo(name = "exam_action") val action: ExamAction,    //考试动作
    @ColumnInfo(name = "question") val question: String,  //问题
    @ColumnInfo(name = "answer") val answer: String, //答案,list to json string
    @ColumnInfo(name = "option") val option: String,  //选项,Pair<String, String> to json string
    @ColumnInfo(name = "img_url") val imageUrl: String? = null,
    @ColumnInfo(name = "created_at") val createdAt: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "exam_title") val title: String? = null,
) : Serializable {

    @Ignore
    fun getAnswers(): List<String> {
        // The anonymous TypeToken subclass keeps List<String> at runtime, which a plain class
        // literal would lose. Text that is not valid JSON makes Gson throw.
        return gson.fromJson(answer, object : TypeToken<List<String>>() {}.type)
    }

    @Ignore
    fun getOptions(): List<Pair<String, String>> {
        // Gson maps each Pair by its fields, so options listOf("A" to "text") are stored as
        // [{"first":"A","second":"text"}] and read back the same way.
        return gson.fromJson(option, object : TypeToken<List<Pair<String, String>>>() {}.type)
    }

    companion object {
        /**
         * lazy creates a single Gson on first use, and every row then shares it.
         */
        private val gson by lazy { Gson() }

        fun build(
            type: ExamType,
            action: ExamAction,
            question: String,
            answers: List<String>,
            options: List<Pair<String, String>>,
            imageUrl: String? = null,
            title: String? = null,
        ): ExamTableNoteData {
            // id stays 0 so Room assigns the key on insert, and createdAt takes the time of this
            // call.
            return ExamTableNoteData(
                type = type,
                action = action,
                question = question,
                answer = gson.toJson(answers),
                option = gson.toJson(options),
                imageUrl = imageUrl,
                title = title
            )
        }
    }
}
