package com.torrerix.education.data

import com.torrerix.component.data.IdiomStoreData

/**
 * 一个朝代及其成语
 */
data class DynastyIdiomDataItem(
    var photo: String = "",
    // 年代
    var time: String = "",
    // 简介
    var introduce: String = "",
    var idioms: List<IdiomStoreData> = ArrayList()
)
