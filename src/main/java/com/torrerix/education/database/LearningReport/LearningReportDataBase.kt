/*
 * Opens learning_report.db and creates its single report table on first use; LearningReportDao
 * does the reads and writes.
 */
package com.torrerix.education.database.LearningReport

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * 学习报告：每答完一题记一条（题目、完成时间、所属试卷标题）
 */
class LearningReportDataBase(context: Context) : SQLiteOpenHelper(context, name, null, version) {

    val context = context

    companion object {
        val name = "learning_report.db"
        var version = 1

        const val TABLE = "report"
        const val COLUMN_QUESTION = "question"
        const val COLUMN_UPDATE_TIME = "update_time"
        const val COLUMN_COMPLETED_TITLE = "completed_title"
    }

    /**
     * The auto-increment id is never read by LearningReportDao, and completed_title is the only
     * column allowed to be null.
     */
    private val createTable =
        "CREATE TABLE IF NOT EXISTS $TABLE (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "$COLUMN_QUESTION TEXT NOT NULL, " +
                "$COLUMN_UPDATE_TIME INTEGER NOT NULL, " +
                "$COLUMN_COMPLETED_TITLE TEXT)"

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createTable)
    }

    /**
     * Left empty, so raising version changes nothing in an existing file; onCreate runs only when
     * the database is first created.
     */
    override fun onUpgrade(db: SQLiteDatabase?, old: Int, newVersion: Int) {

    }
}
