/*
 * Stores and lists idiom-challenge mistakes in the mistakes table of SkillIdiomDataBase. Options
 * are kept in one JSON text column and turned back into a list when read. Listing filters by label
 * prefix and sorts the newest first.
 */
package com.torrerix.education.database.SkillIdiom

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.education.data.MistakesData

/**
 * 成语闯关错题的读写
 */
object SkillIdiomDao {

    /**
     * 记下一道错题；同一套题的同一道题再错时覆盖为最新一次
     */
    fun insertMisTake(db: SQLiteDatabase, data: MistakesData) {
        val values = ContentValues().apply {
            put(SkillIdiomDataBase.COLUMN_LABEL, data.label)
            put(SkillIdiomDataBase.COLUMN_QUESTION, data.question)
            // Options are stored as a JSON array string; for example, a list holding a and b
            // becomes ["a","b"].
            put(SkillIdiomDataBase.COLUMN_OPTIONS, Gson().toJson(data.options))
            put(SkillIdiomDataBase.COLUMN_ANSWER, data.answer)
            put(SkillIdiomDataBase.COLUMN_DATE, data.date)
            put(SkillIdiomDataBase.COLUMN_LEVEL, data.level)
        }
        // CONFLICT_REPLACE works together with UNIQUE(label, question). An older row with the same
        // pair is deleted and this one is inserted, so the row gets a new id and the latest date
        // and level.
        db.insertWithOnConflict(SkillIdiomDataBase.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * 标签以 [prefix] 开头的错题，新的在前
     */
    fun selectMisTakes(db: SQLiteDatabase, prefix: String): MutableList<MistakesData> {
        val ret = mutableListOf<MistakesData>()
        db.query(
            SkillIdiomDataBase.TABLE,
            arrayOf(
                SkillIdiomDataBase.COLUMN_LABEL,
                SkillIdiomDataBase.COLUMN_QUESTION,
                SkillIdiomDataBase.COLUMN_OPTIONS,
                SkillIdiomDataBase.COLUMN_ANSWER,
                SkillIdiomDataBase.COLUMN_DATE,
                SkillIdiomDataBase.COLUMN_LEVEL
            ),
            "${SkillIdiomDataBase.COLUMN_LABEL} LIKE ?",
            arrayOf("$prefix%"),
            null,
            null,
            "${SkillIdiomDataBase.COLUMN_DATE} DESC"
        ).use {
            val gson = Gson()
            val optionsType = object : TypeToken<ArrayList<String>>() {}.type
            while (it.moveToNext()) {
                ret.add(
                    MistakesData(
                        label = it.getString(it.getColumnIndexOrThrow(SkillIdiomDataBase.COLUMN_LABEL)),
                        question = it.getString(it.getColumnIndexOrThrow(SkillIdiomDataBase.COLUMN_QUESTION)),
                        options = gson.fromJson(it.getString(it.getColumnIndexOrThrow(SkillIdiomDataBase.COLUMN_OPTIONS)), optionsType),
                        answer = it.getString(it.getColumnIndexOrThrow(SkillIdiomDataBase.COLUMN_ANSWER)),
                        date = it.getLong(it.getColumnIndexOrThrow(SkillIdiomDataBase.COLUMN_DATE)),
                        level = it.getInt(it.getColumnIndexOrThrow(SkillIdiomDataBase.COLUMN_LEVEL))
                    )
                )
            }
        }
        return ret
    }
}
