/*
 * Keeps one lazily built Room database for ExtraTodoEntity rows and hands out its DAO. Callers go
 * through getDatabase, which returns the cached instance or builds it once and stores it in the
 * shared companion field.
 */
package com.torrerix.education.db.todo

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.torrerix.education.data.ExtraTodoEntity
import unnamed.ExtraTodoDao
import unnamed.StringCipher

@Database(entities = [ExtraTodoEntity::class], version = 1, exportSchema = false)
abstract class ExtraTodoDatabase: RoomDatabase() {

    abstract fun getExtraTodoDao(): ExtraTodoDao


    companion object {
        /**
         * Volatile so a database stored by one thread is seen by other threads reading db outside
         * the lock.
         */
        @Volatile
        private var db: ExtraTodoDatabase? = null

        /**
         * Returns the cached db when set; otherwise builds it while holding the companion's lock.
         */
        fun getDatabase(context: Context): ExtraTodoDatabase {
            return db ?: synchronized(this) {
                Room.databaseBuilder(
                    context,
                    ExtraTodoDatabase::class.java,
                    StringCipher.decrypt("")
                )
                    .fallbackToDestructiveMigration()
                    .build().also { db = it }
            }
        }
    }
}
