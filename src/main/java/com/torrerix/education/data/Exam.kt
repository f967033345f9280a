package com.torrerix.education.data

import java.io.Serializable

/**
 * 一套试卷
 */
data class Exam(
    // 试卷标题
    val title: String,
    val examType: ExamType,
    val examAction: ExamAction = ExamAction.Answer,
    val questions: List<ExamQuestion>,
    // 是否打乱题目顺序
    val shuffle: Boolean = false,
    // 是否可收藏
    val canStar: Boolean = true,
    // 是否可查看提示
    val canTip: Boolean = true
) : Serializable
