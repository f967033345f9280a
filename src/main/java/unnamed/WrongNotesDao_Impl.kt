/*
 * Keeps notes, the pictures attached to each note and the subjects that group notes in three
 * SQLite tables, and reads them back either once or as LiveData that re-queries when one of its
 * listed tables changes. Writes go through prebuilt insert, update and delete adapters or shared
 * statements, each wrapped in a transaction that commits only when the work finishes without
 * throwing. Reads share readNotes, readPictures and readSubject, and withPicturesAndSubject joins
 * a list of notes to their pictures and subjects with two extra IN queries. The bind helpers fix
 * the order of parameters, so the SQL of each adapter must list its columns in that same order.
 */
package unnamed

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import androidx.sqlite.db.SupportSQLiteStatement
import com.torrerix.education.data.Difficulty
import com.torrerix.education.data.SubjectWithNoteCount
import com.torrerix.education.data.WrongNoteSubjectIconType
import com.torrerix.education.data.WrongNoteWithPicturesAndSubject
import com.torrerix.education.data.WrongNotesEntity
import com.torrerix.education.data.WrongNotesPictureEntity
import com.torrerix.education.data.WrongNotesSubjectEntity
import com.torrerix.education.db.notes.WrongNotesDao
import java.util.concurrent.Callable

/**
 * [WrongNotesDao] over the tables wrong_notes, wrong_notes_pictures and wrong_notes_subjects of
 * WrongNotesDatabase, written as Room writes a DAO implementation; the suspend methods run
 * through [RoomCoroutines].
 */
class WrongNotesDao_Impl(private val __db: RoomDatabase) : WrongNotesDao {

    /**
     * Used by insertPicture: a picture that conflicts with an existing row is skipped instead of
     * failing, and insertAndReturnId then gives -1 for it. nullif(?, 0) turns a bound id of 0 into
     * NULL, so id 0 binds NULL while id 7 binds 7.
     */
    private val __insertionAdapterOfWrongNotesPictureEntity: EntityInsertionAdapter<WrongNotesPictureEntity> =
        object : EntityInsertionAdapter<WrongNotesPictureEntity>(__db) {
            override fun createQuery(): String =
                "INSERT OR IGNORE INTO `wrong_notes_pictures` (`id`,`note_id`,`pictureUri`) VALUES (nullif(?, 0),?,?)"

            override fun bind(stmt: SupportSQLiteStatement, value: WrongNotesPictureEntity) {
                bindPicture(stmt, value)
            }
        }

    /**
     * Same SQL with OR ABORT, used only by insertPictures: a conflict throws, and since success is
     * never marked, every picture of that call is rolled back.
     */
    private val __insertionAdapterOfWrongNotesPictureEntity_1: EntityInsertionAdapter<WrongNotesPictureEntity> =
        object : EntityInsertionAdapter<WrongNotesPictureEntity>(__db) {
            override fun createQuery(): String =
                "INSERT OR ABORT INTO `wrong_notes_pictures` (`id`,`note_id`,`pictureUri`) VALUES (nullif(?, 0),?,?)"

            override fun bind(stmt: SupportSQLiteStatement, value: WrongNotesPictureEntity) {
                bindPicture(stmt, value)
            }
        }

    /**
     * Used by insertNote; a constraint conflict throws instead of skipping the row.
     */
    private val __insertionAdapterOfWrongNotesEntity: EntityInsertionAdapter<WrongNotesEntity> =
        object : EntityInsertionAdapter<WrongNotesEntity>(__db) {
            override fun createQuery(): String =
                "INSERT OR ABORT INTO `wrong_notes` (`id`,`title`,`subject_id`,`difficulty`,`content`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

            override fun bind(stmt: SupportSQLiteStatement, value: WrongNotesEntity) {
                bindNote(stmt, value)
            }
        }

