/*
 * Carries out ExamDao for question rows in tb_exam and note rows in tb_exam_note, two tables with
 * the same nine columns. Enums are stored by name and read back with valueOf; a missing image url
 * or title is stored as NULL. Reads bind parameters into a pooled RoomSQLiteQuery and map cursor
 * rows with the two read helpers; single writes use cached insert, update and delete statements,
 * each in its own transaction, while upsertExams and replaceQuestion run ExamDao's default bodies
 * inside RoomCoroutines.withTransaction so the calls they make share one transaction.
 */
package unnamed

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import com.torrerix.education.data.ExamAction
import com.torrerix.education.data.ExamTableData
import com.torrerix.education.data.ExamTableNoteData
import com.torrerix.education.data.ExamType
import com.torrerix.education.db.exam.ExamDao
import java.util.concurrent.Callable

/**
 * [ExamDao] over the tables tb_exam and tb_exam_note of ExamDatabase, written as Room writes a
 * DAO implementation; the suspend methods run through [RoomCoroutines].
 */
class ExamDao_Impl(private val __db: RoomDatabase) : ExamDao {

    /**
     * Note rows go in with INSERT OR ABORT and nullif(?, 0), so an id of 0 leaves the key for
     * SQLite to assign, while an id that already exists aborts the insert.
     */
    private val __insertionAdapterOfExamTableNoteData: EntityInsertionAdapter<ExamTableNoteData> =
        object : EntityInsertionAdapter<ExamTableNoteData>(__db) {
            override fun createQuery(): String =
                "INSERT OR ABORT INTO `tb_exam_note` (`id`,`exam_type`,`exam_action`,`question`,`answer`,`option`,`img_url`,`created_at`,`exam_title`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

            // Binds the same nine placeholders, in the same order, as bindExamTableData does for
            // tb_exam; both must follow the column list in createQuery.
            override fun bind(stmt: SupportSQLiteStatement, value: ExamTableNoteData) {
                stmt.bindLong(1, value.id)
                stmt.bindString(2, __ExamType_enumToString(value.type))
                stmt.bindString(3, __ExamAction_enumToString(value.action))
                stmt.bindString(4, value.question)
                stmt.bindString(5, value.answer)
                stmt.bindString(6, value.option)
                val _tmpImageUrl = value.imageUrl
                // bindString takes no null, so each nullable field is checked and bound with
                // bindNull when absent.
                if (_tmpImageUrl == null) stmt.bindNull(7) else stmt.bindString(7, _tmpImageUrl)
                stmt.bindLong(8, value.createdAt)
                val _tmpTitle = value.title
                if (_tmpTitle == null) stmt.bindNull(9) else stmt.bindString(9, _tmpTitle)
            }
        }

    /**
     * Reuses bindExamTableData because tb_exam lists the same columns in the same order as the
     * insert above.
     */
    private val __insertionAdapterOfExamTableData: EntityInsertionAdapter<ExamTableData> =
        object : EntityInsertionAdapter<ExamTableData>(__db) {
            override fun createQuery(): String =
                "INSERT OR ABORT INTO `tb_exam` (`id`,`exam_type`,`exam_action`,`question`,`answer`,`option`,`img_url`,`created_at`,`exam_title`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

            override fun bind(stmt: SupportSQLiteStatement, value: ExamTableData) {
                bindExamTableData(stmt, value)
            }
        }

    /**
     * The update sets all nine columns, id included, and finds the row by the tenth placeholder;
     * both come from value.id, so the key never changes, and a value whose id matches no row
     * updates nothing.
     */
    private val __updateAdapterOfExamTableData: EntityDeletionOrUpdateAdapter<ExamTableData> =
        object : EntityDeletionOrUpdateAdapter<ExamTableData>(__db) {
            override fun createQuery(): String =
                "UPDATE OR ABORT `tb_exam` SET `id` = ?,`exam_type` = ?,`exam_action` = ?,`question` = ?,`answer` = ?,`option` = ?,`img_url` = ?,`created_at` = ?,`exam_title` = ? WHERE `id` = ?"

            override fun bind(stmt: SupportSQLiteStatement, value: ExamTableData) {
                bindExamTableData(stmt, value)
                // The tenth placeholder is the WHERE id, after the nine SET values.
                stmt.bindLong(10, value.id)
            }
        }

