/*
 * Opens skill_idiom.db and creates the mistakes table on first use; SkillIdiomDao does the reads
 * and writes.
 */
package com.torrerix.education.database.SkillIdiom

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * 成语闯关的错题：每套题（label）的每道题一条
 */
class SkillIdiomDataBase(context: Context) : SQLiteOpenHelper(context, name, null, version) {

    val context = context

    companion object {
        /**
         * name and version are read by the constructor's call to SQLiteOpenHelper.
         */
        val name = "skill_idiom.db"
        var version = 1

        const val TABLE = "mistakes"
        const val COLUMN_LABEL = "label"
        const val COLUMN_QUESTION = "question"
        const val COLUMN_OPTIONS = "options"
        const val COLUMN_ANSWER = "answer"
        const val COLUMN_DATE = "date"
        const val COLUMN_LEVEL = "level"
    }

    /**
     * Every column is required, and UNIQUE(label, question) allows only one row per question
     * within a label; the CONFLICT_REPLACE insert in SkillIdiomDao relies on this.
     */
    private val createTable =
        "CREATE TABLE IF NOT EXISTS $TABLE (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "$COLUMN_LABEL TEXT NOT NULL, " +
                "$COLUMN_QUESTION TEXT NOT NULL, " +
                "$COLUMN_OPTIONS TEXT NOT NULL, " +
                "$COLUMN_ANSWER TEXT NOT NULL, " +
                "$COLUMN_DATE INTEGER NOT NULL, " +
                "$COLUMN_LEVEL INTEGER NOT NULL, " +
                "UNIQUE($COLUMN_LABEL, $COLUMN_QUESTION))"

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createTable)
    }

    /**
     * Left empty, so raising version alters no existing file; onCreate runs only when the database
     * is first created.
     */
    override fun onUpgrade(db: SQLiteDatabase?, old: Int, newVersion: Int) {

    }
}
