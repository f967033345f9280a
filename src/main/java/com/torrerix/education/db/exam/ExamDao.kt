/*
 * Declares Room data access for exam questions in tb_exam and notes in tb_exam_note, filtered by
 * exam type, action and question text. The list queries return rows newest first by created_at.
 * The two default methods combine countByQuestion, deleteExam and insertExam inside a single
 * @Transaction, so the count check and the writes that follow it run as one unit.
 */
package com.torrerix.education.db.exam

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.torrerix.education.data.ExamAction
import com.torrerix.education.data.ExamTableData
import com.torrerix.education.data.ExamTableNoteData
import com.torrerix.education.data.ExamType

@Dao
interface ExamDao {

    // Replaces any stored exam with the same type, action and question.
    @Transaction
    suspend fun upsertExams(list: List<ExamTableData>) {
        list.forEach {
            // Only a count of exactly 1 triggers the delete. With a count of 2, nothing is removed
            // and the insert adds a third row.
            if (this.countByQuestion(it.type,it.action,it.question) == 1L) {
                this.deleteExam(it.type,it.action,it.question)
            }
            this.insertExam(it)
        }
    }

    // Removes the question if it is stored, otherwise adds it; returns true when it was added.
    @Transaction
    suspend fun replaceQuestion(type: ExamType, action: ExamAction, question: String, answers: List<String>, options: List<Pair<String, String>>):Boolean {
        val isAdd: Boolean
        val currentCount = this.countByQuestion(type, action, question)
        // A count of 0 or of more than 1 falls to the insert branch, so a count of 2 inserts
        // another row and returns true.
        if (currentCount == 1L) {
            isAdd = false
            this.deleteExam(type, action,question)
        }
        else {
            isAdd = true
            // The answers and options are used only on this path and are ignored when the question
            // is removed.
            val examTableData = ExamTableData.build(type, action,question, answers, options)
            this.insertExam(examTableData)
        }
        return isAdd
    }

    @Query(
        value = "SELECT COUNT(*) " +
                "FROM tb_exam " +
                "WHERE exam_type == :type " +
                "AND exam_action == :action " +
                "AND question == :question"
    )
    /**
     * SQL COUNT(*) maps to Long, which is why both callers compare against 1L.
     */
    suspend fun countByQuestion(type: ExamType,action: ExamAction, question: String): Long

    @Query(
        value = "DELETE FROM tb_exam " +
                "WHERE exam_type == :type " +
                "AND exam_action == :action " +
                "AND question == :question"
    )
    /**
     * Returns the number of rows deleted, which is 0 when nothing matched.
     */
    suspend fun deleteExam(type: ExamType,action: ExamAction, question: String):Int


    @Insert
    suspend fun insertNote(examTableNoteData: ExamTableNoteData)

    @Insert
    suspend fun insertNotes(examTableNoteData: List<ExamTableNoteData>)

    @Query(
        value = "SELECT * " +
                "FROM tb_exam " +
                "WHERE exam_type == :type " +
                "ORDER BY created_at DESC"
    )
    suspend fun queryExamsByType(type: ExamType): List<ExamTableData>

    @Query(
        value = "SELECT * " +
                "FROM tb_exam " +
                "WHERE exam_type == :type " +
                "AND exam_action == :action " +
                "ORDER BY created_at DESC"
    )
    suspend fun queryExamsByTypeAndAction(type: ExamType, action: ExamAction): List<ExamTableData>

    @Insert
    suspend fun insertExam(examTableData: ExamTableData)

    /**
     * Room matches the row to change by the entity's primary key.
     */
    @Update
    suspend fun updateExam(examTableData: ExamTableData)

    @Query(
        value = "SELECT * " +
                "FROM tb_exam_note " +
                "WHERE exam_type == :type " +
                "ORDER BY created_at DESC"
    )
    suspend fun queryNotesByType(type: ExamType): List<ExamTableNoteData>

    @Query(
        value = "SELECT * " +
                "FROM tb_exam_note " +
                "WHERE exam_type == :type " +
                "AND exam_action == :action " +
                "ORDER BY created_at DESC"
    )
    /**
     * This sorts the same way as the exam queries, with the latest created_at first.
     */
    suspend fun queryNotesByTypeAndAction(type: ExamType, action: ExamAction): List<ExamTableNoteData>


}
