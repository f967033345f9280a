/*
 * A picture-idiom quiz view that shows one question image and four answer tiles, one holding the
 * right answer. initView builds the layout, restores the saved question position from preferences,
 * requests the question list and wires the tiles, then styles them from the JSON passed to
 * setDataJson, which must arrive first. Each list delivery shows a question with shuffled options.
 * A tile tap marks it, waits, shows a right/wrong dialog and then moves on or repeats. The shared
 * clicked flag blocks taps until the dialog closes, and onViewPause saves the position.
 */
package com.torrerix.education.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.data.InkImgIdiomQueData
import com.torrerix.education.data.InkImgIdiomViewData
import com.torrerix.education.databinding.EducationInkImgIdiomItemBinding
import com.torrerix.education.databinding.EducationInkImgViewBinding
import com.torrerix.education.dialog.InkIdiomDialog
import com.torrerix.education.viewmodel.InkIdiomViewModel
import com.torrerix.education.viewmodel.JsonEducationViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.ImageLoader
import unnamed.InkIdiomKeys
import unnamed.SpHelper
import unnamed.Strings

class InkImgIdiomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JsonBaseView(context, attrs) {

    private val binding: EducationInkImgViewBinding =
        EducationInkImgViewBinding.inflate(LayoutInflater.from(context))

    /**
     * Replaced as a whole each time the observed list emits.
     */
    private var queList: MutableList<InkImgIdiomQueData> = mutableListOf()
    /**
     * Position in queList; it wraps to 0 at the end and persists between sessions.
     */
    private var index = 0
    private var viewData: InkImgIdiomViewData? = null
    /**
     * Options are in tile order, so options[i] is the text on tile i, which the tap handler
     * compares against the answer.
     */
    private var options: MutableList<String> = mutableListOf()
    /**
     * Assigned in initViews before initClick and applyStyle run, so both calls must stay after
     * that assignment.
     */
    private lateinit var itemBindings: List<EducationInkImgIdiomItemBinding>
    private val scope = CoroutineScope(Dispatchers.Main)
    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(dataJson, InkImgIdiomViewData::class.java)
    }

    /**
     * Set by a tap and cleared by confirm, cancel or dismiss, so only one answer is handled per
     * dialog.
     */
    private var clicked = false

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }

    private fun initViews() {
        addView(binding.root)
        // Read before getHttpData so the list observer can clamp it against the fetched size.
        index =
            SpHelper.getPreferences(context).getInt(Strings.decode(""), 0)
        getHttpData()
        itemBindings = listOf(
            binding.inkImgFirst, binding.inkImgSecond,
            binding.inkImgThird, binding.inkImgForth
        )
        initClick()
    }

    private fun initClick() {
        itemBindings.forEachIndexed { i, binding ->
            binding.root.setOnClickListener {
                // nothing to answer until a question is shown
                if (clicked || options.isEmpty()) return@setOnClickListener
                clicked = true
                // Runs on the main dispatcher, so the delay does not block the UI and the image
                // and dialog calls stay on the main thread.
                scope.launch {
                    ImageLoader.with(context)
                        .load(viewData?.itemPickedImgUrl)
                        .into(binding.inkImgItemContainer)
                    // Leaves the picked-tile image visible for 600 ms before the verdict appears.
                    delay(600)
                    // 1 when the chosen answer is right, 2 otherwise
                    val result = if (options[i] == queList[index].answer) 1 else 2
                    InkIdiomDialog(context, result, object : InkIdiomDialog.Listener {
                        override fun onConfirm() {
                            clicked = false
                            // Wraps around, for example with 5 questions index 4 becomes 5, which
                            // equals the size, so it resets to 0.
                            index++
                            if (index == queList.size) {
                                index = 0
                            }
                            ImageLoader.with(context).load(viewData?.itemImgUrl)
                                .into(binding.inkImgItemContainer)
                            showQuestion()
                        }

                        // Cancel keeps the index, so the same question returns with its options
                        // reshuffled.
                        override fun onCancel() {
                            clicked = false
                            showQuestion()
                            ImageLoader.with(context).load(viewData?.itemImgUrl)
                                .into(binding.inkImgItemContainer)
                        }
                    }).apply {
                        setOnDismissListener { clicked = false }
                    }.show()
                    val libViewModel = InkIdiomViewModel()
                    // The map is read before saveIdiom, so a missing key saves 1 and then yields
                    // null, which skips the second check.
                    var mutableMap =
                        libViewModel.loadIdioms(context)
                    if (!mutableMap.containsKey(InkIdiomKeys.key)) {
                        libViewModel.saveIdiom(context, 1)
                    }
                    val currentImportProgress = mutableMap[InkIdiomKeys.key]
                    // Only a stored 0 under this key is changed to 3.
                    if (null != currentImportProgress && currentImportProgress == 0) {
                        libViewModel.saveIdiom(context, 3)
                    }
                }
            }
        }

        binding.inkImgBack.setOnClickListener { (context as Activity).finish() }

    }

    /**
     * Applies the same wrap as onConfirm, then stores the index under the key that initViews
     * reads.
     */
    override fun onViewPause() {
        if (index == queList.size) {
            index = 0
        }
        SpHelper.getPreferences(context).putInt(Strings.decode(""), index)
    }

    override fun initView() {
        initViews()
        applyStyle()
    }

    override fun onViewDestroy() {}

    fun onRelease() {}

    private fun applyStyle() {
        // Needs viewData from setDataJson, because the title and tile colours are parsed from it.
        binding.inkImgTitle.setTextColor(Color.parseColor(viewData?.titleColor))
        ImageLoader.with(context).load(Strings.decode("")).into(binding.inkImgBack)
        ImageLoader.with(context).load(viewData?.containerImgUrl)
            .into(binding.inkImgContainer)

        itemBindings.forEach {
            ImageLoader.with(context).load(viewData?.itemImgUrl).into(it.inkImgItemContainer)
            it.inkImgItemText.setTextColor(Color.parseColor(viewData?.themeColor))
        }
    }

    /**
     * Requires a non-empty queList and an in-range index.
     */
    private fun showQuestion() {
        ImageLoader.with(context).load(queList[index].src).into(binding.inkImgQue)
        options.clear()
        options.add(queList[index].answer)
        // Fill up to four distinct choices with random answers from the list
        while (options.size != 4) {
            val random = (0 until queList.size).random()
            if (!options.contains(queList[random].answer)) {
                options.add(queList[random].answer)
            }
        }
        options.shuffle()
        // This index is the tile position 0 to 3, not the question index field.
        itemBindings.forEachIndexed { index, binding ->
            binding.inkImgItemText.setText(options[index])
        }
    }

    private fun getHttpData() {
        val viewModel = JsonEducationViewModel()
        // Each emission replaces the list, clamps the saved index and shows the question at that
        // index.
        viewModel.inkImgIdiomQueList.observe(this) {
            queList =
                it.toMutableList()
            // the saved question may be past a list that has since become shorter
            if (index >= queList.size) index = 0
            showQuestion()
        }
        // The request fills inkImgIdiomQueList, which triggers the observer above.
        lifecycleScope.launch {
            viewModel.requestSplitData(
                Strings.decode(""),
                1, 100,
                InkImgIdiomQueData::class.java,
                viewModel.inkImgIdiomQueList
            )
        }
    }
}
