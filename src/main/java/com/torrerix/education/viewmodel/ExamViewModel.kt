/*
 * Drives one exam session: it builds a possibly shuffled question list, tracks the current
 * position and the answers chosen at each position, and exposes them as LiveData for the screen to
 * observe. startExam must run first, because navigation, answer saving and scoring all index into
 * the list it stores. finishExam hands the collected answers to recordStatistics, which turns each
 * answered question into note or wrong-answer rows, plus report rows for some exam kinds, and
 * writes them through examDao and the learning report database. Star state comes from examDao,
 * while favorites are a separate JSON map kept in MMKV.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.education.activity.areListsEqual
import com.torrerix.education.data.Exam
import com.torrerix.education.data.ExamAction
import com.torrerix.education.data.ExamQuestion
import com.torrerix.education.data.ExamResult
import com.torrerix.education.data.ExamTableData
import com.torrerix.education.data.ExamTableNoteData
import com.torrerix.education.data.ExamType
import com.torrerix.education.data.ReportData
import com.torrerix.education.data.TitleType
import com.torrerix.education.database.LearningReport.LearningReportDao
import com.torrerix.education.database.LearningReport.LearningReportDataBase
import com.torrerix.education.db.exam.ExamDao
import unnamed.MmkvHelper
import unnamed.StringUtils
import unnamed.o00oO8oou3007bjcy

/**
 * ExamViewModel
 *
 * 该 ViewModel 负责考试流程的状态管理，包括：当前题目索引、用户答案、答题卡可见性、收藏状态。
 * 同时提供开始考试、上下题切换、保存答案、收藏与统计等业务方法。
 */
class ExamViewModel(private val examDao: ExamDao,  val context: Context) : BaseViewModel() {
    /**
     * Set only once, by startExam; every answer key and index below refers to positions in this
     * stored order, not the exam's original order.
     */
    private val _questions = MutableLiveData<List<ExamQuestion>>()
    /**
     * -1 means no exam has started, and both navigation methods return early while it stays there.
     */
    private val _currentIndex = MutableLiveData(-1)
    val currentIndexData: LiveData<Int> = _currentIndex
    private val _currentQuestion = MutableLiveData<ExamQuestion>()
    val currentQuestionData: LiveData<ExamQuestion> = _currentQuestion
    /**
     * Keyed by question position in _questions; a question without an entry counts as unanswered
     * and produces no statistics row.
     */
    private val _answers = MutableLiveData<Map<Int, List<String>>>()
    val answersData: LiveData<Map<Int, List<String>>> = _answers
    private val _sheetVisible = MutableLiveData(false)
    val sheetVisibleData: LiveData<Boolean> = _sheetVisible
    private val _starred = MutableLiveData(false)
    val starredData: LiveData<Boolean> = _starred

    /**
     * shuffleOptions
     *
     * 将题目选项按需打乱顺序，保持其他字段不变。
     *
     * @param exam 原题目
     * @return 选项打乱后的题目副本
     */
    private fun shuffleOptions(exam: ExamQuestion): ExamQuestion {
        // Only the options are reordered, and every other field of the question copy is unchanged.
        return if (exam.shuffle) exam.copy(options = exam.options.shuffled()) else exam
    }

