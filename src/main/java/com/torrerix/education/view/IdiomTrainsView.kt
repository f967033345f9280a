/*
 * Runs an idiom-chain game: a train's head shows a group's first idiom, and the following
 * carriages are filled by tapping shuffled characters in a grid. All progress lives in the view
 * model: group index, carriage index, expected and typed text, train offset and chosen positions.
 * The grid listener, judgeRound, revealNextChar and the dialog callbacks all read and change that
 * shared state. initView must run first, either fetching the groups or restoring the saved layout,
 * and onViewDestroy saves the state again.
 */
package com.torrerix.education.view

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.R
import com.torrerix.education.adapter.IdiomTrainsAdapter
import com.torrerix.education.data.IdiomTrainsData
import com.torrerix.education.data.IdiomTrainsViewData
import com.torrerix.education.databinding.EducationIncludeIdiomTrainsCarriageBinding
import com.torrerix.education.databinding.EducationViewIdiomTrainsBinding
import com.torrerix.education.dialog.IdiomTrainsDialog
import com.torrerix.education.viewmodel.IdiomTrainsViewmodel
import com.torrerix.education.viewmodel.JsonEducationViewModel
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.StringUtils

class IdiomTrainsView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    JsonBaseView(context, attributeSet) {
    /**
     * Inflated without a parent and attached in the init block; every other member reaches the
     * layout through this binding.
     */
    val binding = EducationViewIdiomTrainsBinding.inflate(
        LayoutInflater.from(context)
    )
    val adapter = IdiomTrainsAdapter()
    var data = IdiomTrainsViewData()

    // 成语
    private val viewmodel = IdiomTrainsViewmodel()
    /**
     * setOf keeps insertion order, so elementAt(n) and forEachIndexed map index n to carriage n+1;
     * updateAnswerText and setLastView rely on this.
     */
    private val carriageBindings: Set<EducationIncludeIdiomTrainsCarriageBinding> = setOf(
        binding.carriage1,
        binding.carriage2,
        binding.carriage3,
        binding.carriage4
    )

    init {
        addView(binding.root)
    }

    /**
     * 准备新的一轮：重置位置、加载成语、打乱字符
     */
    private fun prepareRound() {
        resetPosition()

        viewmodel.currentTextIndex = 1
        // Element 0 of a group sits on the head, while elements 1 to 3 are the answers for
        // carriage indexes 1 to 3.
        val idiom = viewmodel.idiomList[viewmodel.currentIndex][0]

        // 车头显示第一个成语，下一节车厢先给出下一个成语的首字
        viewmodel.correctText = idiom.trimStart().trimEnd()
        binding.head.trainsTv.text = viewmodel.correctText
        viewmodel.correctText = viewmodel.idiomList[viewmodel.currentIndex][1].trimStart().trimEnd()
        // Only the first character is given, so for correctText "ABCD" the carriage shows "A" and
        // three taps must add "B", "C" and "D".
        viewmodel.currentText = viewmodel.correctText.trimStart().trimEnd()[0].toString()
        updateAnswerText()

        // 打乱顺序
        viewmodel.randomList.clear()
        var allText = ""
        viewmodel.idiomList[viewmodel.currentIndex].forEach {
            allText += it.trim()
        }

        // The grid holds every character of every idiom in the group, head included, so it offers
        // decoys besides the answer characters.
        viewmodel.randomList = allText.toCharArray().map { it.toString() }.toMutableList()
        viewmodel.randomList.shuffle()
        adapter.setList(viewmodel.randomList)
        // Moves the train left by one carriage width so the carriage being filled comes into view;
        // revealNextChar keeps subtracting that same width.
        viewmodel.startX = -binding.carriage2.trainsIv.width.toFloat()
        binding.trainsLayout.animate().translationX(viewmodel.startX).setDuration(500)
    }

    /**
     * 重置火车位置并清空文字
     */
    private fun resetPosition() {
        clearViews()
        // 恢复火车位置动画
        binding.trainsLayout.animate().translationX(0f).setDuration(500).start()

        viewmodel.startX = 0f
    }

    /**
     * Empties the head and carriage texts and reloads the head and carriage images, except
     * carriage1's image.
     */
    private fun clearViews() {
        binding.head.trainsTv.text = ""
        ImageLoader
            .with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.head.trainsHead)

