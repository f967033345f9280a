/*
 * Wraps a WrongNotesDao. The subject list with note counts and a subject's notes are DAO LiveData,
 * the opened note is relayed through a MediatorLiveData, and writes run as jobs via the base
 * class's launch. Action mode, edit mode and default subjects live only in memory. Subject
 * inserts, deletes and reorders share one Mutex so their position changes never interleave; note
 * writes do not take it. The completion callbacks of note saves run on Dispatchers.Main after the
 * DAO call returns.
 */
package com.torrerix.education.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.torrerix.education.data.SubjectWithNoteCount
import com.torrerix.education.data.WrongNoteWithPicturesAndSubject
import com.torrerix.education.data.WrongNotesDefaultData
import com.torrerix.education.data.WrongNotesEntity
import com.torrerix.education.data.WrongNotesPictureEntity
import com.torrerix.education.data.WrongNotesSubjectEntity
import com.torrerix.education.db.notes.WrongNotesDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 错题本：科目、错题及其图片
 */
class WrongNotesViewModel(private val dao: WrongNotesDao) : BaseViewModel() {

    /**
     * 错题页的模式：新增、编辑、查看
     */
    enum class ActionMode {
        Add,
        Edit,
        Preview
    }

    private val actionModeData = MutableLiveData(ActionMode.Add)
    val actionMode: LiveData<ActionMode> = actionModeData

    // 科目管理 / 错题列表的编辑状态
    private val editMode = MutableLiveData(false)

    // 配置里的默认科目，首次进入时写入数据库
    private val defaultSubjects = MutableLiveData<MutableList<WrongNotesDefaultData>>(mutableListOf())

    // 科目及其错题数，按 position 从大到小
    val subjectsWithNoteCount: LiveData<List<SubjectWithNoteCount>> by lazy {
        // The DAO query is created on first access.
        dao.observeSubjectsWithNoteCount()
    }

    /**
     * Has no initial value, so noteList emits nothing until loadNotes. Each new id switches
     * noteList to a fresh DAO query and drops the previous one.
     */
    private val subjectId = MutableLiveData<Long>()

    // 当前科目的错题，按修改时间从新到旧
    private val noteList: LiveData<List<WrongNoteWithPicturesAndSubject>> =
        Transformations.switchMap(subjectId) { dao.observeNotesBySubject(it) }

    private val noteWithSubjectData = MediatorLiveData<WrongNoteWithPicturesAndSubject>()

    // 当前打开的错题（含图片和科目）
    val noteWithSubject: LiveData<WrongNoteWithPicturesAndSubject> = noteWithSubjectData

    /**
     * The DAO source currently feeding noteWithSubjectData; null until loadNote first runs.
     */
    private var noteSource: LiveData<WrongNoteWithPicturesAndSubject?>? = null

    // 科目依次写入，保证 position 按调用顺序递增
    private val subjectLock = Mutex()

    fun setActionMode(mode: ActionMode) {
        actionModeData.value = mode
    }

    fun getEditMode(): LiveData<Boolean> = editMode

    fun editModeLiveData(): LiveData<Boolean> = editMode

    fun toggleEditMode() {
        // A missing value counts as false.
        editMode.value = !(editMode.value ?: false)
    }

    /**
     * Hands out the mutable LiveData itself, so callers can replace the list.
     */
    fun getDefaultSubjects(): MutableLiveData<MutableList<WrongNotesDefaultData>> = defaultSubjects

    fun getSubjectList(): LiveData<List<SubjectWithNoteCount>> = subjectsWithNoteCount

    /**
     * 打开一道错题
     */
    fun loadNote(noteId: Long) {
        // The previous note's source is removed first so its later emissions cannot overwrite the
        // newly opened note. Null emissions are ignored, so the last note stays shown.
        noteSource?.let { noteWithSubjectData.removeSource(it) }
        val source = dao.observeNoteWithDetails(noteId)
        noteSource = source
        noteWithSubjectData.addSource(source) { note ->
            note?.let { noteWithSubjectData.value = it }
        }
    }

    /**
     * 打开一个科目的错题列表
     */
    fun loadNotes(subjectId: Long) {
        this.subjectId.value = subjectId
    }

    fun noteListLiveData(): LiveData<List<WrongNoteWithPicturesAndSubject>> = noteList

    /**
     * 保存新错题和图片
     */
    fun addNote(
        note: WrongNotesEntity,
        pictures: List<WrongNotesPictureEntity>,
        complete: () -> Unit = emptyAddNoteCallback
    ): Job {
        // complete runs only after the insert returns; an insert failure skips it.
        return launch({
            dao.insertNoteWithPictures(note, pictures)
            withContext(Dispatchers.Main) { complete() }
        })
    }

    /**
     * 保存编辑后的错题和图片，保留原来的记录时间
     */
    fun updateNote(
        note: WrongNotesEntity,
        pictures: List<WrongNotesPictureEntity>,
        complete: () -> Unit = emptyUpdateNoteCallback
    ): Job {
        // The created time comes from the opened note only when its id matches. Example: with note
        // 5 opened and created at T, saving note 5 stores T whatever createdAt the argument
        // carries.
        val createdAt = noteWithSubject.value?.note?.takeIf { it.id == note.id }?.createdAt ?: note.createdAt
        return launch({
            // updatedAt is always stamped with the current time.
            dao.saveNoteWithPictures(
                note.copy(createdAt = createdAt, updatedAt = System.currentTimeMillis()),
                pictures
            )
            withContext(Dispatchers.Main) { complete() }
        })
    }

    fun deleteNote(note: WrongNotesEntity): Job {
        return launch({
            dao.deleteNote(note)
        })
    }

    fun deletePicture(picture: WrongNotesPictureEntity): Job {
        return launch({
            dao.deletePictureById(picture.id)
        })
    }

    /**
     * 新增科目，排在最前
     */
    fun insertSubject(
        subject: WrongNotesSubjectEntity,
        error: (Throwable) -> Unit = emptyAddSubjectErrorCallback
    ): Job {
        return launch({
            // The lock keeps this insert from running between another subject write's steps.
            subjectLock.withLock {
                dao.insertSubjectAtEnd(subject)
            }
        }, {
            // A failure is passed on, together with the caller's handler, to
            // reportAddSubjectError.
            reportAddSubjectError(error, it)
        })
    }

    /**
     * 删除科目，后面的科目 position 依次减 1
     */
    fun deleteSubject(subject: WrongNotesSubjectEntity): Job {
        return launch({
            subjectLock.withLock {
                // Under the same lock, so reindexing cannot interleave with an insert or reorder.
                dao.deleteSubjectAndReindex(subject)
            }
        })
    }

    /**
     * 保存拖动排序后的科目顺序
     */
    fun updateSubjectOrder(subjects: List<SubjectWithNoteCount>): Job {
        return launch({
            subjectLock.withLock {
                // Only the subject entities are written, in the order given; the note counts are
                // dropped.
                dao.updateSubjects(subjects.map { it.subject })
            }
        })
    }
}
