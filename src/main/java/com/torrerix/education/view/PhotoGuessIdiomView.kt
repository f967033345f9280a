/*
 * A picture-guessing idiom quiz: it shows one level's image, offers a grid of characters, and
 * fills four blanks as the player taps them, then compares the four characters with the level's
 * name. setDataJson stores the parsed view data, and initView then builds everything through
 * setupView, so that order is needed. Without the data, setupView does nothing. loadQuestion
 * resets all per-question state: the blanks, blankIndex, usedIndices and inputChars. onAnswerClick
 * advances that state and opens the shared result dialog, whose callbacks move to the next level
 * or reload the current one.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.R
import com.torrerix.education.adapter.WordPearAnswerAdapter
import com.torrerix.education.data.KnowledgeLevelData
import com.torrerix.education.data.PhotoGuessIdiomViewData
import com.torrerix.education.databinding.EducationViewPhotoGuessIdiomBinding
import com.torrerix.education.dialog.KnowledgeParkourDialog
import com.torrerix.education.viewmodel.KnowledgeParkourViewModel

class PhotoGuessIdiomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : JsonBaseView(context, attrs) {

    /**
     * Inflated lazily and first touched in init, where the root is attached to this view.
     */
    private val binding: EducationViewPhotoGuessIdiomBinding by lazy {
        EducationViewPhotoGuessIdiomBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * Scoped to the hosting activity, so it is the same instance that other viewModels() callers
     * on that activity receive.
     */
    private val viewModel: KnowledgeParkourViewModel by activity.viewModels()
    private var viewData: PhotoGuessIdiomViewData? = null
    private var levels: List<KnowledgeLevelData> = emptyList()
    private val answerAdapter: WordPearAnswerAdapter by lazy { WordPearAnswerAdapter() }
    /**
     * One entry per grid choice; the Boolean part is only ever set to null here.
     */
    private var answerChars: MutableList<Pair<Char, Boolean?>> = mutableListOf()
    private val inputChars: MutableList<String> = mutableListOf<String>()
    /**
     * The four blanks, in fill order; blankIndex points at the next one to fill, from 0 to 3.
     */
    private var blankViews: List<TextView> = mutableListOf()
    private var blankIndex: Int = 0
    /**
     * Grid positions already tapped in the current question, so that each choice counts once.
     */
    private val usedIndices = mutableListOf<Int>()
    private var currentIndex: Int = 0
    private lateinit var dialog: KnowledgeParkourDialog


    init {//初始化当前view
        addView(binding.root)
    }

    private fun loadQuestion() {
        binding.first.text = ""
        binding.second.text = ""
        binding.third.text = ""
        binding.fourth.text = ""
        blankIndex = 0
        usedIndices.clear()
        inputChars.clear()
        // The image and the answer both come from levels[currentIndex], so currentIndex must be a
        // valid index into levels.
        GlideUtils.loadImage(context, binding.img, levels[currentIndex].imageUrl)
        val index = viewModel.getAnswerChars(levels[currentIndex],4,1)
        answerChars = index.map { it to null }.toMutableList()
        answerAdapter.setNewData(answerChars)
    }

    private fun setupAnswerList() {
        // Lays the choices out in three vertical columns.
        binding.rvAnswer.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.rvAnswer.adapter = answerAdapter
        answerAdapter.setOnItemClickListener { adapter, view, index ->
            onAnswerClick(adapter, view, index)
        }
        answerAdapter.setNewData(answerChars)
    }

    private fun onBackClick(view: View) {
        activity.finish()
    }

    private fun onLevelsLoaded(levels: List<KnowledgeLevelData>) {
        // Keeps at most 20 levels in random order. Five loaded levels stay five, and currentIndex
        // is not reset here.
        this.levels = levels.shuffled().take(20)
    }

    private fun onAnswerClick(adapter: BaseQuickAdapter<*, *>, view: View, index: Int) {
        // A repeated tap on the same position is ignored, so inputChars never holds a choice
        // twice.
        if (usedIndices.contains(index)) return
        usedIndices.add(index)
        val char = answerChars[index].first
        // A blank is written only if it is still empty.
        if (blankViews[blankIndex].text.toString().length == 0) {
            blankViews[blankIndex].text = char.toString()
        }
        inputChars.add(char.toString())
        // The fourth tap ends the attempt. For example, taps on A, B, C and D fold to "ABCD",
        // which is compared with the level name. blankIndex stays at 3 until loadQuestion resets
        // it.
        if (blankIndex == 3) {
            val inputIdiom = inputChars.fold("") { acc, s -> acc + s }
            val targetIdiom = levels[currentIndex].name
            if (inputIdiom == targetIdiom) {
                dialog.apply {
                    show()
                    setTitle("")
                    setCancelText(null)
                    setAvatar(R.drawable.ic_correct)
                    setText(null)
                    setConfirmText("")
                    setConfirmCallback {
                        // This wraps around. With 20 levels, finishing index 19 gives 20 > 19, so
                        // play restarts at 0 with the levels in a newly shuffled order.
                        if (currentIndex + 1 > levels.size - 1) {
                            currentIndex = 0
                            levels = levels.shuffled()
                            loadQuestion()
                            dismiss()
                        } else {
                            currentIndex += 1
                            loadQuestion()
                            dismiss()
                        }
                    }
                }
            } else {
                dialog.apply {
                    show()
                    setTitle("")
                    setCancelText("")
                    setAvatar(R.drawable.ic_wrong)
                    setText(null)
                    setConfirmText("")
                    setConfirmCallback {
                        if (currentIndex + 1 > levels.size - 1) {
                            currentIndex = 0
                            levels = levels.shuffled()
                            loadQuestion()
                            dismiss()
                        } else {
                            currentIndex += 1
                            loadQuestion()
                            dismiss()
                        }
                    }
                    // Only a wrong answer offers cancel, which reloads the same level so the
                    // player can retry.
                    setCancelCallback {
                        loadQuestion()
                        dismiss()
                    }
                }
            }
        } else {
            blankIndex += 1
        }
        answerChars[index] = char to null
        // The same pair is written back, and the grid is refreshed from the list.
        answerAdapter.setNewData(answerChars)
    }

    /**
     * Runs only when setDataJson has already produced viewData.
     */
    private fun setupView() = with(binding) {
        viewData?.let { data ->
            backNav.setOnClickListener(::onBackClick)
            roundCircleView4.setStrokeColor(Color.parseColor(data.themeColor))

            // This view is the lifecycle owner, so levels arrive through onLevelsLoaded while it
            // is active.
            viewModel.levelsLiveData.observe(this@PhotoGuessIdiomView, ::onLevelsLoaded)

            context.assets.open("").use {
                val bytes = it.readBytes()
                // The bundled asset's text is handed to the view model as question JSON.
                viewModel.setQuestionJson(String(bytes))
            }

            blankViews = listOf(first, second, third, fourth)

            // A single dialog is built once and reused for every answer, with new callbacks set on
            // each show.
            dialog = KnowledgeParkourDialog.Builder(context)
                .setCancelable(true)
                .setViewData(data)
                .build()

            loadQuestion()
            setupAnswerList()
        }
    }

    override fun initView() {
        setupView()
    }

    override fun setDataJson(dataJson: String) {
        // Only parses the data; nothing is drawn until initView.
        viewData = Gson().fromJson(dataJson, PhotoGuessIdiomViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun onViewResume() {

    }

    override fun onViewPause() {

    }

    override fun onViewDestroy() {

    }
}
