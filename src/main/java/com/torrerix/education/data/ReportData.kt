/*
 * Records a question with its update time and nullable paper title; date mirrors updateTime, and
 * label turns a null completedTitle into an empty string.
 */
package com.torrerix.education.data

/**
 * 学习报告中的一条答题记录
 */
data class ReportData(
    // 题目
    var question: String = "",
    // 完成时间
    var updateTime: Long = 0,
    // 所属试卷标题
    var completedTitle: String? = null
) {
    val date: Long
        get() = updateTime

    // 按试卷标题归类
    val label: String
        get() = completedTitle ?: ""
}