    /**
     * Used by insertSubject and insertSubjects; with OR ABORT, one conflicting subject in a list
     * makes the whole call fail and roll back.
     */
    private val __insertionAdapterOfWrongNotesSubjectEntity: EntityInsertionAdapter<WrongNotesSubjectEntity> =
        object : EntityInsertionAdapter<WrongNotesSubjectEntity>(__db) {
            override fun createQuery(): String =
                "INSERT OR ABORT INTO `wrong_notes_subjects` (`id`,`name`,`icon`,`position`) VALUES (nullif(?, 0),?,?,?)"

            override fun bind(stmt: SupportSQLiteStatement, value: WrongNotesSubjectEntity) {
                bindSubject(stmt, value)
            }
        }

    /**
     * Deletes by primary key only: the other fields of the passed subject are not bound, so any
     * copy that holds the right id deletes the row.
     */
    private val __deletionAdapterOfWrongNotesSubjectEntity: EntityDeletionOrUpdateAdapter<WrongNotesSubjectEntity> =
        object : EntityDeletionOrUpdateAdapter<WrongNotesSubjectEntity>(__db) {
            override fun createQuery(): String = "DELETE FROM `wrong_notes_subjects` WHERE `id` = ?"

            override fun bind(stmt: SupportSQLiteStatement, value: WrongNotesSubjectEntity) {
                stmt.bindLong(1, value.id)
            }
        }

    private val __deletionAdapterOfWrongNotesEntity: EntityDeletionOrUpdateAdapter<WrongNotesEntity> =
        object : EntityDeletionOrUpdateAdapter<WrongNotesEntity>(__db) {
            override fun createQuery(): String = "DELETE FROM `wrong_notes` WHERE `id` = ?"

            override fun bind(stmt: SupportSQLiteStatement, value: WrongNotesEntity) {
                stmt.bindLong(1, value.id)
            }
        }

    /**
     * Binds all seven columns through bindNote at 1 to 7 and the id again at 8 for the WHERE; the
     * row is matched by the id the entity already holds, so a note whose id is not in the table
     * changes nothing.
     */
    private val __updateAdapterOfWrongNotesEntity: EntityDeletionOrUpdateAdapter<WrongNotesEntity> =
        object : EntityDeletionOrUpdateAdapter<WrongNotesEntity>(__db) {
            override fun createQuery(): String =
                "UPDATE OR ABORT `wrong_notes` SET `id` = ?,`title` = ?,`subject_id` = ?,`difficulty` = ?,`content` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"

            override fun bind(stmt: SupportSQLiteStatement, value: WrongNotesEntity) {
                bindNote(stmt, value)
                stmt.bindLong(8, value.id)
            }
        }

    /**
     * Pictures update with OR IGNORE, so an update that would break a constraint leaves the row as
     * it was instead of throwing, unlike notes and subjects.
     */
    private val __updateAdapterOfWrongNotesPictureEntity: EntityDeletionOrUpdateAdapter<WrongNotesPictureEntity> =
        object : EntityDeletionOrUpdateAdapter<WrongNotesPictureEntity>(__db) {
            override fun createQuery(): String =
                "UPDATE OR IGNORE `wrong_notes_pictures` SET `id` = ?,`note_id` = ?,`pictureUri` = ? WHERE `id` = ?"

            override fun bind(stmt: SupportSQLiteStatement, value: WrongNotesPictureEntity) {
                bindPicture(stmt, value)
                stmt.bindLong(4, value.id)
            }
        }

    /**
     * Parameter 5 repeats the id for the WHERE after bindSubject fills 1 to 4.
     */
    private val __updateAdapterOfWrongNotesSubjectEntity: EntityDeletionOrUpdateAdapter<WrongNotesSubjectEntity> =
        object : EntityDeletionOrUpdateAdapter<WrongNotesSubjectEntity>(__db) {
            override fun createQuery(): String =
                "UPDATE OR ABORT `wrong_notes_subjects` SET `id` = ?,`name` = ?,`icon` = ?,`position` = ? WHERE `id` = ?"

            override fun bind(stmt: SupportSQLiteStatement, value: WrongNotesSubjectEntity) {
                bindSubject(stmt, value)
                stmt.bindLong(5, value.id)
            }
        }

