/*
 * Adds one non-null string to BaseJsonViewData, empty until set.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class MusicExamView2Data(
    // 卡片上的文字，也是试卷标题
    var str: String = ""
) : BaseJsonViewData()
