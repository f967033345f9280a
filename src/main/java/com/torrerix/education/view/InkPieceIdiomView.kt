/*
 * Runs a four-slot idiom puzzle: it loads a list of questions, shows the current question's image,
 * and lays its options out in shuffled order in a five-column grid. Each option tap fills the next
 * slot. After the fourth tap, the joined text is compared with the question's answer and a result
 * dialog opens. Confirming moves on to the next question; cancelling rebinds the same one. The
 * question position is saved on pause and read back on init. initView styles the view from the
 * data given to setDataJson, so that call should come first.
 */
package com.torrerix.education.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.adapter.InkPieceIdiomAdapter
import com.torrerix.education.data.InkPieceIdiomQueData
import com.torrerix.education.data.InkPieceIdiomViewData
import com.torrerix.education.databinding.EducationPieceIdiomViewBinding
import com.torrerix.education.databinding.EducationPieceIdiomViewVerseBinding
import com.torrerix.education.dialog.InkIdiomDialog
import com.torrerix.education.viewmodel.JsonEducationViewModel
import kotlinx.coroutines.launch
import unnamed.AppPrefs
import unnamed.ImageLoader
import unnamed.Strings
import unnamed.TextBuilderUtils

class InkPieceIdiomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    private var viewData: InkPieceIdiomViewData? = null
    /**
     * Position in questions; it wraps to 0 when it reaches the list size.
     */
    private var questionIndex = 0
    /**
     * Next answer slot to fill, 0 to 3; it goes back to 0 after the fourth tap.
     */
    private var inputIndex = 0
    private var adapter: InkPieceIdiomAdapter? = null

    inner class OptionItem(
        val text: String = "", var state: Int = 0
    )

    private val binding = EducationPieceIdiomViewBinding.inflate(LayoutInflater.from(context))
    private var questions: List<InkPieceIdiomQueData> = mutableListOf()
    private val options = mutableListOf<OptionItem>()
    /**
     * The four slots, in the order they are filled; inputIndex indexes this list, which is why the
     * check waits for 4 taps.
     */
    private var answerViews = mutableListOf<EducationPieceIdiomViewVerseBinding>()


    private fun initViews() {
        addView(binding.root)

        answerViews = mutableListOf(
            binding.pieceFirst,
            binding.pieceSecond,
            binding.pieceThird,
            binding.pieceForth
        )

        /**
         * The saved position is only range-checked once the questions arrive.
         */
        questionIndex = AppPrefs.getSp(context).getInt(Strings.text(""), 0)

        getHttpData()

        binding.pieceBack.setOnClickListener { onCloseClick(it) }
    }

    private fun getHttpData() {
        val model = JsonEducationViewModel()
        // Each list the request delivers goes to onQuestionsLoaded, which rebinds the puzzle.
        model.inkPieceIdiomQueList.observe(this) { list -> onQuestionsLoaded(list) }
        lifecycleScope.launch {
            model.requestSplitData(
                Strings.text(""),
                1,
                100,
                InkPieceIdiomQueData::class.java,
                model.inkPieceIdiomQueList
            )
        }
    }

    private fun onQuestionsLoaded(list: List<InkPieceIdiomQueData>) {
        questions = list.toMutableList()
        // the saved question may be past a list that has since become shorter
        if (questionIndex >= questions.size) questionIndex = 0
        // With an empty list nothing is bound, so the grid stays empty.
        if (questions.isNotEmpty()) bindData()
    }

    private fun loadImages() {
        ImageLoader.with(context).load(viewData?.containerImgUrl).into(binding.pieceContainer)
        binding.pieceTitle.setTextColor(Color.parseColor(viewData?.titleColor))
        answerViews.forEach {
            ImageLoader.with(context).load(Strings.text("")).into(it.verImg)
        }
        ImageLoader.with(context).load(Strings.text("")).into(binding.pieceBack)
    }

    private fun onCloseClick(view: View) {
        (context as Activity).finish()
    }

    private fun bindData() {
        // A new builder on each bind, captured by the adapter callback, so a fresh question starts
        // with an empty answer.
        val answerBuilder = StringBuilder()
        TextBuilderUtils.clearBuilder(answerBuilder)
        options.clear()

        ImageLoader.with(context).load(questions[questionIndex].src).into(binding.pieceQue)

        questions[questionIndex].options.forEach {
            options.add(OptionItem(it))
        }
        // Tap order, not list order, decides the answer.
        options.shuffle()

        // Example: taps on A, B, C, D fill slots 0 to 3 and build "ABCD", which is then compared
        // with the answer.
        adapter = InkPieceIdiomAdapter(context, options, viewData) { text ->
            answerViews[inputIndex].verText.text = text
            answerBuilder.append(text)

            inputIndex += 1
            // All four answer slots are filled: check the answer
            if (inputIndex == 4) {
                inputIndex = 0
                // 2 when the answer is wrong, 1 when it is right
                val style = if (answerBuilder.toString() != questions[questionIndex].answer) 2 else 1
                InkIdiomDialog(context, style, object : InkIdiomDialog.Listener {
                    override fun onConfirm() {
                        // Example: with 3 questions, index 2 becomes 3, equals the size and wraps
                        // to 0.
                        questionIndex += 1
                        if (questionIndex == questions.size) {
                            questionIndex = 0
                        }
                        // Rebinding makes a new builder and adapter, which drops the earlier taps;
                        // the slot texts are cleared as well.
                        bindData()
                        answerViews.forEach { it.verText.text = "" }
                    }

                    override fun onCancel() {
                        // The index is unchanged, so the same question returns with its options
                        // reshuffled.
                        bindData()
                        answerViews.forEach { it.verText.text = "" }
                    }
                }).show()
            }
        }
        binding.pieceRecycler.adapter = adapter
        binding.pieceRecycler.layoutManager = GridLayoutManager(context, 5)
    }


    fun onRecycle() {

    }

    override fun initView() {
        initViews()
        loadImages()
    }

    override fun onViewPause() {
        // Stores the position that initViews reads back.
        AppPrefs.getSp(context).putInt(Strings.text(""), questionIndex)
    }

    override fun setDataJson(dataJson: String) {
        // Gson throws if the string is not valid JSON for this type.
        viewData = Gson().fromJson(dataJson, InkPieceIdiomViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {
    }

    override fun onViewDestroy() {
    }
}
