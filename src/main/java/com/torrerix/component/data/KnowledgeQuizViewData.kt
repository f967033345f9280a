package com.torrerix.component.data

data class KnowledgeQuizViewData(
    // 界面模式：0 练习，1 考试，2 恢复考试，3 读取保存的考试
    var type: Int = 0,
    // 题目配图
    var quizImgUrl: String? = ""
) : BaseJsonViewData()