    /**
     * Deletes every tb_exam row with this type, action and exact question text; rows in
     * tb_exam_note are not touched.
     */
    private val __preparedStmtOfDeleteExam: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String =
                "DELETE FROM tb_exam WHERE exam_type == ? AND exam_action == ? AND question == ?"
        }

    /**
     * super runs ExamDao's default body; inside withTransaction, the nested beginTransaction calls
     * of the writes it makes join the outer transaction, so a failure part way leaves none of the
     * list written.
     */
    override suspend fun upsertExams(list: List<ExamTableData>) {
        RoomCoroutines.withTransaction(__db) {
            super.upsertExams(list)
        }
    }

    override suspend fun replaceQuestion(
        type: ExamType,
        action: ExamAction,
        question: String,
        answers: List<String>,
        options: List<Pair<String, String>>
    ): Boolean {
        // Returns whatever ExamDao's default body returns, once the transaction around it has
        // finished.
        return RoomCoroutines.withTransaction(__db) {
            super.replaceQuestion(type, action, question, answers, options)
        }
    }

    /**
     * Binds enum names, matching how rows are written. COUNT(*) always yields one row, so the 0L
     * branch only covers a cursor with no rows.
     */
    override suspend fun countByQuestion(type: ExamType, action: ExamAction, question: String): Long {
        val _sql = "SELECT COUNT(*) FROM tb_exam WHERE exam_type == ? AND exam_action == ? AND question == ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 3)
        _statement.bindString(1, __ExamType_enumToString(type))
        _statement.bindString(2, __ExamAction_enumToString(action))
        _statement.bindString(3, question)
        return RoomCoroutines.execute(__db, Callable {
            val _cursor = DBUtil.query(__db, _statement, false, null)
            try {
                if (_cursor.moveToFirst()) _cursor.getLong(0) else 0L
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * Returns the number of rows executeUpdateDelete removed; for example, two stored copies of
     * one question give 2, and no match gives 0. The count is taken before endTransaction, which
     * commits because setTransactionSuccessful ran first.
     */
    override suspend fun deleteExam(type: ExamType, action: ExamAction, question: String): Int {
        return RoomCoroutines.execute(__db, Callable {
            val _stmt = __preparedStmtOfDeleteExam.acquire()
            _stmt.bindString(1, __ExamType_enumToString(type))
            _stmt.bindString(2, __ExamAction_enumToString(action))
            _stmt.bindString(3, question)
            __db.beginTransaction()
            try {
                val _result = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                _result
            } finally {
                __db.endTransaction()
                // Returned to the shared pool even when the delete throws.
                __preparedStmtOfDeleteExam.release(_stmt)
            }
        })
    }

    /**
     * On a key conflict, ABORT makes insert throw, endTransaction rolls back, and the exception
     * reaches the caller.
     */
    override suspend fun insertNote(examTableNoteData: ExamTableNoteData) {
        RoomCoroutines.execute(__db, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfExamTableNoteData.insert(examTableNoteData)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * The whole list goes in one transaction, so if any row aborts, none of the rows before it
     * stay; an empty list inserts nothing.
     */
    override suspend fun insertNotes(examTableNoteData: List<ExamTableNoteData>) {
        RoomCoroutines.execute(__db, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfExamTableNoteData.insert(examTableNoteData)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * Newest first by created_at; SQLite leaves the order of rows with equal created_at
     * unspecified.
     */
    override suspend fun queryExamsByType(type: ExamType): List<ExamTableData> {
        val _sql = "SELECT * FROM tb_exam WHERE exam_type == ? ORDER BY created_at DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindString(1, __ExamType_enumToString(type))
        return RoomCoroutines.execute(__db, Callable {
            val _cursor = DBUtil.query(__db, _statement, false, null)
            try {
                readExamTableDataList(_cursor)
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * Same as queryExamsByType, narrowed to one action as well.
     */
    override suspend fun queryExamsByTypeAndAction(type: ExamType, action: ExamAction): List<ExamTableData> {
        val _sql = "SELECT * FROM tb_exam WHERE exam_type == ? AND exam_action == ? ORDER BY created_at DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 2)
        _statement.bindString(1, __ExamType_enumToString(type))
        _statement.bindString(2, __ExamAction_enumToString(action))
        return RoomCoroutines.execute(__db, Callable {
            val _cursor = DBUtil.query(__db, _statement, false, null)
            try {
                readExamTableDataList(_cursor)
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * Same transaction pattern as insertNote, into tb_exam.
     */
    override suspend fun insertExam(examTableData: ExamTableData) {
        RoomCoroutines.execute(__db, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfExamTableData.insert(examTableData)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * handle runs the UPDATE for this value; an id that matches no row is not reported as an
     * error.
     */
    override suspend fun updateExam(examTableData: ExamTableData) {
        RoomCoroutines.execute(__db, Callable {
            __db.beginTransaction()
            try {
                __updateAdapterOfExamTableData.handle(examTableData)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * Same as queryExamsByType, against tb_exam_note and mapped to ExamTableNoteData.
     */
    override suspend fun queryNotesByType(type: ExamType): List<ExamTableNoteData> {
        val _sql = "SELECT * FROM tb_exam_note WHERE exam_type == ? ORDER BY created_at DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindString(1, __ExamType_enumToString(type))
        return RoomCoroutines.execute(__db, Callable {
            val _cursor = DBUtil.query(__db, _statement, false, null)
            try {
                readExamTableNoteDataList(_cursor)
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * Same as queryExamsByTypeAndAction, against tb_exam_note.
     */
    override suspend fun queryNotesByTypeAndAction(type: ExamType, action: ExamAction): List<ExamTableNoteData> {
        val _sql = "SELECT * FROM tb_exam_note WHERE exam_type == ? AND exam_action == ? ORDER BY created_at DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 2)
        _statement.bindString(1, __ExamType_enumToString(type))
        _statement.bindString(2, __ExamAction_enumToString(action))
        return RoomCoroutines.execute(__db, Callable {
            val _cursor = DBUtil.query(__db, _statement, false, null)
            try {
                readExamTableNoteDataList(_cursor)
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * Shared by the tb_exam insert and update adapters: placeholders 1 to 9 follow the column
     * order of both statements, so changing either column list means changing this too.
     */
    private fun bindExamTableData(stmt: SupportSQLiteStatement, value: ExamTableData) {
        stmt.bindLong(1, value.id)
        stmt.bindString(2, __ExamType_enumToString(value.type))
        stmt.bindString(3, __ExamAction_enumToString(value.action))
        stmt.bindString(4, value.question)
        stmt.bindString(5, value.answer)
        stmt.bindString(6, value.option)
        val _tmpImageUrl = value.imageUrl
        if (_tmpImageUrl == null) stmt.bindNull(7) else stmt.bindString(7, _tmpImageUrl)
        stmt.bindLong(8, value.createdAt)
        val _tmpTitle = value.title
        if (_tmpTitle == null) stmt.bindNull(9) else stmt.bindString(9, _tmpTitle)
    }

    /**
     * Column indices are looked up once by name and throw if a column is missing; one
     * ExamTableData is built per row, in cursor order.
     */
    private fun readExamTableDataList(_cursor: Cursor): List<ExamTableData> {
        val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_type")
        val _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_action")
        val _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question")
        val _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer")
        val _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option")
        val _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url")
        val _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at")
        val _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_title")
        val _result = ArrayList<ExamTableData>(_cursor.count)
        // img_url and exam_title are read through isNull, so stored NULLs come back as null rather
        // than as text.
        while (_cursor.moveToNext()) {
            _result.add(
                ExamTableData(
                    id = _cursor.getLong(_cursorIndexOfId),
                    type = __ExamType_stringToEnum(_cursor.getString(_cursorIndexOfType)),
                    action = __ExamAction_stringToEnum(_cursor.getString(_cursorIndexOfAction)),
                    question = _cursor.getString(_cursorIndexOfQuestion),
                    answer = _cursor.getString(_cursorIndexOfAnswer),
                    option = _cursor.getString(_cursorIndexOfOption),
                    imageUrl = if (_cursor.isNull(_cursorIndexOfImageUrl)) null else _cursor.getString(_cursorIndexOfImageUrl),
                    createdAt = _cursor.getLong(_cursorIndexOfCreatedAt),
                    title = if (_cursor.isNull(_cursorIndexOfTitle)) null else _cursor.getString(_cursorIndexOfTitle)
                )
            )
        }
        return _result
    }

    /**
     * Same mapping as readExamTableDataList, producing ExamTableNoteData.
     */
    private fun readExamTableNoteDataList(_cursor: Cursor): List<ExamTableNoteData> {
        val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_type")
        val _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_action")
        val _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question")
        val _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer")
        val _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option")
        val _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url")
        val _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at")
        val _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_title")
        val _result = ArrayList<ExamTableNoteData>(_cursor.count)
        while (_cursor.moveToNext()) {
            _result.add(
                ExamTableNoteData(
                    id = _cursor.getLong(_cursorIndexOfId),
                    type = __ExamType_stringToEnum(_cursor.getString(_cursorIndexOfType)),
                    action = __ExamAction_stringToEnum(_cursor.getString(_cursorIndexOfAction)),
                    question = _cursor.getString(_cursorIndexOfQuestion),
                    answer = _cursor.getString(_cursorIndexOfAnswer),
                    option = _cursor.getString(_cursorIndexOfOption),
                    imageUrl = if (_cursor.isNull(_cursorIndexOfImageUrl)) null else _cursor.getString(_cursorIndexOfImageUrl),
                    createdAt = _cursor.getLong(_cursorIndexOfCreatedAt),
                    title = if (_cursor.isNull(_cursorIndexOfTitle)) null else _cursor.getString(_cursorIndexOfTitle)
                )
            )
        }
        return _result
    }

    /**
     * Storing the name rather than the ordinal means reordering enum constants keeps existing rows
     * readable, but renaming one makes valueOf throw IllegalArgumentException on rows that hold
     * the old name.
     */
    private fun __ExamType_enumToString(_value: ExamType): String = _value.name

    private fun __ExamType_stringToEnum(_value: String): ExamType = ExamType.valueOf(_value)

    private fun __ExamAction_enumToString(_value: ExamAction): String = _value.name

    private fun __ExamAction_stringToEnum(_value: String): ExamAction = ExamAction.valueOf(_value)

    companion object {
        /** The type converters that this DAO needs handed in: none. */
        @JvmStatic
        fun getConverters(): List<Class<*>> = emptyList()
    }
}
