/*
 * Settings for the answer scaffold page: its title, tip button, back bar, top padding and the key
 * of its question list.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class AnswerScaffoldViewData(
    // 试卷标题
    var title: String = "",
    // 是否显示提示(答案)按钮
    var canTip: Boolean = true,
    // 是否显示返回栏
    var hasBack: Boolean = false,
    // 题目区域顶部间距(dp)
    var paddingTop: Int = 0,
    // 题目列表的数据 key
    var answersKey: String? = null
) : BaseJsonViewData()
