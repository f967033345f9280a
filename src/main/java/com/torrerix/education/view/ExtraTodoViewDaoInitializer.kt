/*
 * Function object that, on each call, returns the ExtraTodoDao of the database that
 * ExtraTodoDatabase.getDatabase gives for the view's context.
 */
package com.torrerix.education.view

import com.torrerix.education.db.todo.ExtraTodoDatabase
import unnamed.ExtraTodoDao

internal class ExtraTodoViewDaoInitializer(private val view: ExtraTodoView)
  : () -> ExtraTodoDao {

  override fun invoke(): ExtraTodoDao {
    return ExtraTodoDatabase.getDatabase(view.context).getExtraTodoDao()
  }

}
