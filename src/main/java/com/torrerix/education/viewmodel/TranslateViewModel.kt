/*
 * Runs a translation quiz one sentence at a time. loadQuestions fills the model through
 * JsonLoader. showSentenceOrFinish publishes the sentence at currentIndex or, once the index
 * reaches the sentence count, opens the finish screen and closes the activity. checkAnswer
 * compares the typed text with the stored translation and publishes feedback, a colour and the
 * answer through LiveData. The expected order is loadQuestions, then showSentenceOrFinish, then
 * checkAnswer, nextSentence and showSentenceOrFinish for each sentence.
 */
package com.torrerix.education.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.torrerix.education.R
import com.torrerix.education.activity.EnglishFinishAllActivity
import com.torrerix.education.data.EnglishQuestionsModel
import com.torrerix.education.data.StepByEnglishViewData
import unnamed.JsonLoader
import unnamed.Strings

class TranslateViewModel : ViewModel() {
    // 数据模型
    private var model: EnglishQuestionsModel? = null
    
    // 当前句子索引
    private var currentIndex = 0
    
    // LiveData 用于界面更新
    private val _sentence = MutableLiveData<String?>()
    val sentence: LiveData<String?> = _sentence
    
    private val _feedback = MutableLiveData<String?>()
    val feedback: LiveData<String?> = _feedback
    
    private val _correctAnswer = MutableLiveData<String?>()
    val correctAnswer: LiveData<String?> = _correctAnswer
    
    private val _color = MutableLiveData<Int?>()
    val color: LiveData<Int?> = _color
    
    private val _isCorrect = MutableLiveData<Boolean>()
    val isCorrect: LiveData<Boolean> = _isCorrect
    
    private val _event = MutableLiveData<String?>()
    val event: LiveData<String?> = _event

    // 加载题目数据
    fun loadQuestions(context: Context) {
        // If this leaves model null, the sentence count reads as 0, so the next
        // showSentenceOrFinish goes straight to the finish screen.
        model = JsonLoader.loadJson(context, Strings.decode(""), EnglishQuestionsModel::class.java)

    }
    
    // 移动到下一个句子
    fun nextSentence() {
        // Only advances the index, with no bounds check. Nothing changes on screen until
        // showSentenceOrFinish runs.
        currentIndex++
    }
    
    // 显示当前句子或跳转到完成页面
    fun showSentenceOrFinish(context: Context, data: StepByEnglishViewData) {
        val sentences = model?.englishSentences
        
        // For example, with 3 sentences, indices 0 to 2 are shown. After the third nextSentence
        // the index is 3, and 3 >= 3 takes the finish branch.
        if (currentIndex >= (sentences?.size ?: 0)) {
            // 跳转到完成页面
            val intent = Intent(context, EnglishFinishAllActivity::class.java)
            intent.putExtra(Strings.decode(""), data)
            // The context must be an Activity, because it is cast and finished right after the new
            // screen starts.
            context.startActivity(intent)
            (context as Activity).finish()
        } else {
            // Clears the previous sentence's feedback and answer before the new sentence is
            // published.
            _feedback.value = ""
            _correctAnswer.value = ""
            _isCorrect.value = false
            _sentence.value = model?.englishSentences?.get(currentIndex)?.sentence
        }
    }
    
    // 检查答案
    fun checkAnswer(context: Context, answer: String) {
        if (answer.isNotEmpty()) {
            // This lookup throws if currentIndex is past the end, so call it only after
            // showSentenceOrFinish has shown a sentence.
            val correctTranslation = model?.englishSentences?.get(currentIndex)?.translation
            
            // The comparison is exact, so any difference in case, spacing or punctuation counts as
            // wrong.
            if (answer == correctTranslation) {
                // 回答正确
                _feedback.value = Strings.decode("")
                _color.value = ContextCompat.getColor(context, R.color.english_correct)
                _correctAnswer.value = Strings.decode("")
                _isCorrect.value = true
                _event.value = Strings.decode("")
            } else {
                // 回答错误
                _feedback.value = Strings.decode("")
                _color.value = ContextCompat.getColor(context, R.color.english_error)
                // With a null translation, string concatenation appends the text "null".
                _correctAnswer.value = Strings.decode("") + correctTranslation
                _isCorrect.value = true
                _event.value = Strings.decode("")
            }
        } else {
            // An empty answer only shows a toast and leaves every LiveData value as it was.
            ToastUtils.showShort(Strings.decode(""))
        }
    }
}
