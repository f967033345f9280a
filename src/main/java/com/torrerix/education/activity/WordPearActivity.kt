/*
 * Retries one idiom-picking question. It reads a level index, a play mode and a note id from the
 * intent, then loads a question JSON asset into KnowledgeParkourViewModel. When that view model's
 * levels emit, it shows the level image and lists candidate characters in a three-column grid.
 * Taps fill four blanks in tap order, and after the fourth tap the joined characters are compared
 * with the level name. A dialog then either finishes the screen, after removing the note through
 * ErrorNoteBooksViewModel in play mode 1, or reloads the question for another try.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.R
import com.torrerix.education.adapter.WordPearAnswerAdapter
import com.torrerix.education.data.KnowledgeLevelData
import com.torrerix.education.data.KnowledgeParkourViewData
import com.torrerix.education.databinding.EducationActivityWordPearBinding
import com.torrerix.education.dialog.KnowledgeParkourDialog
import com.torrerix.education.viewmodel.ErrorNoteBooksViewModel
import com.torrerix.education.viewmodel.KnowledgeParkourViewModel
import unnamed.StringDecoder
import unnamed.BackgroundHelper

/**
 * 成语挑选的错题重做：看图，从候选字里依次选出四个字拼成成语。
 * 答对后可从错题本中移除这道题。
 */
class WordPearActivity : BaseActivity<EducationActivityWordPearBinding>() {
    private var viewData: KnowledgeParkourViewData? = null
    private val parkourViewModel: KnowledgeParkourViewModel by viewModels()
    private val errorNoteViewModel: ErrorNoteBooksViewModel by viewModels()
    private val answerAdapter: WordPearAnswerAdapter by lazy { WordPearAnswerAdapter() }
    /**
     * Holds each candidate character with its verdict. The verdict stays null until four
     * characters are chosen, and then becomes true or false for the chosen ones.
     */
    private var answerChars: MutableList<Pair<Char, Boolean?>> = mutableListOf()
    /**
     * Adapter positions in the order they were tapped. Its size is also the index of the next
     * blank to fill.
     */
    private val usedIndices = mutableListOf<Int>()
    private var blankViews: List<TextView> = mutableListOf()
    /**
     * Only the value 1 makes a correct answer remove the note.
     */
    private var playMode = 0
    private var noteSourceId = -1
    private var levelIndex = -1
    /**
     * Assigned in the levels observer just before loadQuestion runs. Candidates only exist after
     * that, so a click can never read it unassigned.
     */
    private lateinit var level: KnowledgeLevelData
    private lateinit var resultDialog: KnowledgeParkourDialog

    override fun inflateBinding(): EducationActivityWordPearBinding {
        return EducationActivityWordPearBinding.inflate(layoutInflater)
    }

    override fun initData() {
        viewData = intent.getSerializableExtra(StringDecoder.decode("")) as? KnowledgeParkourViewData
        playMode = intent.getIntExtra(StringDecoder.decode(""), 0)
        noteSourceId = intent.getIntExtra(StringDecoder.decode(""), -1)
        levelIndex = intent.getIntExtra(StringDecoder.decode(""), -1)
        // Without a level index, the screen closes before any views or observers are set up. The
        // toast still shows because finish only schedules the close.
        if (levelIndex < 0) {
            finish()
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            return
        }
        applyTheme()

        // Built once and reused for every answer. Because it cannot be cancelled, the user must
        // pick one of its two buttons.
        resultDialog = KnowledgeParkourDialog.Builder(this)
            .setCancelable(false)
            .setViewData(viewData)
            .build()
        blankViews = listOf(binding.firstText, binding.secondText, binding.thirdText, binding.fourthText)
        binding.answerList.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.answerList.adapter = answerAdapter
        answerAdapter.setOnItemClickListener { _, _, index -> onAnswerClick(index) }

        // Runs on each emission. An empty list or an index past the end is ignored, so levelIndex
        // 5 with five levels does nothing. Every accepted emission reloads the question, which
        // drops any picks in progress.
        parkourViewModel.levelsLiveData.observe(this) {
            if (it.isNullOrEmpty() || levelIndex > it.size - 1) return@observe
            level = it[levelIndex]
            GlideUtils.loadImage(this, binding.avatarImage, level.imageUrl)
            loadQuestion()
        }
        // Called after the observer is registered. The whole asset is read into a UTF-8 string and
        // handed to the view model.
        parkourViewModel.setQuestionJson(assets.open(StringDecoder.decode("")).use {
            String(it.readBytes(), Charsets.UTF_8)
        })
    }

    private fun applyTheme() {
        binding.backNav.setOnClickListener { finish() }
        // Without view data, only the back button is wired and the default theme stays.
        val data = viewData ?: return
        BackgroundHelper.applyBackground(data, binding.root)
        binding.roundCircleView4.setStrokeColor(Color.parseColor(data.themeColor))
    }

    // 清空四个空位，重新给出候选字
    private fun loadQuestion() {
        blankViews.forEach { it.text = "" }
        usedIndices.clear()
        // Replaces the whole candidate list, so verdict marks from a previous attempt are cleared
        // and every candidate starts unmarked.
        answerChars = parkourViewModel.getAnswerChars(level, 4, 1).map { it to null }.toMutableList()
        answerAdapter.setList(answerChars)
    }

    private fun onAnswerClick(index: Int) {
        // Ignores a second tap on the same candidate, and any tap once all four blanks are full.
        if (usedIndices.contains(index) || usedIndices.size >= blankViews.size) return
        // The blank filled is the next empty one. The first tap fills blankViews[0] and the second
        // fills blankViews[1].
        blankViews[usedIndices.size].text = answerChars[index].first.toString()
        usedIndices.add(index)
        if (usedIndices.size < blankViews.size) return

        // 四个字选满后判断
        val inputIdiom = usedIndices.joinToString("") { answerChars[it].first.toString() }
        val isCorrect = inputIdiom == level.name
        // Only the four chosen candidates get marked, and all four get the same verdict.
        usedIndices.forEach { answerChars[it] = answerChars[it].first to isCorrect }
        answerAdapter.setList(answerChars)
        showAnswerResult(isCorrect)
    }

    private fun showAnswerResult(isCorrect: Boolean) {
        resultDialog.apply {
            show()
            reset()
            if (isCorrect) {
                setAvatar(R.drawable.ic_correct)
                setTitle(StringDecoder.decode(""))
                setCancelText(StringDecoder.decode(""))
                setConfirmText(StringDecoder.decode(""))
                setCancelCallback {
                    finish()
                }
                // On a correct answer, the note is removed only in play mode 1. The screen closes
                // in every mode.
                setConfirmCallback {
                    // 错题本中重做答对：移除这条错题
                    if (playMode == 1) {
                        errorNoteViewModel.removeErrorNote(
                            this@WordPearActivity,
                            errorNoteViewModel.getIdiomsPickKey(),
                            noteSourceId
                        )
                    }
                    finish()
                }
            } else {
                setAvatar(R.drawable.ic_wrong)
                setTitle(StringDecoder.decode(""))
                setCancelText(StringDecoder.decode(""))
                setConfirmText(StringDecoder.decode(""))
                setCancelCallback {
                    finish()
                }
                // Retry clears the blanks, gives fresh candidates and closes the dialog, keeping
                // the screen open.
                setConfirmCallback {
                    loadQuestion()
                    dismiss()
                }
            }
        }
    }
}
