package com.torrerix.education.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * 一条待办
 */
@Entity(
    tableName = "todo",
    indices = [
        Index("startMillis"),
        Index("endMillis"),
    ]
)
/**
 * An id of 0 lets Room assign a new id. Title, place and both times must be given, and description
 * defaults to an empty string.
 */
data class ExtraTodoEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val title: String,
    // 地点
    val place: String,
    // 开始、结束时间戳
    val startMillis: Long,
    val endMillis: Long,
    val description: String = ""
) : Serializable
