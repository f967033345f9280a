/*
 * Stores, reads and clears answer records in zhuang_yuan_answer. An insertion adapter and a shared
 * delete statement are built once per instance and reused, while each read acquires its own query.
 * Every read maps rows through readList. getAll hands back LiveData that the invalidation tracker
 * refreshes, and the suspend methods pass their work to RoomCoroutines.execute, which runs it on
 * the IO dispatcher, or in place inside an open transaction. Each write runs in its own
 * transaction.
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
import com.torrerix.education.data.ZhuangYuanAnswerTable
import java.util.concurrent.Callable

/**
 * [QuestionDao] over the table zhuang_yuan_answer of ExamDatabase, written as Room writes a DAO
 * implementation; the suspend methods run through [RoomCoroutines].
 */
class QuestionDao_Impl(private val __db: RoomDatabase) : QuestionDao {

    /**
     * Built once and reused for every insert; the bind positions in bind must follow the column
     * order of the SQL.
     */
    private val __insertionAdapterOfZhuangYuanAnswerTable: EntityInsertionAdapter<ZhuangYuanAnswerTable> =
        object : EntityInsertionAdapter<ZhuangYuanAnswerTable>(__db) {
            // OR REPLACE removes any stored row that clashes on a unique key before inserting, so
            // a record with the same non-zero id takes that row's place. nullif(?, 0) binds NULL,
            // not 0, for an id of 0.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `zhuang_yuan_answer` (`id`,`label`,`question`,`answer`,`optionsJson`,`correct`,`createAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

            override fun bind(stmt: SupportSQLiteStatement, value: ZhuangYuanAnswerTable) {
                stmt.bindLong(1, value.id)
                stmt.bindString(2, value.label)
                stmt.bindString(3, value.question)
                stmt.bindString(4, value.answer)
                stmt.bindString(5, value.optionsJson)
                // Stored as 1 or 0; readList turns any non-zero value back into true.
                stmt.bindLong(6, if (value.correct) 1L else 0L)
                stmt.bindLong(7, value.createAt)
            }
        }

    /**
     * One compiled DELETE shared across calls, so each user must acquire it and release it
     * afterwards.
     */
    private val __preparedStmtOfDeleteByLabel: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String = "DELETE FROM zhuang_yuan_answer WHERE label = ?"
        }

    override fun getAll(): LiveData<List<ZhuangYuanAnswerTable>> {
        val _sql = "SELECT * FROM zhuang_yuan_answer ORDER BY createAt ASC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        // The false argument runs the query outside a transaction. The callable reruns whenever
        // zhuang_yuan_answer is written while the LiveData is active.
        return __db.invalidationTracker.createLiveData(
            arrayOf("zhuang_yuan_answer"),
            false,
            object : Callable<List<ZhuangYuanAnswerTable>> {
                override fun call(): List<ZhuangYuanAnswerTable> {
                    val _cursor = DBUtil.query(__db, _statement, false, null)
                    try {
                        return readList(_cursor)
                    } finally {
                        _cursor.close()
                    }
                }

                // Every rerun of call reuses the statement, so it is released only when the
                // callable itself is collected.
                protected fun finalize() {
                    _statement.release()
                }
            })
    }

    override suspend fun queryAll(): List<ZhuangYuanAnswerTable> {
        val _sql = "SELECT * FROM zhuang_yuan_answer ORDER BY createAt ASC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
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

    override suspend fun insert(table: ZhuangYuanAnswerTable) {
        RoomCoroutines.execute(__db, Callable {
            // Inside RoomCoroutines.withTransaction, execute runs this in place, and the
            // transaction nests in the outer one. If insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls the insert back.
            __db.beginTransaction()
            try {
                __insertionAdapterOfZhuangYuanAnswerTable.insert(table)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun deleteByLabel(label: String) {
        RoomCoroutines.execute(__db, Callable {
            // Bound before the transaction begins. The count that executeUpdateDelete returns is
            // dropped, so a label with no records just deletes nothing.
            val _stmt = __preparedStmtOfDeleteByLabel.acquire()
            _stmt.bindString(1, label)
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
                // Runs even when the delete throws, so the shared statement goes back for the next
                // call.
                __preparedStmtOfDeleteByLabel.release(_stmt)
            }
        })
    }

    private fun readList(_cursor: Cursor): List<ZhuangYuanAnswerTable> {
        // Each index is looked up once by name before the loop; a missing column throws instead of
        // reading a wrong position.
        val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label")
        val _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question")
        val _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer")
        val _cursorIndexOfOptionsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "optionsJson")
        val _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "correct")
        val _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt")
        val _result = ArrayList<ZhuangYuanAnswerTable>(_cursor.count)
        while (_cursor.moveToNext()) {
            _result.add(
                ZhuangYuanAnswerTable(
                    id = _cursor.getLong(_cursorIndexOfId),
                    label = _cursor.getString(_cursorIndexOfLabel),
                    question = _cursor.getString(_cursorIndexOfQuestion),
                    answer = _cursor.getString(_cursorIndexOfAnswer),
                    optionsJson = _cursor.getString(_cursorIndexOfOptionsJson),
                    correct = _cursor.getInt(_cursorIndexOfCorrect) != 0,
                    createAt = _cursor.getLong(_cursorIndexOfCreateAt)
                )
            )
        }
        return _result
    }

    companion object {
        /** The type converters that this DAO needs handed in: none. */
        @JvmStatic
        fun getConverters(): List<Class<*>> = emptyList()
    }
}
