package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

/**
 * 答题页配置, 题库组件的配置可在此之上扩展
 */
open class AnswerViewData(
    // 是否可收藏
    var canStar: Boolean = true,
    // 是否可查看提示
    var canTip: Boolean = true,
    // 背题模式: 直接显示答案, 不交卷
    var canMemorize: Boolean = false,
    // 是否显示斩题按钮
    var canKill: Boolean = false,
    // 2: 交卷后可查看每题详情
    var isDetail: Int? = 1,
    // 是否显示笔记、收藏、错题入口
    var hasNote: Boolean = true,
    var hasStar: Boolean = true,
    var hasWrong: Boolean = true
) : BaseJsonViewData()
