/*
 * Defines the Room table wrong_notes, where each row belongs to a subject row through subject_id;
 * deleting that subject deletes its notes, and the index on subject_id keeps those lookups and
 * cascades from scanning the whole table.
 */
package com.torrerix.education.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 错题
 */
@Entity(
    tableName = "wrong_notes",
    foreignKeys = [
        ForeignKey(
            entity = WrongNotesSubjectEntity::class,
            parentColumns = ["id"],
            childColumns = ["subject_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("subject_id")]
)
/**
 * createdAt and updatedAt read the clock when the object is built, and an id of 0 lets Room assign
 * the key on insert.
 */
data class WrongNotesEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val title: String = "",
    @ColumnInfo(name = "subject_id")
    val subjectId: Long = 0,
    val difficulty: Difficulty = Difficulty.Easy,
    // 题目描述
    val content: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
) : Serializable
