package com.torrerix.education.view

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DateRangeUtils

internal class ExtraTodoObserverCollector(private val view: ExtraTodoView) {

  suspend fun collect() {
    val dates = view.viewModelOf().getCalendarDates().value ?: emptyList()
    val selected = view.viewModelOf().getSelectedDateMillis().value ?: System.currentTimeMillis()
    // Row of seven days that contains the selected date
    val weekIndex = dates.indexOfFirst { DateRangeUtils.isSameDay(it.date, selected) }
      .let { if (it >= 0) it else 0 }
      .let { it / 7 }
    // If no date matches, the index falls back to 0. A match at position 9 gives row 9 / 7 = 1,
    // the second row.
    val weekDates = dates.chunked(7)[weekIndex]
    val dataMap = mutableMapOf<Int, List<Pair<Long, Long>>>()
    weekDates.forEachIndexed { index, date ->
      val range = DateRangeUtils.dayRange(date.date)
      val start = range.first
      val end = range.second
      val todos = view.daoOf().getTodosInRange(start, end)
      val schedules = todos.map { todo ->
        Pair(todo.startMillis, todo.endMillis)
      }
      dataMap[index] = schedules
    }
    withContext(Dispatchers.Main) {
      view.bindingOf().extraTodoDateView.setData(dataMap)
      view.bindingOf().emptyText.visibility = View.GONE
    }
  }

}
