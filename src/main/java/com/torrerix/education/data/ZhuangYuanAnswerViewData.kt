/*
 * View data with one read-only flag, false by default, extending BaseJsonViewData.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

class ZhuangYuanAnswerViewData(
    /***
     * 选项是否带标号
     */
    val hasNumber: Boolean = false
) : BaseJsonViewData()
