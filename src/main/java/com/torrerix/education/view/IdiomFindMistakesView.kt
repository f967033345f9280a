/*
 * Runs a quiz in which the player finds the wrong characters in idioms read from an asset file.
 * setDataJson must run before initView, because setupViews wires the view only when parkourData
 * was parsed. initView loads up to 20 levels and asks the view model for the idiom at
 * currentIndex. Tapped characters fill answer slots, submit sends the picked positions to
 * checkPositions, and the result opens a dialog whose buttons move on, wrap around or retry
 * through reloadQuestion, which resets selectedIndexes and filledCount.
 */
package com.torrerix.education.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.R
import com.torrerix.education.data.IdiomFIndMistakesViewData
import com.torrerix.education.data.KnowledgeLevelData
import com.torrerix.education.databinding.EducationViewIdiomFindMistakesBinding
import com.torrerix.education.dialog.KnowledgeParkourDialog
import com.torrerix.education.viewmodel.IdiomFindMistakesViewModel

import unnamed.o00oO8oou3007bjcy

class IdiomFindMistakesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : JsonBaseView(context, attrs) {
    /**
     * Inflated without a parent and then added in init as this view's only child.
     */
    private val binding =
        EducationViewIdiomFindMistakesBinding.inflate(LayoutInflater.from(context))

    /**
     * Filled by initView and capped at 20 entries. Every question is looked up here by
     * currentIndex, so the list must hold at least one level before setupViews runs.
     */
    private var knowledgeLevels: List<KnowledgeLevelData> = emptyList()
    private var parkourData: IdiomFIndMistakesViewData? = null
    /**
     * Built once in setupViews and shared by right and wrong answers. Its title, texts, avatar and
     * callbacks are set again on each result.
     */
    private lateinit var parkourDialog: KnowledgeParkourDialog

    private val viewModel: IdiomFindMistakesViewModel by lazy { IdiomFindMistakesViewModel() }
    /**
     * Index into knowledgeLevels of the question on screen. It runs from 0 to size minus one and
     * goes back to 0 after the last level.
     */
    private var currentIndex = 0


    /**
     * Count of filled answer slots, which is also the slot that addAnswerChar writes to next.
     */
    private var filledCount = 0
    /**
     * Picked idiom positions, from 0 to 3, that are sent to checkPositions.
     */
    private val selectedIndexes = mutableSetOf<Int>()
    private var answerViews = listOf<TextView>()

    init {
        addView(binding.root)
    }



    /**
     * Only stores the parsed data; nothing is drawn until initView calls setupViews.
     */
    override fun setDataJson(dataJson: String) {
        parkourData = Gson().fromJson(dataJson, IdiomFIndMistakesViewData::class.java)
    }

