/*
 * Stores error-note lists as Gson JSON in MMKV, one string per key, and publishes time-filtered
 * copies of lists handed in by the caller through LiveData. Writes (saveNote, deleteNoteBook) read
 * the whole list under a key, change it and write it all back. They do not touch noteBooks, so the
 * caller must pass a fresh list to setNoteBooks to update what is shown. The filter is read when
 * setNoteBooks or filterMistakes runs, so changing it later does not refilter lists already
 * published.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.education.data.ErrorNoteBooksData
import com.torrerix.education.data.ErrorNoteBooksEnum
import com.torrerix.education.data.MistakesData
import unnamed.MmkvHelper
import unnamed.CalendarDates

/**
 * 错题本：按记录方式分开保存的错题（JSON 存在 MMKV），以及按记录时间的筛选
 */
class ErrorNoteBooksViewModel : BaseViewModel() {

    /**
     * 按记录时间筛选：全部、今天、近三天、近一周、近一月，mill 为时间跨度（毫秒）
     */
    enum class FilterTimeMill(val mill: Long) {
        All(0L),
        Today(DAY_MILLIS),
        Day3(3 * DAY_MILLIS),
        Week(7 * DAY_MILLIS),
        /**
         * Thirty days.
         */
        Mouth(30 * DAY_MILLIS);

        /**
         * 记录时间 [time] 是否在筛选范围内（范围到今天结束为止）
         */
        fun contains(time: Long): Boolean {
            // The window starts at endOfToday - mill and has no upper bound. For Today the window
            // starts at midnight today. For Day3 it starts at midnight two days ago, which covers
            // today and the two days before.
            if (this == All) return true
            val endOfToday = CalendarDates.startOfDay(System.currentTimeMillis()) + DAY_MILLIS
            return time >= endOfToday - mill
        }
    }

    companion object {
        /**
         * 86,400,000 milliseconds.
         */
        const val DAY_MILLIS = 24 * 60 * 60 * 1000L

        // 各记录方式的错题在 MMKV 中的 key
        private val KEY_KNOWLEDGE_RUN = "error_note_books_" + ErrorNoteBooksEnum.KNOWLEDGE_RUN_GAME_LOAD.name
        private val KEY_IDIOMS_PICK = "error_note_books_" + ErrorNoteBooksEnum.IDIOMS_PICK_GAME_LOAD.name
        private val KEY_NATIVE = "error_note_books_" + ErrorNoteBooksEnum.NATIVE_LOAD.name
    }

    private val filterTime = MutableLiveData(FilterTimeMill.All)
    val timeFilterLiveData: LiveData<FilterTimeMill> = filterTime

    // 筛选后的错题
    private val noteBooks = MutableLiveData<List<ErrorNoteBooksData>>()
    @get:JvmName("noteBooksLiveData")
    val noteBooksLiveData: LiveData<List<ErrorNoteBooksData>> = noteBooks

    // 筛选后的成语错题
    private val mistakes = MutableLiveData<List<MistakesData>>()

    // 知识跑酷中答错的记录
    val typeId: String = KEY_KNOWLEDGE_RUN

    // 手动添加的记录
    val currentId: String = KEY_NATIVE

    fun getKnowledgeRunKey(): String = KEY_KNOWLEDGE_RUN

    fun getIdiomsPickKey(): String = KEY_IDIOMS_PICK

    fun getNativeKey(): String = KEY_NATIVE

    /**
     * Returns the same key as getNativeKey.
     */
    fun getNoteBooksKey(): String = KEY_NATIVE

    fun getFilterTimeMill(): LiveData<FilterTimeMill> = filterTime

    fun getNoteBooksLiveData(): LiveData<List<ErrorNoteBooksData>> = noteBooks

    fun getMistakesLiveData(): LiveData<List<MistakesData>> = mistakes

    fun setFilterTime(filter: FilterTimeMill) {
        filterTime.value = filter
    }

    fun setFilterTimeMill(filter: FilterTimeMill) = setFilterTime(filter)

    /**
     * 按当前的时间筛选给出错题
     */
    fun setNoteBooks(list: List<ErrorNoteBooksData>) {
        // Falls back to All when the filter has no value; the filtered list keeps the input order.
        val filter = filterTime.value ?: FilterTimeMill.All
        noteBooks.value = list.filter { filter.contains(it.recordDate) }
    }

    fun filterNoteBooks(list: List<ErrorNoteBooksData>) = setNoteBooks(list)

    /**
     * 按当前的时间筛选给出成语错题
     */
    fun filterMistakes(list: List<MistakesData>) {
        val filter = filterTime.value ?: FilterTimeMill.All
        mistakes.value = list.filter { filter.contains(it.date) }
    }

    /**
     * [key] 下保存的错题 JSON，没有时为空串
     */
    fun loadNoteBooksJson(context: Context, key: String): String {
        // A key that was never written yields the empty string, which loadNoteBooks treats as an
        // empty list.
        return MmkvHelper.getMmkv(context).getString(key, "") ?: ""
    }

    fun readNoteBooksJson(context: Context, key: String): String = loadNoteBooksJson(context, key)

    /**
     * 记下一条错题，新的在前
     */
    fun saveNote(activity: Context, id: String, data: ErrorNoteBooksData) {
        // This read-add-write is not atomic, so two overlapping calls on one key can lose one
        // entry.
        val list = loadNoteBooks(activity, id)
        list.add(0, data)
        saveNoteBooks(activity, id, list)
    }

    fun addErrorNote(context: Context, key: String, data: ErrorNoteBooksData) = saveNote(context, key, data)

    /**
     * 删除列表中第 [position] 条错题（列表为筛选后显示的列表时，删除显示的那一条）
     */
    fun deleteNoteBook(context: Context, key: String, position: Int) {
        val list = loadNoteBooks(context, key)
        // First looks up the item at position in the shown (filtered) list and removes an equal
        // item from the stored list. If that fails, position is used as an index into the stored
        // list. Example: stored [A,B,C] with [B,C] shown, position 0 removes B. If the position
        // fits neither list, nothing is saved.
        val shown = noteBooks.value?.getOrNull(position)
        if (shown != null && list.remove(shown)) {
            saveNoteBooks(context, key, list)
        } else if (position in list.indices) {
            list.removeAt(position)
            saveNoteBooks(context, key, list)
        }
    }

    fun removeErrorNote(context: Context, key: String, position: Int) = deleteNoteBook(context, key, position)

    private fun loadNoteBooks(context: Context, key: String): MutableList<ErrorNoteBooksData> {
        val json = loadNoteBooksJson(context, key)
        if (json.isEmpty()) return mutableListOf()
        // Gson throws on malformed JSON, so a corrupted stored string fails this call.
        return Gson().fromJson(json, object : TypeToken<MutableList<ErrorNoteBooksData>>() {}.type)
    }

    private fun saveNoteBooks(context: Context, key: String, list: List<ErrorNoteBooksData>) {
        // Overwrites the whole stored list for the key.
        MmkvHelper.getMmkv(context).putString(key, Gson().toJson(list))
    }
}
