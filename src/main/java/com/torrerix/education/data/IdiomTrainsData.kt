package com.torrerix.education.data

/**
 * 成语火车的题目: 每节车厢一组成语
 */
data class IdiomTrainsData(
    var idiomList: MutableList<MutableList<String>> = ArrayList()
)
