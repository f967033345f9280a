/*
 * Icon, check-in button and card background image URLs for the daily check-in page.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class DailyCheckInViewData(
    var iconImgUrl: String = "",
    // 未签到时的签到按钮图
    var checkImgUrl: String = "",
    // 未签到时的卡片背景图
    var containerImgUrl: String = ""
) : BaseJsonViewData()
