/*
 * Loads each day's entity time ranges for the seven-day chunk that holds the selected day, keyed
 * by position in that chunk, then draws them on the main thread.
 */
package com.torrerix.education.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DateRangeUtils

// 构建 dayIndex -> (start,end)[] 映射
internal suspend fun loadWeekMaps(v: ExtraTodoView, selected: Long) {
    val dates = v.viewModelOf.getCalendarDates().value.orEmpty()
    // A selected day not in the list falls back to index 0, the first chunk.
    val target = dates.indexOfFirst { DateRangeUtils.isSameDay(it.date, selected) }.takeIf { it >= 0 } ?: 0
    // Rounds down to a multiple of seven, so target 9 gives 7, the second chunk.
    val weekStart = (target / 7) * 7
    val weekSlice = dates.chunked(7)[weekStart / 7]
    val map = weekSlice.mapIndexed { idx, date ->
        val (s, e) = DateRangeUtils.dayRange(date.date)
        idx to v.daoOf.entitiesBetween(s, e).map { it.startMillis to it.endMillis }
    }.toMap()
    withContext(Dispatchers.Main) { v.showMapOnMain(map) }
}
