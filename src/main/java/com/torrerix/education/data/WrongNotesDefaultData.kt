package com.torrerix.education.data

/**
 * 默认科目
 */
data class WrongNotesDefaultData(
    var name: String = "",
    var icon: WrongNoteSubjectIconType = WrongNoteSubjectIconType.Icon1
)