    /**
     * One compiled statement reused across calls: each caller acquires it, binds, runs it and
     * releases it once the transaction has ended.
     */
    private val __preparedStmtOfDeletePictureById: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String = "DELETE FROM wrong_notes_pictures WHERE id = ?"
        }

    /**
     * Closes the gap a removed subject leaves: with positions 0, 1, 2, 3 and deletedPosition 1,
     * rows at 2 and 3 become 1 and 2, while rows at or below 1 stay.
     */
    private val __preparedStmtOfDecrementPositionsAfter: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String =
                "UPDATE wrong_notes_subjects SET position = position - 1 WHERE position > ?"
        }

    /**
     * If handle throws, endTransaction runs without setTransactionSuccessful and the change is
     * rolled back.
     */
    override suspend fun updateNote(note: WrongNotesEntity) {
        RoomCoroutines.execute(__db, Callable {
            __db.beginTransaction()
            try {
                __updateAdapterOfWrongNotesEntity.handle(note)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * The statement is bound once here and re-run on every invalidation of wrong_notes, so it must
     * outlive each call; finalize releases it when the callable is collected. Gives null while no
     * row has the id.
     */
    override fun observeNoteById(id: Long): LiveData<WrongNotesEntity?> {
        val _sql = "SELECT * FROM wrong_notes WHERE id = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, id)
        return __db.invalidationTracker.createLiveData(
            arrayOf("wrong_notes"),
            false,
            object : Callable<WrongNotesEntity?> {
                override fun call(): WrongNotesEntity? {
                    val _cursor = DBUtil.query(__db, _statement, false, null)
                    try {
                        return readNotes(_cursor).firstOrNull()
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
     * Observes all three tables because each result also reads pictures and the subject; the true
     * flag and the explicit transaction let the note query and the two relation queries see one
     * consistent state.
     */
    override fun observeNoteWithDetails(noteId: Long): LiveData<WrongNoteWithPicturesAndSubject?> {
        val _sql = "SELECT * FROM wrong_notes WHERE id = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, noteId)
        return __db.invalidationTracker.createLiveData(
            arrayOf("wrong_notes_pictures", "wrong_notes_subjects", "wrong_notes"),
            true,
            object : Callable<WrongNoteWithPicturesAndSubject?> {
                override fun call(): WrongNoteWithPicturesAndSubject? {
                    __db.beginTransaction()
                    try {
                        val _cursor = DBUtil.query(__db, _statement, true, null)
                        try {
                            // Success is marked only after the relations are filled; a missing
                            // subject throws from withPicturesAndSubject and the read transaction
                            // ends rolled back.
                            val _result = withPicturesAndSubject(readNotes(_cursor)).firstOrNull()
                            __db.setTransactionSuccessful()
                            return _result
                        } finally {
                            _cursor.close()
                        }
                    } finally {
                        __db.endTransaction()
                    }
                }

                protected fun finalize() {
                    _statement.release()
                }
            })
    }

    override suspend fun updatePicture(picture: WrongNotesPictureEntity) {
        RoomCoroutines.execute(__db, Callable {
            __db.beginTransaction()
            try {
                __updateAdapterOfWrongNotesPictureEntity.handle(picture)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * The id is bound before the transaction begins, and the statement is released after
     * endTransaction in the same finally, so it is returned even when the delete throws. An
     * unknown id deletes nothing.
     */
    override suspend fun deletePictureById(id: Long) {
        RoomCoroutines.execute(__db, Callable {
            val _stmt = __preparedStmtOfDeletePictureById.acquire()
            _stmt.bindLong(1, id)
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
                __preparedStmtOfDeletePictureById.release(_stmt)
            }
        })
    }

    /**
     * Returns the new row id, or -1 when OR IGNORE skipped the picture.
     */
    override suspend fun insertPicture(picture: WrongNotesPictureEntity): Long {
        return RoomCoroutines.execute(__db, Callable {
            __db.beginTransaction()
            try {
                val _result = __insertionAdapterOfWrongNotesPictureEntity.insertAndReturnId(picture)
                __db.setTransactionSuccessful()
                _result
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * Gives the new row id; with OR ABORT a conflict throws out of the suspend call instead of
     * returning -1.
     */
    override suspend fun insertNote(note: WrongNotesEntity): Long {
        return RoomCoroutines.execute(__db, Callable {
            __db.beginTransaction()
            try {
                val _result = __insertionAdapterOfWrongNotesEntity.insertAndReturnId(note)
                __db.setTransactionSuccessful()
                _result
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun insertSubject(subject: WrongNotesSubjectEntity): Long {
        return RoomCoroutines.execute(__db, Callable {
            __db.beginTransaction()
            try {
                val _result = __insertionAdapterOfWrongNotesSubjectEntity.insertAndReturnId(subject)
                __db.setTransactionSuccessful()
                _result
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * Ids come back in the order of the list; an empty list inserts nothing and gives an empty
     * list.
     */
    override suspend fun insertSubjects(subjects: List<WrongNotesSubjectEntity>): List<Long> {
        return RoomCoroutines.execute(__db, Callable {
            __db.beginTransaction()
            try {
                val _result = __insertionAdapterOfWrongNotesSubjectEntity.insertAndReturnIdsList(subjects)
                __db.setTransactionSuccessful()
                _result
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun deleteSubject(subject: WrongNotesSubjectEntity) {
        RoomCoroutines.execute(__db, Callable {
            __db.beginTransaction()
            try {
                __deletionAdapterOfWrongNotesSubjectEntity.handle(subject)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * All deletions share one transaction, so either every listed subject is gone or none is.
     */
    override suspend fun deleteSubjects(subjects: List<WrongNotesSubjectEntity>) {
        RoomCoroutines.execute(__db, Callable {
            __db.beginTransaction()
            try {
                __deletionAdapterOfWrongNotesSubjectEntity.handleMultiple(subjects)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * Changes only positions and deletes no row; the statement is bound before the transaction and
     * released after it ends.
     */
    override suspend fun decrementPositionsAfter(deletedPosition: Int) {
        RoomCoroutines.execute(__db, Callable {
            val _stmt = __preparedStmtOfDecrementPositionsAfter.acquire()
            _stmt.bindLong(1, deletedPosition.toLong())
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
                __preparedStmtOfDecrementPositionsAfter.release(_stmt)
            }
        })
    }

    /**
     * Each subject is matched by its id; all updates commit together or, if one aborts, none does.
     */
    override suspend fun updateSubjects(subjects: List<WrongNotesSubjectEntity>) {
        RoomCoroutines.execute(__db, Callable {
            __db.beginTransaction()
            try {
                __updateAdapterOfWrongNotesSubjectEntity.handleMultiple(subjects)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun insertPictures(pictures: List<WrongNotesPictureEntity>): List<Long> {
        return RoomCoroutines.execute(__db, Callable {
            __db.beginTransaction()
            try {
                val _result = __insertionAdapterOfWrongNotesPictureEntity_1.insertAndReturnIdsList(pictures)
                __db.setTransactionSuccessful()
                _result
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * The statement takes no parameters and is released in the callable's finally, so it serves
     * exactly one read.
     */
    override suspend fun countSubjects(): Int {
        val _sql = "SELECT COUNT(*) FROM wrong_notes_subjects"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        return RoomCoroutines.execute(__db, Callable {
            val _cursor = DBUtil.query(__db, _statement, false, null)
            try {
                // COUNT(*) yields one row even on an empty table; the 0 branch covers only a
                // cursor with no row.
                if (_cursor.moveToFirst()) _cursor.getInt(0) else 0
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * Newest updatedAt first, and withPicturesAndSubject keeps that order. Re-runs on changes to
     * any of the three tables, since pictures and subjects are part of each item.
     */
    override fun observeNotesBySubject(subjectId: Long): LiveData<List<WrongNoteWithPicturesAndSubject>> {
        val _sql = "SELECT * FROM wrong_notes WHERE subject_id = ? ORDER BY updatedAt DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, subjectId)
        return __db.invalidationTracker.createLiveData(
            arrayOf("wrong_notes_pictures", "wrong_notes_subjects", "wrong_notes"),
            true,
            object : Callable<List<WrongNoteWithPicturesAndSubject>> {
                override fun call(): List<WrongNoteWithPicturesAndSubject> {
                    __db.beginTransaction()
                    try {
                        val _cursor = DBUtil.query(__db, _statement, true, null)
                        try {
                            val _result = withPicturesAndSubject(readNotes(_cursor))
                            __db.setTransactionSuccessful()
                            return _result
                        } finally {
                            _cursor.close()
                        }
                    } finally {
                        __db.endTransaction()
                    }
                }

                protected fun finalize() {
                    _statement.release()
                }
            })
    }

    /**
     * Removes only the wrong_notes row with this id; this statement deletes no picture row.
     */
    override suspend fun deleteNote(note: WrongNotesEntity) {
        RoomCoroutines.execute(__db, Callable {
            __db.beginTransaction()
            try {
                __deletionAdapterOfWrongNotesEntity.handle(note)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * Gives null when no picture has the id; the statement is released after this single read.
     */
    override suspend fun getPictureById(id: Long): WrongNotesPictureEntity? {
        val _sql = "SELECT * FROM wrong_notes_pictures WHERE id = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, id)
        return RoomCoroutines.execute(__db, Callable {
            val _cursor = DBUtil.query(__db, _statement, false, null)
            try {
                readPictures(_cursor).firstOrNull()
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * The default body of WrongNotesDao runs inside one transaction, so the note and its pictures
     * are saved together or not at all.
     */
    override suspend fun saveNoteWithPictures(note: WrongNotesEntity, pictures: List<WrongNotesPictureEntity>) {
        RoomCoroutines.withTransaction(__db) {
            super.saveNoteWithPictures(note, pictures)
        }
    }

    override fun observeSubjectsWithNoteCount(): LiveData<List<SubjectWithNoteCount>> {
        // LEFT JOIN keeps subjects that have no notes, and COUNT(n.id) counts only matched notes,
        // so such a subject gets 0 rather than 1. The highest position comes first.
        val _sql = "SELECT s.*, COUNT(n.id) as noteCount FROM wrong_notes_subjects s " +
                "LEFT JOIN wrong_notes n ON s.id = n.subject_id GROUP BY s.id ORDER BY s.position DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        return __db.invalidationTracker.createLiveData(
            arrayOf("wrong_notes_subjects", "wrong_notes"),
            false,
            object : Callable<List<SubjectWithNoteCount>> {
                override fun call(): List<SubjectWithNoteCount> {
                    val _cursor = DBUtil.query(__db, _statement, false, null)
                    try {
                        // The subject's own columns are read by readSubject; "id" resolves to the
                        // subject's id because only s.* and noteCount are selected.
                        val _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "noteCount")
                        val _result = ArrayList<SubjectWithNoteCount>(_cursor.count)
                        while (_cursor.moveToNext()) {
                            _result.add(SubjectWithNoteCount(readSubject(_cursor), _cursor.getInt(_cursorIndexOfNoteCount)))
                        }
                        return _result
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
     * Whatever the default body of WrongNotesDao does runs in one transaction and commits or rolls
     * back as a whole.
     */
    override suspend fun deleteSubjectAndReindex(subject: WrongNotesSubjectEntity) {
        RoomCoroutines.withTransaction(__db) {
            super.deleteSubjectAndReindex(subject)
        }
    }

    /**
     * Same transaction wrapping; the Long from the default body is passed through unchanged.
     */
    override suspend fun insertSubjectAtEnd(subject: WrongNotesSubjectEntity): Long {
        return RoomCoroutines.withTransaction(__db) {
            super.insertSubjectAtEnd(subject)
        }
    }

    /**
     * The default body writes the note and its pictures in one transaction; the id it returns
     * comes back unchanged.
     */
    override suspend fun insertNoteWithPictures(
        note: WrongNotesEntity,
        pictures: List<WrongNotesPictureEntity>
    ): Long {
        return RoomCoroutines.withTransaction(__db) {
            super.insertNoteWithPictures(note, pictures)
        }
    }

    /**
     * Fills the @Relation fields of [WrongNoteWithPicturesAndSubject]: the pictures of each note
     * and the subject that each note belongs to.
     */
    private fun withPicturesAndSubject(notes: List<WrongNotesEntity>): List<WrongNoteWithPicturesAndSubject> {
        // With no notes it returns at once, which also avoids building an IN () with no
        // placeholders.
        if (notes.isEmpty()) {
            return emptyList()
        }
        val _pictures = HashMap<Long, ArrayList<WrongNotesPictureEntity>>()
        // distinct keeps one placeholder per note; notes 3 and 4 bind two ids into IN (?,?).
        val _noteIds = notes.map { it.id }.distinct()
        // Grouping by note_id keeps, within each note's list, the order in which the rows came
        // back.
        readPictures(queryIn("SELECT `id`,`note_id`,`pictureUri` FROM `wrong_notes_pictures` WHERE `note_id` IN (", _noteIds))
            .forEach { _pictures.getOrPut(it.noteId) { ArrayList() }.add(it) }
        val _subjectIds = notes.map { it.subjectId }.distinct()
        // Notes share subject rows: notes of subjects 5, 5 and 8 query IN (?,?) with 5 and 8, and
        // associateBy maps each id to its one row.
        val _subjects = readSubjects(queryIn("SELECT `id`,`name`,`icon`,`position` FROM `wrong_notes_subjects` WHERE `id` IN (", _subjectIds))
            .associateBy { it.id }
        // Each note must find its subject; a subject_id with no row throws IllegalStateException,
        // so the read fails rather than giving an item without a subject.
        return notes.map { _note ->
            val _subject = _subjects[_note.subjectId]
                ?: throw IllegalStateException("Relation subject of note ${_note.id} is missing (subject_id = ${_note.subjectId})")
            // A note with no pictures gets a fresh empty list rather than null.
            WrongNoteWithPicturesAndSubject(_note, _pictures[_note.id] ?: ArrayList(), _subject)
        }
    }

    /** Runs [prefix] with one placeholder a key and the keys bound; the caller reads and closes the cursor. */
    private fun queryIn(prefix: String, keys: List<Long>): Cursor {
        // For two keys the SQL becomes the prefix, then "?,?", then ")"; keys are bound from
        // position 1 in list order.
        val _stringBuilder = StringUtil.newStringBuilder()
        _stringBuilder.append(prefix)
        StringUtil.appendPlaceholders(_stringBuilder, keys.size)
        _stringBuilder.append(")")
        val _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), keys.size)
        keys.forEachIndexed { index, key -> _stmt.bindLong(index + 1, key) }
        try {
            // copyAndClose copies the rows into memory and closes the live cursor, so the
            // statement can be released in the finally while the caller still reads the copy.
            return CursorUtil.copyAndClose(DBUtil.query(__db, _stmt, false, null))
        } finally {
            _stmt.release()
        }
    }

    /**
     * Does not close the cursor; each caller closes it in its own finally. Columns are found by
     * name, so SELECT * works whatever the column order.
     */
    private fun readNotes(_cursor: Cursor): List<WrongNotesEntity> {
        val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
        val _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_id")
        val _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty")
        val _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content")
        val _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt")
        val _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt")
        val _result = ArrayList<WrongNotesEntity>(_cursor.count)
        while (_cursor.moveToNext()) {
            // difficulty is stored as the enum constant's name, and a name that no constant has
            // makes valueOf throw IllegalArgumentException; a NULL content comes back as null.
            _result.add(
                WrongNotesEntity(
                    id = _cursor.getLong(_cursorIndexOfId),
                    title = _cursor.getString(_cursorIndexOfTitle),
                    subjectId = _cursor.getLong(_cursorIndexOfSubjectId),
                    difficulty = __Difficulty_stringToEnum(_cursor.getString(_cursorIndexOfDifficulty)),
                    content = if (_cursor.isNull(_cursorIndexOfContent)) null else _cursor.getString(_cursorIndexOfContent),
                    createdAt = _cursor.getLong(_cursorIndexOfCreatedAt),
                    updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt)
                )
            )
        }
        return _result
    }

    /** Reads the pictures of [_cursor] and closes it. */
    private fun readPictures(_cursor: Cursor): List<WrongNotesPictureEntity> {
        // The cursor is closed in finally even when a column is missing and getColumnIndexOrThrow
        // throws.
        try {
            val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id")
            val _cursorIndexOfPictureUri = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUri")
            val _result = ArrayList<WrongNotesPictureEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(
                    WrongNotesPictureEntity(
                        id = _cursor.getLong(_cursorIndexOfId),
                        noteId = _cursor.getLong(_cursorIndexOfNoteId),
                        pictureUri = _cursor.getString(_cursorIndexOfPictureUri)
                    )
                )
            }
            return _result
        } finally {
            _cursor.close()
        }
    }

    /** Reads the subjects of [_cursor] and closes it. */
    private fun readSubjects(_cursor: Cursor): List<WrongNotesSubjectEntity> {
        try {
            val _result = ArrayList<WrongNotesSubjectEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(readSubject(_cursor))
            }
            return _result
        } finally {
            _cursor.close()
        }
    }

    /** The subject in the current row of [_cursor]. */
    private fun readSubject(_cursor: Cursor): WrongNotesSubjectEntity {
        // Column indexes are looked up by name on every call, so the same method serves the rows
        // of readSubjects and the joined rows of observeSubjectsWithNoteCount.
        return WrongNotesSubjectEntity(
            id = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
            name = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
            icon = __WrongNoteSubjectIconType_stringToEnum(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "icon"))),
            position = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "position"))
        )
    }

    /**
     * Parameter positions 1 to 7 follow the column lists of the wrong_notes insert and update SQL;
     * the update adapter then adds the id at 8.
     */
    private fun bindNote(stmt: SupportSQLiteStatement, value: WrongNotesEntity) {
        stmt.bindLong(1, value.id)
        stmt.bindString(2, value.title)
        stmt.bindLong(3, value.subjectId)
        stmt.bindString(4, __Difficulty_enumToString(value.difficulty))
        val _tmpContent = value.content
        // A null content is bound as SQL NULL, which readNotes turns back into null.
        if (_tmpContent == null) stmt.bindNull(5) else stmt.bindString(5, _tmpContent)
        stmt.bindLong(6, value.createdAt)
        stmt.bindLong(7, value.updatedAt)
    }

    /**
     * Positions 1 to 3 serve both picture inserts and the picture update, which adds the id at 4.
     */
    private fun bindPicture(stmt: SupportSQLiteStatement, value: WrongNotesPictureEntity) {
        stmt.bindLong(1, value.id)
        stmt.bindLong(2, value.noteId)
        stmt.bindString(3, value.pictureUri)
    }

    /**
     * The icon is stored as the constant's name and the position as a long; the update adapter
     * adds the id at 5.
     */
    private fun bindSubject(stmt: SupportSQLiteStatement, value: WrongNotesSubjectEntity) {
        stmt.bindLong(1, value.id)
        stmt.bindString(2, value.name)
        stmt.bindString(3, __WrongNoteSubjectIconType_enumToString(value.icon))
        stmt.bindLong(4, value.position.toLong())
    }

    /**
     * Enums are stored by name, so renaming a constant makes the matching stringToEnum throw on
     * rows written before.
     */
    private fun __Difficulty_enumToString(_value: Difficulty): String = _value.name

    private fun __Difficulty_stringToEnum(_value: String): Difficulty = Difficulty.valueOf(_value)

    private fun __WrongNoteSubjectIconType_enumToString(_value: WrongNoteSubjectIconType): String = _value.name

    private fun __WrongNoteSubjectIconType_stringToEnum(_value: String): WrongNoteSubjectIconType =
        WrongNoteSubjectIconType.valueOf(_value)

    companion object {
        /** The type converters that this DAO needs handed in: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
