/*
 * Greeting card title and message, plus a fixed table of four cards keyed by type.
 */
package com.torrerix.component.data

/**
 * 贺卡分类：标题和寄语
 */
data class GreetingData(
    var title: String = "",
    var statement: String = ""
) {
    companion object {
        // 贺卡类型 -> 标题和寄语
        private val dataMap: Map<Int, GreetingData> = mapOf(
            1 to GreetingData("生日快乐", "愿你岁岁平安，年年有今日。"),
            2 to GreetingData("新年快乐", "愿新的一年万事顺意，喜乐常伴。"),
            3 to GreetingData("感谢有你", "谢谢你一路的陪伴与照顾。"),
            4 to GreetingData("老师辛苦了", "感谢您的悉心教导。")
        )

        /**
         * Returns the fixed map itself; a type outside 1 to 4 gives null on lookup.
         */
        fun getDataMap(): Map<Int, GreetingData> = dataMap
    }
}
