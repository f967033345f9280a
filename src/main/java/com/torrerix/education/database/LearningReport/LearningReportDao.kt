/*
 * Writes and reads rows of the report table that LearningReportDataBase defines, mapping each
 * ReportData to and from its three columns. Callers pass in an open database, and the object keeps
 * no state of its own.
 */
package com.torrerix.education.database.LearningReport

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import com.torrerix.education.data.ReportData

/**
 * 学习报告的读写
 */
object LearningReportDao {

    /**
     * 保存一批答题记录
     */
    fun insertReportData(db: SQLiteDatabase, list: MutableList<ReportData>) {
        // The whole list is inserted in one transaction, so its rows become visible together. An
        // empty list commits nothing.
        db.beginTransaction()
        try {
            list.forEach { data ->
                val values = ContentValues().apply {
                    put(LearningReportDataBase.COLUMN_QUESTION, data.question)
                    put(LearningReportDataBase.COLUMN_UPDATE_TIME, data.updateTime)
                    put(LearningReportDataBase.COLUMN_COMPLETED_TITLE, data.completedTitle)
                }
                // insert returns -1 rather than throwing when a row breaks a constraint, such as a
                // null question. That row is skipped and the rest of the batch still commits.
                db.insert(LearningReportDataBase.TABLE, null, values)
            }
            db.setTransactionSuccessful()
        } finally {
            // Running in finally ends the transaction even if an insert throws; since
            // setTransactionSuccessful was not reached, every row of the batch is then rolled
            // back.
            db.endTransaction()
        }
    }

    /**
     * 全部答题记录，按完成时间先后
     */
    fun getReportData(db: SQLiteDatabase): MutableList<ReportData> {
        val ret = mutableListOf<ReportData>()
        db.query(
            LearningReportDataBase.TABLE,
            arrayOf(
                LearningReportDataBase.COLUMN_QUESTION,
                LearningReportDataBase.COLUMN_UPDATE_TIME,
                LearningReportDataBase.COLUMN_COMPLETED_TITLE
            ),
            null,
            null,
            null,
            null,
            "${LearningReportDataBase.COLUMN_UPDATE_TIME} ASC"
        ).use {
            val questionIndex = it.getColumnIndexOrThrow(LearningReportDataBase.COLUMN_QUESTION)
            val timeIndex = it.getColumnIndexOrThrow(LearningReportDataBase.COLUMN_UPDATE_TIME)
            val titleIndex = it.getColumnIndexOrThrow(LearningReportDataBase.COLUMN_COMPLETED_TITLE)
            while (it.moveToNext()) {
                ret.add(
                    ReportData(
                        question = it.getString(questionIndex),
                        updateTime = it.getLong(timeIndex),
                        completedTitle = if (it.isNull(titleIndex)) null else it.getString(titleIndex)
                    )
                )
            }
        }
        return ret
    }
}
