/*
 * Defines the Room table wrong_notes_pictures, one row per image tied to a note through the
 * indexed note_id; removing the note removes its pictures.
 */
package com.torrerix.education.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 错题图片
 */
@Entity(
    tableName = "wrong_notes_pictures",
    foreignKeys = [
        ForeignKey(
            entity = WrongNotesEntity::class,
            parentColumns = ["id"],
            childColumns = ["note_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("note_id")]
)
data class WrongNotesPictureEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "note_id")
    val noteId: Long = 0,
    // 图片 content uri
    val pictureUri: String = ""
) : Serializable {
    /**
     * A read-only alias of pictureUri; having no backing field, it adds no column.
     */
    val url: String
        get() = pictureUri
}
