/*
 * Drives a one-question-at-a-time quiz over a ZhuangYuanAnswersSet, backed by a dao of stored
 * answer records. initQuestions turns the set into ExamQuestion items and picks a starting index
 * from the saved results. previousQuestion and nextQuestion then move currentIndex and
 * currentQuestion together, both taken from the same list, so they stay aligned. Until questions
 * are loaded, the index stays at -1 and navigation does nothing.
 */
package com.torrerix.education.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.torrerix.education.data.ExamQuestion
import com.torrerix.education.data.ZhuangYuanAnswerTable
import com.torrerix.education.data.ZhuangYuanAnswersSet

import unnamed.ZhuangYuanAnswerDao

class ZhuangYuanAnswersViewModel(
    private val dao: ZhuangYuanAnswerDao
) : BaseViewModel() {

    private val examSetsMutable = MutableLiveData<List<ZhuangYuanAnswersSet>>()

    private val questions = MutableLiveData<List<ExamQuestion>>()

    /**
     * -1 marks that no list is loaded; navigation and isLastQuestion treat any index outside the
     * list as that state.
     */
    private val currentIndex = MutableLiveData(-1)

    val index: LiveData<Int> = currentIndex

    private val currentQuestion = MutableLiveData<ExamQuestion>()

    private val currentQuestionLive: LiveData<ExamQuestion> = currentQuestion

    private val allAnswers = dao.getAll()

    fun initQuestions(exam: ZhuangYuanAnswersSet) = launch({
        val quest = questions.value
        // Loads only once: after questions is set, later calls are ignored, and an empty answer
        // set loads nothing.
        if (quest == null && exam.answers.isNotEmpty()) {
            val q = exam.answers.map {
                ExamQuestion(
                    question = it.question,
                    answers = it.answers,
                    options = it.options.map { op ->
                        op to null
                    }
                )
            }
            val existsAll = dao.queryAll()
            // Resume at the first question that has not been answered correctly yet
            val exists = kotlin.run {
                // x counts the leading run of questions whose first stored record with the same
                // question text is marked correct.
                var x = 0
                for (item in q) {
                    val answered = existsAll.firstOrNull {
                        it.question == item.question
                    }
                    if (answered == null || !answered.correct) {
                        break
                    }
                    x++
                }
                if (x < 0) {
                    return@run null
                }
                // Example: with 3 questions and the first two stored as correct, x is 2 and the
                // quiz opens at index 2; if all 3 are correct, x is 3, the block yields null and
                // the elvis falls back to 0, restarting the set.
                if (x >= q.size) {
                    null
                } else x
            } ?: 0
            // exists lies between 0 and q.size - 1 here, so indexing q cannot go out of range.
            questions.value = q
            currentIndex.value = exists
            currentQuestion.value = q[exists]
        }
    }, {})

    fun insert(table: ZhuangYuanAnswerTable) = launch({
        dao.insert(table)
    })

    fun getAnswerSets(): MutableLiveData<List<ZhuangYuanAnswersSet>> {
        return examSetsMutable
    }

    fun getCurrentQuestion(): LiveData<ExamQuestion> = currentQuestionLive

    fun previousQuestion(onFirst: () -> Unit = {}) {
        val curQuests = questions.value
        val curIndex = currentIndex.value ?: -1
        if (curQuests.isNullOrEmpty()) return
        if (curIndex < 0 || curIndex >= curQuests.size) return
        // At the first question the callback runs instead of moving, and the index is left
        // unchanged.
        if (curIndex == 0) {
            onFirst()
            return
        }
        val qs = curIndex - 1
        currentIndex.value = qs
        currentQuestion.value = curQuests[qs]
    }

    fun clean(label: String) = launch({
        dao.deleteByLabel(label)
    })

    fun isLastQuestion(): Boolean {
        val curQuests = questions.value
        val curIndex = currentIndex.value ?: -1
        // Also returns true when nothing is loaded or the index is out of range, not only at the
        // final question.
        if (curQuests.isNullOrEmpty()) return true
        if (curIndex < 0 || curIndex >= curQuests.size) return true
        return curIndex == curQuests.size - 1
    }

    fun nextQuestion(onLast: () -> Unit = {}) {
        val curQuests = questions.value
        val curIndex = currentIndex.value ?: -1
        if (curQuests.isNullOrEmpty()) return
        if (curIndex < 0 || curIndex >= curQuests.size) return
        // At the final question onLast runs and the index stays put.
        if (curIndex == curQuests.size - 1) {
            onLast()
            return
        }
        val qs = curIndex + 1
        currentIndex.value = qs
        currentQuestion.value = curQuests[qs]
    }

    fun getAllAnswers(): LiveData<List<ZhuangYuanAnswerTable>> {
        return allAnswers
    }
}
