/*
 * Holds the parsed level list, the current level index, the run state and a pause flag as
 * LiveData, plus a count of levels answered right. It also builds shuffled choices from the level
 * list. Progress is saved as Gson JSON through a caller-supplied sink and read through a
 * caller-supplied source. Assigning either property acts at once, so the source should be assigned
 * before the sink, or the sink writes the default 0 and 0. startLevel, startTimer and stopTimer
 * each set the pause flag together with the state.
 */
package com.torrerix.education.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.education.data.KnowledgeLevelData

/**
 * 知识跑酷 / 看图猜成语：关卡数据、当前关卡、跑酷状态和进度文本
 */
class KnowledgeParkourViewModel : BaseViewModel() {

    /**
     * 跑酷状态：开始本关、继续、停下
     */
    enum class GameState {
        START,
        RESUME,
        STOP
    }

    /**
     * 保存的进度：当前关卡和已答对的关卡数
     */
    private data class Progress(
        val levelIndex: Int = 0,
        val successLevelCount: Int = 0
    )

    /**
     * Starts empty, so choices and advanceLevel work on an empty list before any JSON is loaded.
     */
    private val levelList = MutableLiveData<List<KnowledgeLevelData>>(emptyList())
    val levels: LiveData<List<KnowledgeLevelData>> = levelList
    /**
     * levels and levelsLiveData are the same object.
     */
    val levelsLiveData: LiveData<List<KnowledgeLevelData>> = levelList

    private val currentLevel = MutableLiveData(0)
    val levelIndex: LiveData<Int> = currentLevel

    private val state = MutableLiveData<GameState>()
    val gameState: LiveData<GameState> = state

    private val pause = MutableLiveData(false)
    val isGamePause: LiveData<Boolean> = pause

    /**
     * Not observable; it is only kept through the saved progress and is never reset here.
     */
    private var successLevelCount = 0

    /**
     * 进度文本的读取端，设置后立即读回进度
     */
    var savedTextSource: (() -> String?)? = null
        set(value) {
            field = value
            // Runs on every assignment; a null source or empty text leaves the progress as it is.
            restoreProgress()
        }

    /**
     * 进度文本的写入端，设置后立即写入当前进度
     */
    var savedTextSink: ((String) -> Unit)? = null
        set(value) {
            field = value
            // Writes the in-memory progress right away.
            saveProgress()
        }

    /**
     * 读入关卡 JSON（KnowledgeLevelData 列表）
     */
    fun loadLevelData(json: String) {
        val list: List<KnowledgeLevelData>? =
            Gson().fromJson(json, object : TypeToken<List<KnowledgeLevelData>>() {}.type)
        // Gson returns null for empty JSON, which becomes an empty list here.
        levelList.value = list ?: emptyList()
    }

    fun initNetWorkData(json: String) = loadLevelData(json)

    fun setQuestionJson(json: String) = loadLevelData(json)

    fun initLocalData(source: () -> String?) {
        savedTextSource = source
    }

    fun updateCurrentLevel(index: Int) {
        currentLevel.value = index
    }

    fun updateSuccessLevelCount() {
        successLevelCount++
    }

    /**
     * 开局倒计时结束，开跑
     */
    fun onTimeUp() {
        startLevel()
    }

    fun startLevel() {
        pause.value = false
        state.value = GameState.START
    }

    /**
     * 进入下一关，最后一关之后回到第一关
     */
    fun advanceLevel() {
        val size = levelList.value?.size ?: 0
        val next = (currentLevel.value ?: 0) + 1
        // With 3 levels, index 2 goes to 0. With no levels loaded, the index keeps counting up.
        currentLevel.value = if (size == 0 || next < size) next else 0
    }

    fun startTimer() {
        pause.value = false
        state.value = GameState.RESUME
    }

    fun stopTimer() {
        pause.value = true
        state.value = GameState.STOP
    }

    /**
     * 本关的四个选项：答案和另外三关的答案，顺序打乱
     */
    fun getOptions(level: KnowledgeLevelData): List<KnowledgeLevelData> {
        // Keeps one level per distinct other name. With fewer than three such names there are
        // fewer than four choices.
        val others = levelList.value.orEmpty()
            .filter { it.name != level.name }
            .distinctBy { it.name }
            .shuffled()
            .take(3)
        return (others + level).shuffled()
    }

    /**
     * 候选字：答案的字，加上从 [idiomCount] 个别的成语里取的至多 [extraCount] 个干扰字，顺序打乱
     */
    fun getAnswerChars(level: KnowledgeLevelData, extraCount: Int, idiomCount: Int): List<Char> {
        // Example with answer "ABCA", idiomCount 1 picking "BXYX" and extraCount 2: the characters
        // not in the answer are X, Y, X, which become X, Y after distinct. The shuffled result is
        // A, B, C, A, X, Y, since repeats inside the answer stay.
        val extra = levelList.value.orEmpty()
            .filter { it.name != level.name }
            .shuffled()
            .take(idiomCount)
            .flatMap { it.name.toList() }
            .filter { it !in level.name }
            .distinct()
            .take(extraCount)
        return (level.name.toList() + extra).shuffled()
    }

    /**
     * 把进度文本交给 [sink]
     */
    fun savePendingList(sink: (String) -> Unit) {
        // The JSON field names come from Progress, so renaming its properties breaks reading older
        // saved text.
        sink(Gson().toJson(Progress(currentLevel.value ?: 0, successLevelCount)))
    }

    /**
     * 把进度文本交给 [savedTextSink]
     */
    fun saveProgress() {
        savedTextSink?.let { savePendingList(it) }
    }

    private fun restoreProgress() {
        val text = savedTextSource?.invoke()
        if (text.isNullOrEmpty()) return
        // Malformed text makes Gson throw; JSON null leaves the progress unchanged.
        val progress = Gson().fromJson(text, Progress::class.java) ?: return
        // The restored index is not checked against the size of the level list.
        currentLevel.value = progress.levelIndex
        successLevelCount = progress.successLevelCount
    }
}
