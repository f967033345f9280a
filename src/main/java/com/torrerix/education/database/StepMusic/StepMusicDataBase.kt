/*
 * Opens a raw SQLite database through SQLiteOpenHelper, with its file name and table-creation
 * statement both produced by StringDecoder, and creates the table on first open.
 */
package com.torrerix.education.database.StepMusic

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import unnamed.StringDecoder

class StepMusicDataBase(context: Context) : SQLiteOpenHelper(context, name, null, version) {

    val context = context

    companion object {
        val name = StringDecoder.decode("data[\"a_mjry\"]==\"[{\"><|/%:{.7&4!z)7\"")
        var version = 1
    }

    private val createTable =
        StringDecoder.decode("data[\"a_mjry\"]==\"IHAybQwWHR4BaUtHTBg8LSw5BVEBIBUUP1ZHTRc/JTMmDl8oZ1xWXhc/JgFpS0dMGDw+LAI\"")

    /**
     * The helper calls this only when the database file is first created, so the table statement
     * runs once per install.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createTable)
    }

    override fun onUpgrade(db: SQLiteDatabase?, old: Int, newVersion: Int) {

    }


}
