/*
 * Declares a Room database with one entity table at version 1 and exposes its DAO through dao;
 * getInstance hands out one shared database for the whole process.
 */
package com.torrerix.education.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.torrerix.education.data.DayLearnIdiomPoemEntity

import unnamed.DayLearnIdiomPoemDao

/**
 * 每天学习的成语数、古诗数和学习时长
 */
@Database(
    entities = [
        DayLearnIdiomPoemEntity::class
    ],
    version = 1,
    exportSchema = false
)
abstract class DayLearnIdiomPoemDatabase : RoomDatabase() {

    /**
     * DayLearnIdiomPoemDatabase_Impl.getDao builds this DAO on first use and returns the same one
     * afterwards.
     */
    abstract val dao: DayLearnIdiomPoemDao

    companion object {
        /**
         * Volatile makes a finished instance visible to threads that read it outside the lock.
         */
        @Volatile
        private var instance: DayLearnIdiomPoemDatabase? = null

        fun getInstance(context: Context): DayLearnIdiomPoemDatabase {
            // The second null check inside synchronized stops two threads that both saw null from
            // building two databases.
            return instance ?: synchronized(this) {
                // Uses the application context; on a version change with no migration, the
                // destructive fallback drops and recreates the table, losing saved rows.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    DayLearnIdiomPoemDatabase::class.java,
                    "day_learn_idiom_poem.db"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
