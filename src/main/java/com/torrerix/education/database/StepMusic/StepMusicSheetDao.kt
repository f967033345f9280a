/*
 * Stores and searches music sheet records in a raw SQLite table, with the caller passing in the
 * open database. Each record keeps its name in one column and its source list in another as Gson
 * JSON. insertData writes that pair, and likeQue reads matching rows back and parses the JSON into
 * an ArrayList<String>. All table and column names come from StringDecoder at call time.
 */
package com.torrerix.education.database.StepMusic

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import androidx.room.Dao

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.education.data.StepMusicSheetData

import unnamed.StringDecoder

@Dao
class StepMusicSheetDao {

    suspend fun insertData(db: SQLiteDatabase, data: StepMusicSheetData) {

        val gson = Gson()
        val values = ContentValues().apply {
            put(
                StringDecoder.decode("data[\"11k5dgslsec461\"]==\"FQMwMzInXA0WNzlNTRwNJigq\""),
                data.name
            )
            put(
                StringDecoder.decode("data[\"11k5dgslsec461\"]==\"GBQyNSwoXBkaNCA=\""),
                gson.toJson(data.srcList)
            )
        }
        // The values map holds only the two columns set above, so any other column in the table
        // gets its default.
        db.insert(
            StringDecoder.decode("data[\"11k5dgslsec461\"]==\"JjcwGx4CBAI3\""),
            null,
            values
        )

    }

    /**
     * The name is bound as the single selection argument with % on each side, so "rain" is sent as
     * "%rain%". An empty name is sent as "%%".
     */
    suspend fun likeQue(db: SQLiteDatabase, name: String): MutableList<StepMusicSheetData> {
        val ret = mutableListOf<StepMusicSheetData>()
        db.query(
            StringDecoder.decode("data[\"11k5dgslsec461\"]==\"JjcwGx4CBAI3\""),
            arrayOf(
                StringDecoder.decode("data[\"r4sn1mgo597\"]==\"FQMwMzInXA0WNzlN\""),
                StringDecoder.decode("data[\"r4sn1mgo597\"]==\"GBQyNSwoXBkaNCA=\"")
            ),
            StringDecoder.decode("data[\"r4sn1mgo597\"]==\"FQMwMzInXA0WNzlNTRwN\""),
            arrayOf("%" + name + "%"),
            null,
            null,
            null
        ).use {
            // Because the cursor is inside use, it is closed after the loop, even when
            // getColumnIndexOrThrow throws IllegalArgumentException for a column missing from the
            // projection.
            while (it.moveToNext()) {
                val name = it.getString(it.getColumnIndexOrThrow(StringDecoder.decode("data[\"r4sn1mgo597\"]==\"FQMwMzInXA0WNzlNTRwNJigq\"")))
                val srcJson = it.getString(it.getColumnIndexOrThrow(StringDecoder.decode("data[\"r4sn1mgo597\"]==\"GBQyNSwoXBkaNCA=\"")))
                val gson = Gson()
                // The anonymous TypeToken keeps the generic element type, which a plain class
                // literal would lose, so Gson builds a list of String.
                val srcList: ArrayList<String> =
                    gson.fromJson(srcJson, object : TypeToken<ArrayList<String>>() {}.type)
                ret.add(
                    StepMusicSheetData(
                        name,
                        srcList
                    )
                )
            }
        }

        // Rows are added in cursor order, and the list is empty when nothing matches.
        return ret


    }

}
