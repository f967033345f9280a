package com.torrerix.education.view

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DateRangeUtils

internal class ExtraTodoObserverLoader(private val view: ExtraTodoView) {

  suspend fun load() {
    val selected = view.viewModelOf().getSelectedDateMillis().value ?: System.currentTimeMillis()
    val range = DateRangeUtils.dayRange(selected)
    val start = range.first
    val end = range.second
    val todos = view.daoOf().getTodosInRange(start, end)
    val schedules = todos.map { todo ->
      Pair(todo.startMillis, todo.endMillis)
    }
    // Only key 0 is filled, unlike the collector's per-day keys.
    val dataMap = mapOf(0 to schedules)
    withContext(Dispatchers.Main) {
      view.bindingOf().extraTodoDateView.setData(dataMap)
      view.bindingOf().emptyText.visibility = View.GONE
    }
  }

}
