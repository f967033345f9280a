/*
 * Lists nine exam papers, six teacher-qualification and three computer ones, plus None, whose
 * empty value makes it the default titleType in TitleCollectData.
 */
package com.torrerix.education.data

/**
 * 收藏题目所属的试卷, value 为显示的标题(括号中的部分高亮显示)
 */
enum class TitleType(val value: String) {
    None(""),

    // 教师资格考试
    QualityKindergarten("综合素质(幼儿园)"),
    KnowledgeKindergarten("保教知识与能力(幼儿园)"),
    QualityPrimary("综合素质(小学)"),
    KnowledgePrimary("教育教学知识与能力(小学)"),
    QualityMiddle("综合素质(中学)"),
    KnowledgeMiddle("教育知识与能力(中学)"),

    // 计算机考试
    TextDocuments("文字文档(Word)"),
    SpreadSheet("电子表格(Excel)"),
    Presentations("演示文稿(PPT)")
}
