/*
 * Adds a nullable title and button link to the inherited theme fields.
 */
package com.torrerix.component.data

data class HorizontalStyle1Data(
    var title: String? = "",
    // 标题栏按钮跳转的链接
    var jumpUrl: String? = ""
) : BaseJsonViewData()