    /**
     * recordStatistics
     *
     * 记录考试统计数据，根据用户作答生成错题与笔记，并写入数据库。
     *
     * @param exam          考试信息
     * @param selectedAnswersMap 题目索引到所选项的映射
     */
    private fun recordStatistics(exam: Exam, selectedAnswersMap: Map<Int, List<String>>) {
        this.launchWithKey(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), block = {

            it.onSuccess()

            val value = _questions.value ?: emptyList()
            val table = selectedAnswersMap.map {
                // Each key must be a valid position in the stored list; saveAnswer positions are
                // assumed to come from that list.
                val question = value[it.key]
                // If the selection matches the correct answers by areListsEqual, the row is tagged
                // Note, otherwise Wrong; for example, selecting [A] when the answers are [A] gives
                // Note.
                val action =  if (it.value.areListsEqual(question.answers)) ExamAction.Note else ExamAction.Wrong
                ExamTableData.build(
                    type = exam.examType, action = action, question = question.question,
                    answer = question.answers, option = question.options, imageUrl = question.imageUrl,
                    title = exam.title
                )
            }




            val database = LearningReportDataBase(context).writableDatabase


            if ((exam.examAction == ExamAction.Answer) && (exam.examType == ExamType.Teacher || exam.examType == ExamType.Computer)) {
                // Report rows are written only for Answer-mode exams of Teacher or Computer type,
                // and each row is stamped with the current time.
                LearningReportDao.insertReportData(database, table.map {
                    ReportData(
                        question = it.question,
                        updateTime = System.currentTimeMillis(),
                        completedTitle = it.title
                    )
                }.toMutableList())
            }

            examDao.upsertExams(table)

            // 同步到 ExamTableNoteData 表
            examDao.insertNotes(table.map {
                // Mirrors every upserted row into the note table with the same id, content and
                // createdAt.
                ExamTableNoteData(
                    id = it.id,
                    type = it.type,
                    action = it.action,
                    question = it.question,
                    answer = it.answer,
                    option = it.option,
                    imageUrl = it.imageUrl,
                    createdAt = it.createdAt,
                    title = it.title
                )
            })

            it.onLoading()

        })
    }

    /**
     * 从本地加载收藏的题目
     */
    private fun loadFavorites(context: Context): MutableMap<TitleType, MutableList<ExamQuestion>> {
        val mmkv = MmkvHelper.mmkv(context)
        // A missing value falls back to an empty string, so the emptiness check below covers both
        // absent and blank data.
        val json = mmkv.getString( o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("") , "") ?: ""
        var result = mutableMapOf<TitleType, MutableList<ExamQuestion>>()


        // With nothing stored the result is a new empty map, so callers can always add to it.
        if (!StringUtils.isEmpty(json)) {
            val type = object : TypeToken<MutableMap<TitleType, MutableList<ExamQuestion>>>() {}.type
            result = Gson().fromJson(json, type)
        }

        return result
    }

    /**
     * toggleSheet
     *
     * 切换答题卡显示状态。
     */
    fun toggleSheet() {
        // A null state counts as hidden, so the first toggle shows the sheet.
        _sheetVisible.value = !(_sheetVisible.value ?: false)
    }

    /**
     * startExam
     *
     * 开始考试，初始化题目列表并选中第一题。
     *
     * @param exam 考试信息
     */
    fun startExam(exam: Exam) {
        // A second call, or an exam with no questions, leaves the current state untouched. In the
        // empty case the index stays at -1.
        if (_questions.value == null && exam.questions.isNotEmpty()) {
            // Question order is shuffled when the exam's flag is set, and then each question's
            // options are shuffled according to that question's own flag.
            val base = if (exam.shuffle) exam.questions.shuffled() else exam.questions
            val ready = base.map { shuffleOptions(it) }
            _questions.value = ready
            _answers.value = emptyMap()
            _currentIndex.value = 0
            _currentQuestion.value = ready[0]
        }
    }

    /**
     * refreshStarred
     *
     * 刷新当前题目的收藏状态。
     *
     * @param type     考试类型
     * @param action   操作类型
     * @param question 当前题目
     */
    fun refreshStarred(type: ExamType, action: ExamAction, question: String) {
        this.launchWithKey(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), block = {
            it.onSuccess()
            _starred.suspendSetValue( examDao.countByQuestion(type, action, question) >= 1 )
            it.onLoading()
        })
    }

    /**
     * previousQuestion
     *
     * 切换到上一题。
     */
    fun previousQuestion(onFirst: () -> Unit = {}) {
        val list = _questions.value ?: return
        val index = _currentIndex.value ?: -1
        // Does nothing before startExam or when the index is out of range.
        if (list.isEmpty() || index < 0 || index >= list.size) return
        // At the first question the index stays put and the caller's onFirst callback runs
        // instead.
        if (index == 0) {
            onFirst()
            return
        }
        _currentIndex.value = index - 1
        _currentQuestion.value = list[index - 1]
    }

    /**
     * saveAnswer
     *
     * 保存当前题目答案。
     *
     * @param position     当前题目索引
     * @param selectedList 用户选择的答案集合
     */
    fun saveAnswer(position: Int, selectedList: List<String>) {
        // Copies into a new map so observers receive a new value; saving at the same position
        // again replaces the earlier selection, for example {0:[A]} becomes {0:[B]}.
        val next = (_answers.value ?: emptyMap()).toMutableMap()
        next[position] = selectedList
        _answers.value = next
    }

    /**
     * nextQuestion
     *
     * 切换到下一题。
     */
    fun nextQuestion(onLast: () -> Unit = {}) {
        val list = _questions.value ?: return
        val index = _currentIndex.value ?: -1
        if (list.isEmpty() || index < 0 || index >= list.size) return
        // With 5 questions, index 4 triggers onLast instead of advancing.
        if (index == list.size - 1) {
            onLast()
            return
        }
        _currentIndex.value = index + 1
        _currentQuestion.value = list[index + 1]
    }

    /**
     * Reads the whole favorites map, adds the question under titleType if it is absent or removes
     * it if an equal question is present, then writes the entire map back as JSON. This runs on
     * the calling thread.
     */
    fun toggleFavorite(context: Context, exam : ExamQuestion ,  titleType: TitleType) {
        val map = loadFavorites( context )
        val list = map[titleType] ?: mutableListOf()
        if (!list.contains(exam)) { list.add(exam) } else { list.remove(exam) }
        map[titleType] = list
        MmkvHelper.mmkv(context).putString(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Gson().toJson(map))
        Log.d(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("") , map.toString() )
    }

    /**
     * finishExam
     *
     * 完成考试，记录统计并返回成绩结果。
     *
     * @param exam 考试信息
     * @return 考试结果
     */
    fun finishExam(exam: Exam): ExamResult {
        // The result is built from the stored, possibly shuffled list, so each answer index lines
        // up with the returned question order.
        val answers = (_answers.value ?: emptyMap())
        recordStatistics(exam, answers)
        return ExamResult(exam.copy(questions = _questions.value ?: emptyList()), answers)
    }

    /**
     * The starred state becomes whatever replaceQuestion returns for this question's type, action,
     * text, options and answers.
     */
    fun toggleStar(type: ExamType, action: ExamAction, question: ExamQuestion) {
        this.launchWithKey(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), block = {
            it.onSuccess()
            
            val star = examDao.replaceQuestion(
                type = type, 
                action = action, 
                question = question.question,
                options = question.options as List<Pair<String, String>>,
                answers = question.answers
            )
            
            _starred.suspendSetValue( star )
            
            it.onLoading()
        })
    }

    /**
     * hideSheet
     *
     * 隐藏答题卡。
     */
    fun hideSheet() {
        // Unlike toggleSheet, this always ends with the sheet hidden, whatever its previous state.
        _sheetVisible.value = false
    }
}
