package unnamed

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import com.torrerix.education.data.ExtraTodoEntity
import java.util.concurrent.Callable

/**
 * [ExtraTodoDao] over the table todo of ExtraTodoDatabase, written as Room writes a DAO
 * implementation; the suspend methods run through [RoomCoroutines].
 */
class TodoDao_Impl(private val __db: RoomDatabase) : ExtraTodoDao {

    private val __insertionAdapterOfExtraTodoEntity: EntityInsertionAdapter<ExtraTodoEntity> =
        object : EntityInsertionAdapter<ExtraTodoEntity>(__db) {
            // With OR ABORT, a clash on a unique key, such as an id already stored, makes the
            // insert throw, and insert's transaction rolls back. nullif(?, 0) binds NULL for an id
            // of 0.
            override fun createQuery(): String =
                "INSERT OR ABORT INTO `todo` (`id`,`title`,`place`,`startMillis`,`endMillis`,`description`) VALUES (nullif(?, 0),?,?,?,?,?)"

            override fun bind(stmt: SupportSQLiteStatement, value: ExtraTodoEntity) {
                bindEntity(stmt, value)
            }
        }

    private val __deletionAdapterOfExtraTodoEntity: EntityDeletionOrUpdateAdapter<ExtraTodoEntity> =
        object : EntityDeletionOrUpdateAdapter<ExtraTodoEntity>(__db) {
            // Only the id picks the row; the entity's other fields play no part.
            override fun createQuery(): String = "DELETE FROM `todo` WHERE `id` = ?"

            override fun bind(stmt: SupportSQLiteStatement, value: ExtraTodoEntity) {
                stmt.bindLong(1, value.id)
            }
        }

    private val __updateAdapterOfExtraTodoEntity: EntityDeletionOrUpdateAdapter<ExtraTodoEntity> =
        object : EntityDeletionOrUpdateAdapter<ExtraTodoEntity>(__db) {
            // The SET list writes id with its own value. After bindEntity fills positions 1 to 6,
            // position 7 binds the id again for the WHERE.
            override fun createQuery(): String =
                "UPDATE OR ABORT `todo` SET `id` = ?,`title` = ?,`place` = ?,`startMillis` = ?,`endMillis` = ?,`description` = ? WHERE `id` = ?"

            override fun bind(stmt: SupportSQLiteStatement, value: ExtraTodoEntity) {
                bindEntity(stmt, value)
                stmt.bindLong(7, value.id)
            }
        }

    override suspend fun insert(todo: ExtraTodoEntity) {
        RoomCoroutines.execute(__db, Callable {
            // Inside RoomCoroutines.withTransaction, execute runs this in place, so the
            // transaction nests in the outer one.
            __db.beginTransaction()
            try {
                __insertionAdapterOfExtraTodoEntity.insert(todo)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun update(todo: ExtraTodoEntity) {
        RoomCoroutines.execute(__db, Callable {
            __db.beginTransaction()
            try {
                // The count of changed rows is dropped, so an id that matches no row changes
                // nothing and raises no error; delete behaves the same.
                __updateAdapterOfExtraTodoEntity.handle(todo)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun delete(todo: ExtraTodoEntity) {
        RoomCoroutines.execute(__db, Callable {
            __db.beginTransaction()
            try {
                __deletionAdapterOfExtraTodoEntity.handle(todo)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override fun getTodosBetween(start: Long, end: Long): LiveData<List<ExtraTodoEntity>> {
        // Selects entries that overlap the window, ends included. For start 100 and end 200, an
        // entry from 150 to 300 passes (150 <= 200 and 300 >= 200), and one from 50 to 99 fails
        // (99 < 100).
        val _sql = "SELECT * FROM todo WHERE startMillis <= ? AND endMillis >= ? ORDER BY startMillis ASC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 2)
        // Placeholder 1 takes the window's end and placeholder 2 its start; swapping them would
        // select different entries.
        _statement.bindLong(1, end)
        _statement.bindLong(2, start)
        return observe(_statement)
    }

    override fun getAllTodos(): LiveData<List<ExtraTodoEntity>> {
        val _sql = "SELECT * FROM todo ORDER BY startMillis ASC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        return observe(_statement)
    }

    override suspend fun getTodosInRange(start: Long, end: Long): List<ExtraTodoEntity> {
        val _sql = "SELECT * FROM todo WHERE startMillis <= ? AND endMillis >= ? ORDER BY startMillis ASC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 2)
        _statement.bindLong(1, end)
        _statement.bindLong(2, start)
        // Same overlap query, read once, so the statement is released in finally right after the
        // read.
        return RoomCoroutines.execute(__db, Callable {
            val _cursor = DBUtil.query(__db, _statement, false, null)
            try {
                readList(_cursor)
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    private fun observe(_statement: RoomSQLiteQuery): LiveData<List<ExtraTodoEntity>> {
        return __db.invalidationTracker.createLiveData(
            arrayOf("todo"),
            false,
            object : Callable<List<ExtraTodoEntity>> {
                override fun call(): List<ExtraTodoEntity> {
                    val _cursor = DBUtil.query(__db, _statement, false, null)
                    try {
                        return readList(_cursor)
                    } finally {
                        _cursor.close()
                    }
                }

                // Every rerun of call reuses the bound statement, so it is released only when the
                // callable is collected.
                protected fun finalize() {
                    _statement.release()
                }
            })
    }

    /**
     * Positions 1 to 6 follow the column order of both the INSERT list and the UPDATE SET list, so
     * both adapters share this method.
     */
    private fun bindEntity(stmt: SupportSQLiteStatement, value: ExtraTodoEntity) {
        stmt.bindLong(1, value.id)
        stmt.bindString(2, value.title)
        stmt.bindString(3, value.place)
        stmt.bindLong(4, value.startMillis)
        stmt.bindLong(5, value.endMillis)
        stmt.bindString(6, value.description)
    }

    private fun readList(_cursor: Cursor): List<ExtraTodoEntity> {
        // Each index is looked up once by name; a missing column throws.
        val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
        val _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place")
        val _cursorIndexOfStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "startMillis")
        val _cursorIndexOfEndMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "endMillis")
        val _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description")
        val _result = ArrayList<ExtraTodoEntity>(_cursor.count)
        while (_cursor.moveToNext()) {
            _result.add(
                ExtraTodoEntity(
                    id = _cursor.getLong(_cursorIndexOfId),
                    title = _cursor.getString(_cursorIndexOfTitle),
                    place = _cursor.getString(_cursorIndexOfPlace),
                    startMillis = _cursor.getLong(_cursorIndexOfStartMillis),
                    endMillis = _cursor.getLong(_cursorIndexOfEndMillis),
                    description = _cursor.getString(_cursorIndexOfDescription)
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
