/*
 * A JSON array of idiom judgement items, each holding an idiom name and its explanation.
 */
package com.torrerix.education.data

/**
 * 成语判断题(json 数组)
 */
class IdiomAdjustData : ArrayList<IdiomAdjustData.IdiomAdjustDataItem>() {

    data class IdiomAdjustDataItem(
        var name: String = "",
        // 释义
        var explain: String = ""
    )
}
