/*
 * Loads the selected day's entity ranges as a one-row map under key 0, then draws it on the main
 * thread.
 */
package com.torrerix.education.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DateRangeUtils

/**
 * 构建仅当前选中日的单行数据并切回主线程绘制
 */
internal suspend fun ExtraTodoView.selectedMapOnMain(selected: Long) {
    val (start, end) = DateRangeUtils.dayRange(selected)
    val single: Map<Int, List<Pair<Long, Long>>> = mapOf(0 to entityRangesBetween(start, end))
    withContext(Dispatchers.Main) {
        showRangeMapOnMain(single)
    }
}
