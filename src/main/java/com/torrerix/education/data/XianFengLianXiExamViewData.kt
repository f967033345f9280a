/*
 * Adds four tab address strings and a nullable isShowTitle flag to BaseJsonViewData; isShowTitle
 * stays null until set.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class XianFengLianXiExamViewData(
    // 各分页的页面地址
    var computerTabUrl: String = "",
    var teacherTabUrl: String = "",
    var englishTabUrl: String = "",
    var driverTabUrl: String = "",
    // 1: 显示标题
    var isShowTitle: Int? = null
) : BaseJsonViewData()
