/*
 * Room data access for wrong-answer notes, their pictures and their subjects. Simple annotated
 * queries and inserts are combined in @Transaction default methods. Those methods give each
 * picture the id of its note before writing it. They also shift subject positions on delete and
 * append, so that a run of 0..n-1 stays without gaps. Note and subject reads return LiveData,
 * which Room re-queries when the tables it reads change.
 */
package com.torrerix.education.db.notes

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.torrerix.education.data.SubjectWithNoteCount
import com.torrerix.education.data.WrongNoteWithPicturesAndSubject
import com.torrerix.education.data.WrongNotesEntity
import com.torrerix.education.data.WrongNotesPictureEntity
import com.torrerix.education.data.WrongNotesSubjectEntity

@Dao
interface WrongNotesDao {

    /**
     * 更新题目
     */
    @Update
    suspend fun updateNote(note: WrongNotesEntity)

    /**
     * Emits null while no row has this id, and emits again after later writes to the table.
     */
    @Query("SELECT * FROM wrong_notes WHERE id = :id")
    fun observeNoteById(id: Long): LiveData<WrongNotesEntity?>

    @Transaction
    @Query("SELECT * FROM wrong_notes WHERE id = :noteId")
    fun observeNoteWithDetails(noteId: Long): LiveData<WrongNoteWithPicturesAndSubject?>

    /**
     * 更新图片信息
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun updatePicture(picture: WrongNotesPictureEntity)

    /**
     * 图片删除
     */
    @Query("DELETE FROM wrong_notes_pictures WHERE id = :id")
    suspend fun deletePictureById(id: Long)

    /**
     * 插入图片
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPicture(picture: WrongNotesPictureEntity): Long

    /**
     * 保存题目和科目对应关系
     */
    @Insert
    suspend fun insertNote(note: WrongNotesEntity): Long

    /**
     * 插入科目
     */
    @Insert
    suspend fun insertSubject(subject: WrongNotesSubjectEntity): Long

    /**
     * 批量插入科目
     */
    @Insert
    suspend fun insertSubjects(subjects: List<WrongNotesSubjectEntity>): List<Long>

     @Delete
    suspend fun deleteSubject(subject: WrongNotesSubjectEntity)

    /**
     * 批量删除科目
     */
    @Delete
    suspend fun deleteSubjects(subjects: List<WrongNotesSubjectEntity>)

    /**
     *  位置大于已删除位置的都减 1
     */
    @Query("""
        UPDATE wrong_notes_subjects
        SET position = position - 1
        WHERE position > :deletedPosition
    """)
    /**
     * Example: with positions 0..4, deleting position 2 moves 3 and 4 to 2 and 3, which closes the
     * gap.
     */
    suspend fun decrementPositionsAfter(deletedPosition: Int)

    /**
     * 更新科目
     */
    @Update
    suspend fun updateSubjects(subjects: List<WrongNotesSubjectEntity>)

    /**
     * 保存图片列表
     */
    @Insert()
    suspend fun insertPictures(pictures: List<WrongNotesPictureEntity>): List<Long>

    /**
     * 统计科目数量
     */
    @Query("SELECT COUNT(*) FROM wrong_notes_subjects")
    suspend fun countSubjects(): Int

    /**
     * 按修改时间从大到小排序
     */
    @Transaction
    @Query("SELECT * FROM wrong_notes WHERE subject_id = :subjectId ORDER BY updatedAt DESC")
    fun observeNotesBySubject(subjectId: Long): LiveData<List<WrongNoteWithPicturesAndSubject>>

    /**
     * 删除题目
     */
    @Delete
    suspend fun deleteNote(note: WrongNotesEntity)

    /**
     * 按 id 获取图片
     */
    @Query("SELECT * FROM wrong_notes_pictures WHERE id = :id")
    suspend fun getPictureById(id: Long): WrongNotesPictureEntity?

    /**
     * 保存题目图片：已存在的更新，不存在的插入，最后更新题目
     */
    @Transaction
    suspend fun saveNoteWithPictures(
        note: WrongNotesEntity,
        pictures: List<WrongNotesPictureEntity>
    ) {
        // Each picture is looked up by its own id, so one list can mix stored pictures and new
        // ones.
        pictures.forEach { picture ->
            val existing = getPictureById(picture.id)

            // Ties the picture to this note, whatever noteId it came with.
            val newPicture = picture.copy(noteId = note.id)

            // @Update only changes rows that already exist, so a picture that is not yet stored
            // must go through the insert path.
            if (existing == null) {
                insertPicture(newPicture)
            } else {
                updatePicture(newPicture)
            }
        }
        // The note is written last, inside the same transaction, so an exception rolls back the
        // picture writes too.
        updateNote(note)
    }

    /**
     * LEFT JOIN keeps subjects that have no notes, and COUNT(n.id) ignores the NULL join rows, so
     * those subjects report 0. The highest position is listed first.
     */
    @Query("""
        SELECT s.*, COUNT(n.id) as noteCount
        FROM wrong_notes_subjects s
        LEFT JOIN wrong_notes n ON s.id = n.subject_id
        GROUP BY s.id
        ORDER BY s.position DESC
    """)
    fun observeSubjectsWithNoteCount(): LiveData<List<SubjectWithNoteCount>>

    /**
     * 删除科目并重新计算 position
     */
    @Transaction
    suspend fun deleteSubjectAndReindex(subject: WrongNotesSubjectEntity) {
        deleteSubject(subject)
        // Uses the deleted subject's own position, so only the rows after it shift.
        decrementPositionsAfter(subject.position)
    }

    /**
     * 插入科目
     */
    @Transaction
    suspend fun insertSubjectAtEnd(subject: WrongNotesSubjectEntity): Long {
        // Counts inside the transaction: with subjects at 0..2 the new one gets 3, which puts it
        // first in the descending subject list.
        val newSubject = subject.copy(position = countSubjects())
        return insertSubject(newSubject)
    }

    /**
     * 保存题目和图片
     */
    @Transaction
    suspend fun insertNoteWithPictures(
        note: WrongNotesEntity,
        pictures: List<WrongNotesPictureEntity>
    ): Long {
        // The generated row id is needed before any picture can reference the note.
        val noteId = insertNote(note)
        val list = pictures.map { it.copy(noteId = noteId) }
        insertPictures(list)

        // Only the note id is returned; the picture row ids from insertPictures are dropped.
        return noteId
    }
}
