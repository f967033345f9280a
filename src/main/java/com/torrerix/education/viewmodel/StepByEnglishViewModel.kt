/*
 * Runs a sentence-building exercise. loadData reads distractor words and question sentences from
 * JSON. buildWordChoices mixes the current sentence's words with distractors, and updateAnswer
 * grows the learner's answer text. submitResult pushes feedback, colour, result and sentence text
 * to LiveData, and nextSentence moves currentIndex forward or opens the finish screen. loadData
 * must run first, because the other methods read the models, disruptiveWords and sentenceCount it
 * sets.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.torrerix.education.R
import com.torrerix.education.activity.EnglishFinishAllActivity
import com.torrerix.education.data.DisruptiveModel
import com.torrerix.education.data.EnglishQuestionsModel
import com.torrerix.education.data.StepByEnglishViewData

import unnamed.JsonLoader
import unnamed.ListCopier
import unnamed.Strings

class StepByEnglishViewModel : ViewModel() {

    /**
     * Filled by addWord and emptied by clearAddedWords; addedWordList returns this same mutable
     * instance, so callers see and can change it directly.
     */
    private val addedWords = mutableListOf<String>()

    private var disruptiveModel: DisruptiveModel? = null

    private var englishQuestionsModel: EnglishQuestionsModel? = null

    /**
     * Starts at 0. loadData makes it null when the questions model or its sentence list is null.
     */
    private var sentenceCount: Int? = 0

    private var disruptiveWords: List<String> = listOf()

    /**
     * Position in englishSentences; only nextSentence changes it, and only by adding one.
     */
    private var currentIndex = 0

    /**
     * Overwritten both by buildWordChoices, from the current sentence, and by setSentenceWords.
     */
    private var sentenceWords: List<String> = listOf()

    fun addedWordList() = addedWords

    // Words of the current sentence plus at most six disruptive words it does not contain
    fun buildWordChoices(): List<String> {
        sentenceWords = englishQuestionsModel?.englishSentences?.get(currentIndex)?.words.orEmpty()
        // Sentence words come first, then distractors, with no shuffling here. Example: sentence
        // [I, am, Tom] and distractors [am, he, she, it, we, you, they, go]; minus drops "am",
        // take(6) keeps he to they, giving nine choices.
        return ListCopier.copy(sentenceWordList() + ListCopier.copy(disruptiveWords.minus(sentenceWordList())).take(6))
    }

    /**
     * Starts as "" so the first append in updateAnswer builds on an empty string and not on a null
     * value.
     */
    private val answerMutable = MutableLiveData<String>().apply {
        value = ""
    }

    val answer: LiveData<String> get() = answerMutable


    private val hintMutable = MutableLiveData<String>()

    fun observeHint(): LiveData<String> = hintMutable

    private val translationMutable = MutableLiveData<String>()

    fun observeTranslation(): LiveData<String> = translationMutable

    private val feedbackMutable = MutableLiveData<String>()

    private val feedbackLive: LiveData<String> = feedbackMutable

    fun observeFeedback(): LiveData<String> = feedbackLive

    private val sentenceMutable = MutableLiveData<String>()

    private val sentenceLive: LiveData<String> = sentenceMutable

    fun observeSentence(): LiveData<String> = sentenceLive

    private val colorMutable = MutableLiveData<Int>()

    private val colorLive: LiveData<Int> = colorMutable

    fun observeColor(): LiveData<Int> = colorLive

    private val enabledMutable = MutableLiveData<Boolean>()

    private val enabledLive: LiveData<Boolean> = enabledMutable

    fun observeEnabled(): LiveData<Boolean> = enabledLive

    private val resultMutable = MutableLiveData<String>()

    private val resultLive: LiveData<String> = resultMutable

    fun observeResult(): LiveData<String> = resultLive

    /**
     * Both branches set enabled to true, which nextSentence sets back to false. Only the wrong
     * branch appends the expected sentence at currentIndex to the sentence text.
     */
    fun submitResult(context: Context, isWrong: Boolean) {
        if (isWrong) {
            feedbackMutable.value = Strings.text("")
            colorMutable.value = ContextCompat.getColor(context, R.color.english_error)
            enabledMutable.value = true
            resultMutable.value = Strings.text("")
            sentenceMutable.value = Strings.text("") + englishQuestionsModel?.englishSentences?.get(currentIndex)?.sentence
        }else {
            feedbackMutable.value = Strings.text("")
            colorMutable.value = ContextCompat.getColor(context, R.color.english_correct)
            sentenceMutable.value = Strings.text("")
            enabledMutable.value = true
            resultMutable.value = Strings.text("")
        }
    }

    /**
     * Both models are replaced on each call. disruptiveWords falls back to an empty list when the
     * distractor data is missing.
     */
    fun loadData(context: Context) {
        disruptiveModel = JsonLoader.load(context, Strings.text(""), DisruptiveModel::class.java)
        englishQuestionsModel = JsonLoader.load(context, Strings.text(""), EnglishQuestionsModel::class.java)

        disruptiveWords = disruptiveModel?.disruptive_words.orEmpty()

        sentenceCount = englishQuestionsModel?.englishSentences?.size

    }

    fun updateAnswer(isClear: Boolean, beSelectedWord: String) {
        if (isClear){
            answerMutable.value = ""
        }else{
            answerMutable.value = answerMutable.value + beSelectedWord + " "
        }
    }

    /**
     * With 5 sentences and currentIndex 4, next is 5 ≥ 5, so the finish screen starts,
     * currentIndex stays 4 and the result is false. Answer and addedWords are not reset here.
     */
    fun nextSentence(context: Context, HideWordsData: StepByEnglishViewData): Boolean {
        val next = currentIndex + 1
        // This throws when loadData left the count null.
        val total = sentenceCount!!

        if (next >= total) {
            context.startActivity(
                Intent(context, EnglishFinishAllActivity::class.java)
                    .putExtra(Strings.text(""), HideWordsData)
            )
            return false
        }
        feedbackMutable.value = ""
        sentenceMutable.value = ""
        enabledMutable.value = false
        currentIndex = next
        return true
    }

    fun loadTranslation() {
        // This posts null when the questions model or its sentence list is missing.
        translationMutable.value = englishQuestionsModel?.englishSentences?.get(currentIndex)?.translation
    }

    fun addWord(words: String) {
        addedWords.add(words)
    }

    fun clearAddedWords() {
        addedWords.clear()
    }

    fun sentenceWordList(): List<String> = sentenceWords

    fun setSentenceWords(words: List<String>) {
        sentenceWords = words
    }
}