    override fun initView() {
        // Reads the whole asset as text; if the text is empty, knowledgeLevels stays empty.
        context.assets.open(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
            .bufferedReader()
            .use { it.readText() }
            .takeIf { it.isNotEmpty() }
            ?.let { json ->
                val levels = Gson().fromJson<List<KnowledgeLevelData>>(
                    json,
                    object : TypeToken<List<KnowledgeLevelData>>() {}.type
                )
                // Keeps only the first 20 levels, so with 30 entries in the asset, entries 20 to
                // 29 are never asked.
                knowledgeLevels = levels.take(20).toMutableList()
            }
        setupViews()
    }

    private fun setupViews() {
        // When no data was parsed, none of the observers or listeners below are set, and the view
        // does not respond.
        parkourData?.let { data ->
            answerViews = listOf(
                binding.error1,
                binding.error2,

                )
            parkourDialog =
                KnowledgeParkourDialog.Builder(context)
                    .setCancelable(true)
                    .setViewData(data)
                    .build()
            // Each idiom string must have at least four characters, one for each tile; any
            // characters after the fourth are not shown.
            viewModel.idiom.observe(this) { idiom ->
                binding.first.text = idiom[0].toString()
                binding.second.text = idiom[1].toString()
                binding.third.text = idiom[2].toString()
                binding.fourth.text = idiom[3].toString()

            }
            // The dialog is shown first, and then its content and callbacks are replaced, so each
            // result sets up the same dialog again.
            viewModel.result.observe(this) { isCorrect ->
                if (isCorrect) {
                    parkourDialog.show()
                    with(parkourDialog) {
                        setTitle(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                        setCancelText(null)
                        setAvatar(R.drawable.ic_correct)
                        setText(null)
                        setConfirmText(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                        setConfirmCallback {
                            // Moves to the next level or wraps around. With 20 levels, index 18
                            // moves to 19, while at index 19 the test 20 <= 19 fails and
                            // currentIndex goes back to 0.
                            if (currentIndex + 1 <= knowledgeLevels.size - 1) {
                                currentIndex++
                                reloadQuestion()
                                dismiss()
                            } else {
                                currentIndex = 0
                                knowledgeLevels.toMutableList()
                                reloadQuestion()
                                dismiss()
                            }
                        }
                    }
                } else {
                    parkourDialog.show()
                    with(parkourDialog) {
                        setTitle(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                        setCancelText(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                        setAvatar(R.drawable.ic_wrong)
                        setText(null)
                        setConfirmText(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                        setConfirmCallback {
                            dismiss()
                            if (currentIndex + 1 <= knowledgeLevels.size - 1) {
                                currentIndex++
                                reloadQuestion()
                                dismiss()
                            } else {
                                currentIndex = 0
                                knowledgeLevels.toMutableList()
                                reloadQuestion()
                                dismiss()
                            }
                        }
                        // Retry leaves currentIndex unchanged and only clears the picks, so the
                        // same idiom is asked again.
                        setCancelCallback {
                            reloadQuestion()
                            dismiss()
                        }
                    }
                }
            }


            viewModel.prepareIdiom(knowledgeLevels[currentIndex].name,index = currentIndex)

            binding.first.setOnClickListener {
                addAnswerChar(binding.first.text.toString(), 0)
            }
            binding.second.setOnClickListener {
                addAnswerChar(binding.second.text.toString(), 1)
            }
            binding.third.setOnClickListener {
                addAnswerChar(binding.third.text.toString(), 2)
            }
            binding.fourth.setOnClickListener {
                addAnswerChar(binding.fourth.text.toString(), 3)
            }

            binding.tvSubmit.setOnClickListener {
                // Fewer than two picks is refused with a toast. Since there are only two answer
                // slots, a submit always sends exactly two positions.
                if(selectedIndexes.size < 2){
                    ToastUtils.showShort(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                    return@setOnClickListener
                }
                viewModel.checkPositions(selectedIndexes, currentIndex)
            }


            binding.backNav.setOnClickListener {
                activity.finish()
            }
        }

    }

    /**
     * Taps on positions 2, 0 and 3 put the third character into error1 and the first into error2.
     * The third tap is dropped because both slots are full.
     */
    private fun addAnswerChar(char: String, index: Int) {
        if (index in selectedIndexes) return // 已点过就不加了

        if (filledCount + 1 <= answerViews.size) {
            answerViews[filledCount].text = char
            selectedIndexes.add(index)
            filledCount++
        }else{
            return
        }
    }

    /**
     * Clears both slots and the picks, then requests the idiom at currentIndex, so callers must
     * update currentIndex before calling this.
     */
    private fun reloadQuestion() {
        binding.error1.text = ""
        binding.error2.text = ""
        selectedIndexes.clear()
        filledCount = 0
        viewModel.prepareIdiom(knowledgeLevels[currentIndex].name,index = currentIndex)


    }

    override fun onViewPause() {

    }

    override fun setDataListJson(dataListJson: String) {

    }


    override fun setViewJson(viewJson: String) {

    }

    override fun onViewDestroy() {

    }
}
