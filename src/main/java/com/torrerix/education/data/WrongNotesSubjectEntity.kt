/*
 * Defines the Room table wrong_notes_subjects; notes and their pictures hang off its id, so
 * deleting a subject cascades through both tables.
 */
package com.torrerix.education.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 错题本科目
 */
@Entity(tableName = "wrong_notes_subjects")
data class WrongNotesSubjectEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String = "",
    val icon: WrongNoteSubjectIconType = WrongNoteSubjectIconType.Icon1,
    // 排序位置, 按从大到小显示
    val position: Int = 0
) : Serializable {

    /**
     * sort becomes position; id stays 0 so Room assigns it on insert.
     */
    constructor(name: String, icon: WrongNoteSubjectIconType, sort: Int) :
            this(name = name, icon = icon, position = sort)

    // 拖动排序后的显示顺序即 position
    fun copy(displayOrder: Int): WrongNotesSubjectEntity = copy(position = displayOrder)
}
