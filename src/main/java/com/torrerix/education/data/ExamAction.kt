/*
 * The four kinds of stored exam entries, also stored as a column of ExamTableData.
 */
package com.torrerix.education.data

/**
 * 考试动作: 作答、已答记录(笔记)、收藏、错题
 */
enum class ExamAction {
    Answer,
    Note,
    Star,
    Wrong
}
