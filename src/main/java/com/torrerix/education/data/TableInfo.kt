package com.torrerix.education.data

/**
 * 一桌宾客
 */
data class TableInfo(
    var peopleList: MutableList<People> = ArrayList()
)
