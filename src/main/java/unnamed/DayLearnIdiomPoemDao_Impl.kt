/*
 * Runs each DAO call through Room's helpers: a read binds the date into a pooled RoomSQLiteQuery,
 * walks the cursor with readList and returns entities, while a write reuses a cached insertion
 * adapter or shared UPDATE statement inside a transaction. Suspend calls hand their work to
 * RoomCoroutines.execute as a Callable; getPoemsByDate instead returns LiveData that reruns its
 * query whenever the day_learn_idiom_poem table changes.
 */
package unnamed

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import com.torrerix.education.data.DayLearnIdiomPoemEntity
import java.util.concurrent.Callable

/**
 * [DayLearnIdiomPoemDao] over the table day_learn_idiom_poem of DayLearnIdiomPoemDatabase,
 * written as Room writes a DAO implementation; the suspend methods run through [RoomCoroutines].
 */
class DayLearnIdiomPoemDao_Impl(private val __db: RoomDatabase) : DayLearnIdiomPoemDao {

    private val __insertionAdapterOfDayLearnIdiomPoemEntity: EntityInsertionAdapter<DayLearnIdiomPoemEntity> =
        object : EntityInsertionAdapter<DayLearnIdiomPoemEntity>(__db) {
            // nullif(?, 0) binds NULL in place of an id of 0, leaving the key for SQLite to
            // assign; any other id is inserted as given and aborts if it already exists.
            override fun createQuery(): String =
                "INSERT OR ABORT INTO `day_learn_idiom_poem` (`id`,`dayLearnIdiom`,`dayLearnPoem`,`dayLearnLong`,`date`) VALUES (nullif(?, 0),?,?,?,?)"

            // Indices start at 1 and must follow the column order in createQuery, or values land
            // in the wrong columns.
            override fun bind(stmt: SupportSQLiteStatement, value: DayLearnIdiomPoemEntity) {
                stmt.bindLong(1, value.id)
                stmt.bindLong(2, value.dayLearnIdiom)
                stmt.bindLong(3, value.dayLearnPoem)
                stmt.bindLong(4, value.dayLearnLong)
                stmt.bindLong(5, value.date)
            }
        }

    /**
     * Compiled once and lent out by acquire; every acquire needs a matching release so the
     * statement can be lent again.
     */
    private val __preparedStmtOfUpdateLearnTime: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String =
                "UPDATE day_learn_idiom_poem SET dayLearnLong = ? WHERE date = ?"
        }

    private val __preparedStmtOfUpdatePoemAndIdiom: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String =
                "UPDATE day_learn_idiom_poem SET dayLearnIdiom = ?, dayLearnPoem = ? WHERE date = ?"
        }

    /**
     * The query is acquired and bound before the Callable runs; the finally block closes the
     * cursor and returns the query to the pool even if reading throws. No matching row gives null,
     * since readList then yields an empty list.
     */
    override suspend fun getPoemForDate(date: Long): DayLearnIdiomPoemEntity? {
        val _sql = "SELECT * FROM day_learn_idiom_poem WHERE date = ? LIMIT 1"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, date)
        return RoomCoroutines.execute(__db, Callable {
            val _cursor = DBUtil.query(__db, _statement, false, null)
            try {
                readList(_cursor).firstOrNull()
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * The bound query must outlive each run because the LiveData reruns call() on every change to
     * the table, so it is released only in finalize; each run still closes its own cursor.
     */
    override fun getPoemsByDate(date: Long): LiveData<List<DayLearnIdiomPoemEntity>> {
        val _sql = "SELECT * FROM day_learn_idiom_poem WHERE date <= ? ORDER BY date DESC LIMIT 7"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, date)
        return __db.invalidationTracker.createLiveData(
            arrayOf("day_learn_idiom_poem"),
            false,
            object : Callable<List<DayLearnIdiomPoemEntity>> {
                override fun call(): List<DayLearnIdiomPoemEntity> {
                    val _cursor = DBUtil.query(__db, _statement, false, null)
                    try {
                        return readList(_cursor)
                    } finally {
                        _cursor.close()
                    }
                }

                protected fun finalize() {
                    _statement.release()
                }
            })
    }

    /**
     * endTransaction rolls back unless setTransactionSuccessful was reached, so a failed insert,
     * such as an abort on an existing id, leaves the table unchanged.
     */
    override suspend fun insert(data: DayLearnIdiomPoemEntity) {
        RoomCoroutines.execute(__db, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfDayLearnIdiomPoemEntity.insert(data)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * Binds duration then date, the order of the SET and WHERE placeholders. A date with no row
     * updates nothing and raises no error, so that day's row must already be inserted.
     */
    override suspend fun updateLearnTime(duration: Long, date: Long) {
        RoomCoroutines.execute(__db, Callable {
            val _stmt = __preparedStmtOfUpdateLearnTime.acquire()
            _stmt.bindLong(1, duration)
            _stmt.bindLong(2, date)
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
                // Released after the transaction ends, on success or failure.
                __preparedStmtOfUpdateLearnTime.release(_stmt)
            }
        })
    }

    /**
     * Same steps as updateLearnTime; the placeholders are idiom count, poem count, then date.
     */
    override suspend fun updatePoemAndIdiom(idiomCount: Long, poemCount: Long, date: Long) {
        RoomCoroutines.execute(__db, Callable {
            val _stmt = __preparedStmtOfUpdatePoemAndIdiom.acquire()
            _stmt.bindLong(1, idiomCount)
            _stmt.bindLong(2, poemCount)
            _stmt.bindLong(3, date)
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
                __preparedStmtOfUpdatePoemAndIdiom.release(_stmt)
            }
        })
    }

    /**
     * Each column index is looked up once by name and throws if the column is missing; then one
     * entity is built per row, in the cursor's order.
     */
    private fun readList(_cursor: Cursor): List<DayLearnIdiomPoemEntity> {
        val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfDayLearnIdiom = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLearnIdiom")
        val _cursorIndexOfDayLearnPoem = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLearnPoem")
        val _cursorIndexOfDayLearnLong = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLearnLong")
        val _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date")
        val _result = ArrayList<DayLearnIdiomPoemEntity>(_cursor.count)
        while (_cursor.moveToNext()) {
            _result.add(
                DayLearnIdiomPoemEntity(
                    id = _cursor.getLong(_cursorIndexOfId),
                    dayLearnIdiom = _cursor.getLong(_cursorIndexOfDayLearnIdiom),
                    dayLearnPoem = _cursor.getLong(_cursorIndexOfDayLearnPoem),
                    dayLearnLong = _cursor.getLong(_cursorIndexOfDayLearnLong),
                    date = _cursor.getLong(_cursorIndexOfDate)
                )
            )
        }
        return _result
    }

    companion object {
        /** The type converters that this DAO needs handed in: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
