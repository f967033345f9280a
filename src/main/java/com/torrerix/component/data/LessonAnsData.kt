/*
 * Adds a nullable question-type string to the inherited theme fields.
 */
package com.torrerix.component.data

data class LessonAnsData(
    // 题目类型，传给答题页
    var type: String? = ""
) : BaseJsonViewData()
