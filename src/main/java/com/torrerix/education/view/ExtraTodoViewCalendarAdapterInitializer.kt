/*
 * Function object that builds a new CalendarAdapter from the view's data and view model on each
 * call.
 */
package com.torrerix.education.view

import com.torrerix.education.adapter.CalendarAdapter

internal class ExtraTodoViewCalendarAdapterInitializer(private val view: ExtraTodoView)
  : () -> CalendarAdapter {

  override fun invoke(): CalendarAdapter {
    return CalendarAdapter(view.dataOf(), view.viewModelOf())
  }

}
