/*
 * Runs one exam session. startExam builds the question list once, shuffling question order and
 * each question's options when their flags are set, then points the index at 0. nextQuestion and
 * previousQuestion move the index and the current question together, and call a callback instead
 * of moving past either end. Answers live in one map keyed by position that is rebuilt on each
 * save. buildResult pairs that map with the prepared questions.
 */
package com.torrerix.education.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torrerix.education.data.Exam
import com.torrerix.education.data.ExamQuestion
import com.torrerix.education.data.ExamResult
import com.torrerix.education.data.JsonExamQuestion
import unnamed.ListCopier

class AnswerScaffoldViewModel : BaseViewModel() {

    // 题目相关
    private val questionsData = MutableLiveData<List<ExamQuestion>>()

    // 当前展示的题目索引
    private val currentIndexData = MutableLiveData(-1)
    /**
     * -1 means no exam has started, so navigation returns early until startExam sets it to 0.
     */
    val currentIndex: LiveData<Int> = currentIndexData

    private val currentQuestionData = MutableLiveData<ExamQuestion>()
    val currentQuestion: LiveData<ExamQuestion> = currentQuestionData

    // 所有题目共用一个答案集合
    private val answersData = MutableLiveData<Map<Int, List<String>>>()
    val answers: LiveData<Map<Int, List<String>>> = answersData

    // 题目列表是否展示
    private val panelVisibleData = MutableLiveData(false)
    val panelVisible: LiveData<Boolean> = panelVisibleData

    private val hintVisibleData = MutableLiveData(false)
    val hintVisible: LiveData<Boolean> = hintVisibleData

    val jsonQuestions = MutableLiveData<List<JsonExamQuestion>>()

    // 开始考试，题目
    fun startExam(exam: Exam) {
        // 保证多次调用，只会被初始化一次
        if (questionsData.value != null || exam.questions.isEmpty()) return

        // 通过shuffle来判断是否需要打乱题目、选项，如果整体是需要打乱的，那么会先打乱题目，然后打乱选项
        val source = if (exam.shuffle) ListCopier.shuffle(exam.questions) else exam.questions
        // Options are shuffled per question by that question's own flag, even when the exam order
        // is left as given.
        val prepared = source.map { shuffleQuestion(it) }

        // 初始化数据
        questionsData.value = prepared
        answersData.value = emptyMap()
        currentIndexData.value = 0
        currentQuestionData.value = prepared[0]
    }

    // 保存用户的回答
    fun saveAnswer(position: Int, selectedList: List<String>) {
        // A new map is built and reassigned so observers receive a fresh value; saving the same
        // position again replaces the earlier answer.
        val current = answersData.value.orEmpty().toMutableMap()
        current[position] = selectedList
        answersData.value = current
    }

    // 下一页
    fun nextQuestion(onLast: () -> Unit = {}) {
        val questions = questionsData.value ?: return
        val index = currentIndexData.value ?: -1
        // This check also covers the -1 start value: with 3 questions the indices are 0..2, so -1
        // fails and nothing happens.
        if (questions.isEmpty() || index !in questions.indices) return

        // With 3 questions, at index 2 the callback runs and the index stays at 2.
        if (index == questions.lastIndex) {
            onLast()
        } else {
            val nextIndex = index + 1
            currentIndexData.value = nextIndex
            currentQuestionData.value = questions[nextIndex]
        }
    }

    // 上一页
    fun previousQuestion(onFirst: () -> Unit = {}) {
        val questions = questionsData.value ?: return
        val index = currentIndexData.value ?: -1
        if (questions.isEmpty() || index !in questions.indices) return

        if (index == 0) {
            onFirst()
        } else {
            val previousIndex = index - 1
            currentIndexData.value = previousIndex
            currentQuestionData.value = questions[previousIndex]
        }
    }

    // 显示/隐藏题目清单
    fun togglePanel() {
        val panelVisible = panelVisibleData.value ?: false
        panelVisibleData.value = !panelVisible
    }

    // 关闭题目清单
    fun hidePanel() {
        panelVisibleData.value = false
    }

    // 重置
    fun reset() {
        // Only the answers and the index change here. The prepared question list and its order
        // stay as they are, and the guard in startExam keeps them from being rebuilt.
        answersData.value = emptyMap()
        currentIndexData.value = 0
    }

    // 生成考试结果
    fun buildResult(exam: Exam): ExamResult {
        val answers = answersData.value.orEmpty()
        // The exam is copied with the prepared questions, so the result holds the order shown to
        // the user rather than exam.questions.
        return ExamResult(
            exam.copy(questions = questionsData.value.orEmpty()),
            answers
        )
    }

    private fun shuffleQuestion(question: ExamQuestion): ExamQuestion {
        if (!question.shuffle) return question
        val options = ListCopier.shuffle(question.options)
        return question.copy(options = options)
    }
}
