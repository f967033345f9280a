/*
 * Adds one nullable dialog text to the inherited theme and background fields.
 */
package com.torrerix.component.data

data class CustomerServiceViewData(
    // 客服弹窗的文字
    var dialogText: String? = ""
) : BaseJsonViewData()
