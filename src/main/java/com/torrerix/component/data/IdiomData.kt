/*
 * Adds a nullable answer-mode string to the inherited theme and background fields.
 */
package com.torrerix.component.data

data class IdiomData(
    // 答题模式
    var type: String? = ""
) : BaseJsonViewData()
