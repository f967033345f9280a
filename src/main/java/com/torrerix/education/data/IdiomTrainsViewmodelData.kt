package com.torrerix.education.data

/**
 * 成语火车的进度存档
 */
data class IdiomTrainsViewmodelData(
    var idiomList: MutableList<MutableList<String>> = ArrayList(),
    var randomList: MutableList<String> = ArrayList(),
    var currentIndex: Int = 0,
    var currentTextIndex: Int = 0,
    var currentText: String = "",
    var correctText: String = "",
    var startX: Float = 0f,
    var indexList: MutableList<Int> = ArrayList(),
    var totalList: MutableList<Int> = ArrayList()
)
