/*
 * Passes the day-indexed range map to the date view and hides the empty-state text.
 */
package com.torrerix.education.view

import android.view.View

/**
 * 在主线程绘制映射并更新空态
 */
internal suspend fun ExtraTodoView.showMapOnMain(map: Map<Int, List<Pair<Long, Long>>>) {
    binding.extraTodoDateView.setData(map)
    binding.emptyText.visibility = View.GONE
}
