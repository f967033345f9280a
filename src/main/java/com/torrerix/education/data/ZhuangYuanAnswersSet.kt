/*
 * Describes one answer set with a label, color, two images and a Question list; Question is
 * Serializable too, since serializing the set also serializes every element of answers.
 */
package com.torrerix.education.data

import java.io.Serializable

/**
 * 状元答题的一套试卷
 */
data class ZhuangYuanAnswersSet(
    var label: String = "",
    // 主题色
    var color: String = "",
    var itemBgImgUrl: String = "",
    // 完成后的徽章图
    var finishBadgeImgUrl: String = "",
    var answers: List<Question> = ArrayList()
) : Serializable {

    data class Question(
        var question: String = "",
        var answers: List<String> = ArrayList(),
        var options: List<String> = ArrayList()
    ) : Serializable
}