        carriageBindings.forEach {
            it.trainsTv.text = ""
            if (it != binding.carriage1) {
                ImageLoader
                    .with(context.applicationContext)
                    .load(StringDecoder.decode(""))
                    .into(it.trainsIv)
            }
        }
    }

    /**
     * Index 0 writes to the head, and any other index picks that carriage from the ordered set.
     */
    private fun updateAnswerText() {
        if (viewmodel.currentTextIndex == 0) {
            binding.head.trainsTv.text = viewmodel.currentText
        } else {
            carriageBindings
                .elementAt(viewmodel.currentTextIndex)
                .trainsTv.text = viewmodel.currentText
        }
    }

    override fun setDataJson(dataJson: String) {
        if (!StringUtils.isEmpty(dataJson)) {
            // An empty string keeps the default IdiomTrainsViewData, so code and themeColor fall
            // back to their decoded defaults.
            data = Gson().fromJson(dataJson, IdiomTrainsViewData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }

    /**
     * The adapter must be attached before setLastView fills it, and load must run before idiomList
     * is read; an empty first group means no saved data and triggers the fetch.
     */
    override fun initView() {
        setupRecyclerView()
        clearViews()
        viewmodel.load(context)
        if (viewmodel.idiomList[0].isEmpty()) {
            getHttpData()
        } else {
            setLastView()
        }
    }

    override fun onViewDestroy() {
        viewmodel.save(context)
        // Drops any pending posting of hideRunnable so it cannot run against the binding after
        // destruction.
        handler.removeCallbacks(hideRunnable)
    }

    private val hideRunnable = Runnable {
        binding.wrongText.visibility = GONE
    }

    private val handler = Handler(Looper.getMainLooper())

    override fun onViewResume() {

    }

    override fun onViewPause() {

    }

    private fun getHttpData() {
        val educationViewModel = JsonEducationViewModel()
        // Only the first returned item's idiomList is used, and each emission restarts the round
        // at the current currentIndex.
        educationViewModel.idiomTrainsList.observe(this) {
            this.viewmodel.idiomList = it[0].idiomList
            prepareRound()
        }
        educationViewModel.requestSplitData(data.code
            ?: StringDecoder.decode(""), 1, 100, IdiomTrainsData::class.java, educationViewModel.idiomTrainsList)
    }

    private fun judgeRound() {
        Log.d(StringDecoder.decode(""), StringDecoder.decode("")+viewmodel.correctText)
        Log.d(StringDecoder.decode(""), StringDecoder.decode("")+viewmodel.currentText)

        // Reached after three taps, so currentText holds the given first character plus the three
        // picks.
        if (viewmodel.correctText == viewmodel.currentText) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
            // 答对一个成语后，进入下一节车厢或完成本轮
            viewmodel.currentTextIndex += 1

            // Carriage indexes 1 to 3 are the answer slots, so solving index 3 raises the index to
            // 4 and ends the group.
            if (viewmodel.currentTextIndex >= 4) {
                showSuccessDialog()
            } else {
                revealNextChar()
            }
        } else {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
            // 答错则闪烁提示并恢复
            flashOverlay()
            // A wrong answer keeps the same carriage and restarts it from its given first
            // character.
            viewmodel.currentText = (viewmodel.correctText[0]).toString()
            updateAnswerText()
            // The chosen cells are rebound and removed from totalList so that a later restore does
            // not hide them again.
            viewmodel.selectedIndices.forEach {
                adapter.notifyItemChanged(it)
            }
            viewmodel.totalList.removeAll(viewmodel.selectedIndices)
        }
        viewmodel.selectedIndices.clear()
    }

    private fun setupRecyclerView() {
        // 设置 RecyclerView
        binding.recycler.layoutManager = GridLayoutManager(context, 4)
        binding.recycler.adapter = adapter
        adapter.setOnItemClickListener { _, view, position ->
            val idiomTextView = view.findViewById<TextView>(R.id.idiom)
            if (viewmodel.currentText.length <= 4) {
                viewmodel.currentText += idiomTextView!!.text

                // 隐藏被选中的字
                view.visibility = GONE
                // selectedIndices covers the current attempt, while totalList collects every
                // hidden position of the group for saving.
                viewmodel.selectedIndices.add(position)

                viewmodel.totalList.add(position)

                updateAnswerText()

                // Three picks plus the given character make four, so judging starts automatically.
                if (viewmodel.selectedIndices.size == 3) {
                    judgeRound()
                }
                Log.d(StringDecoder.decode(""), viewmodel.currentText)
            }
        }
        binding.clickView.setOnClickListener {
            // 空点击事件
        }
    }

    private fun setLastView() {
        // A fresh round starts when every group is done or when nothing was typed yet in the first
        // group; otherwise the saved layout is rebuilt.
        if (viewmodel.currentIndex == viewmodel.idiomList.size
            || (viewmodel.currentIndex == 0 && StringUtils.isEmpty(viewmodel.currentText))
        ) {
            viewmodel.reset()
            prepareRound()
            return
        }
        if (viewmodel.currentTextIndex == 0) {
            binding.head.trainsTv.text = viewmodel.currentText
        } else {
            binding.head.trainsTv.text = viewmodel.idiomList[viewmodel.currentIndex][0]
            // Carriage index 0 stays empty, carriages below currentTextIndex show their solved
            // idiom, and the active one shows the input; with currentTextIndex 2, carriage2 shows
            // idiom 1 and carriage3 the typed text.
            carriageBindings.forEachIndexed { index, item ->
                when {
                    index == 0 -> item.trainsTv.text = ""
                    index < viewmodel.currentTextIndex ->
                        item.trainsTv.text = viewmodel.idiomList[viewmodel.currentIndex][index]
                    index == viewmodel.currentTextIndex -> item.trainsTv.text = viewmodel.currentText
                }
            }
        }

        // 火车移动到保存的位置
        binding.trainsLayout.animate()
            .translationX(viewmodel.startX)
            .setDuration(500)

        // 恢复候选字列表，并隐藏已选过的字
        adapter.setList(viewmodel.randomList)
        // Posting waits for the grid's layout; positions with no bound view holder yield null and
        // are skipped.
        binding.recycler.post {
            viewmodel.totalList.forEach {
                binding.recycler.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<ConstraintLayout>(
                    R.id.root)?.visibility = GONE
            }
        }
    }

    /**
     * 显示答对对话框
     */
    private fun showSuccessDialog() {
        // Both callbacks move to the next group and clear totalList first; this one then finishes
        // the host activity in every case.
        IdiomTrainsDialog(
            context,
            StringDecoder.decode(""),
            {
                viewmodel.currentIndex += 1
                viewmodel.totalList.clear()

                if (viewmodel.currentIndex >= viewmodel.idiomList.size) {
                    viewmodel.reset()
                } else {
                    prepareRound()
                }

                if (context is Activity) {
                    getHostActivity().finish()
                } else {
                    getHostFragment().requireActivity().finish()
                }
            },
            {
                viewmodel.currentIndex += 1
                viewmodel.totalList.clear()

                // Past the last group, progress is reset to the first group and the host activity
                // closes instead of starting another round.
                if (viewmodel.currentIndex >= viewmodel.idiomList.size) {
                    Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                    viewmodel.reset()
                    viewmodel.currentIndex = 0
                    if (context is Activity) {
                        getHostActivity().finish()
                    } else {
                        getHostFragment().requireActivity().finish()
                    }
                    return@IdiomTrainsDialog
                }

                // The next round is prepared before the dialog's own callback is invoked.
                prepareRound()
                it()
            },
            data.themeColor ?: StringDecoder.decode("")
        ).show()
    }

    /**
     * 答对后，火车移动到下一节车厢并显示下一个成语的首字
     */
    private fun revealNextChar() {
        // judgeRound has already incremented currentTextIndex, so this loads the idiom for the
        // next carriage.
        val idiom = viewmodel.idiomList[viewmodel.currentIndex][viewmodel.currentTextIndex]
        viewmodel.correctText = idiom.trimStart().trimEnd()

        // Posted so the width is read after layout; the train snaps to the old offset and then
        // moves one carriage further, e.g. from -120 to -240 with a 120-pixel carriage.
        binding.trainsLayout.post {
            binding.trainsLayout.translationX = viewmodel.startX
            viewmodel.startX -= binding.carriage2.trainsIv.width
            binding.trainsLayout
                .animate()
                .translationX(viewmodel.startX)
                .setDuration(500)
                .start()
        }
        viewmodel.currentText = (viewmodel.correctText.trimStart().trimEnd()[0]).toString()
        updateAnswerText()
    }

    /**
     * 答错时闪烁错误提示
     */
    private fun flashOverlay() {
        binding.wrongText.visibility = VISIBLE
        binding.wrongText.alpha = 1f
        // Only alpha is animated, so the text stays VISIBLE at alpha 0 after fading.
        binding.wrongText.animate().alpha(0f).setDuration(1000).start()
    }
}
