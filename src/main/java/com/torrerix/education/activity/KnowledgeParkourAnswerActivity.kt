/*
 * Shows one quiz level as a picture with four lettered answer rows and reports the result of a tap
 * in a non-cancelable dialog. initViews reads the intent extras, paints the background and theme
 * colors, loads level data into KnowledgeParkourViewModel from a bundled asset and the MMKV store,
 * starts its timer, and binds the level at levelIndex whenever the levels LiveData emits.
 * onOptionClick stops the timer, marks the tapped row, adds a wrong answer to the error notes,
 * sets up the dialog one way when playMode is 1 and another way otherwise, and writes the view
 * model's pending list back to MMKV. KnowledgeParkourView.pendingAction is shared static state:
 * ACTION_EXIT at start and after a wrong answer, ACTION_NEXT after a right one.
 */
package com.torrerix.education.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.R
import com.torrerix.education.data.ErrorNoteBooksData
import com.torrerix.education.data.ErrorNoteBooksEnum
import com.torrerix.education.data.KnowledgeLevelData
import com.torrerix.education.data.KnowledgeParkourViewData
import com.torrerix.education.databinding.EducationActivityKnowledgeParkourAnswerBinding
import com.torrerix.education.databinding.EducationItemKnowledgeParkourListBinding
import com.torrerix.education.dialog.KnowledgeParkourDialog
import com.torrerix.education.view.KnowledgeParkourView
import com.torrerix.education.viewmodel.ErrorNoteBooksViewModel
import com.torrerix.education.viewmodel.KnowledgeParkourViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.mmkv.MMKV
import unnamed.MmkvUtils
import unnamed.StringDecoder

class KnowledgeParkourAnswerActivity : BaseActivity<EducationActivityKnowledgeParkourAnswerBinding>() {
    private var viewData: KnowledgeParkourViewData? = null
    /**
     * Row order fixes the letter and index mapping, so index 0 is binding.first and is labelled
     * 'A'.
     */
    private lateinit var optionItems: List<EducationItemKnowledgeParkourListBinding>
    private lateinit var kvStore: MMKV
    /**
     * When the value is 1, the view model jumps to levelIndex and both dialog branches offer
     * separate cancel and confirm actions; any other value uses the single-confirm branch.
     */
    private var playMode = 0
    private val parkourViewModel: KnowledgeParkourViewModel by viewModels()
    private val errorNoteViewModel: ErrorNoteBooksViewModel by viewModels()
    /**
     * -1 means the extra was absent; initViews then closes the screen.
     */
    private var levelIndex = -1
    /**
     * Passed to removeErrorNote when a playMode 1 answer is confirmed correct.
     */
    private var noteSourceId = -1
    private lateinit var resultDialog: KnowledgeParkourDialog
    override fun inflateBinding(): EducationActivityKnowledgeParkourAnswerBinding {
        return EducationActivityKnowledgeParkourAnswerBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {
        // Stays ACTION_EXIT until a correct answer changes it.
        KnowledgeParkourView.pendingAction = KnowledgeParkourView.ACTION_EXIT
        initViews()
    }

    @SuppressLint("",)
    private fun initViews() {
        kvStore = MmkvUtils.getMmkv(this, StringDecoder.decode(""))
        viewData = intent.getSerializableExtra(StringDecoder.decode("")) as KnowledgeParkourViewData?
        playMode = intent.getIntExtra(StringDecoder.decode(""), 0)
        noteSourceId = intent.getIntExtra(StringDecoder.decode(""), -1,)
        // isNullOrBlank is true for a null viewData, so a null viewData falls to the gradient
        // branch; a non-blank URL implies viewData is non-null, which the !! relies on.
        if (viewData?.bgImgUrl.isNullOrBlank().not()) {
            GlideUtils.setBackgroundImage(viewData!!.bgImgUrl, binding.root)
        } else {
            // Each gradient end falls back to its own decoded default, so one end can come from
            // viewData and the other from the default; Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            val colorStart =
                viewData?.bgColorStart?.let { Color.parseColor(it) } ?: Color.parseColor(StringDecoder.decode(""))
            val colorEnd = viewData?.bgColorEnd?.let { Color.parseColor(it) } ?: Color.parseColor(StringDecoder.decode(""))
            val bgDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(colorStart, colorEnd)
            )
            binding.root.background = bgDrawable
        }
        val bgColor = viewData?.themeColor?.let { Color.parseColor(it) } ?: Color.parseColor(StringDecoder.decode(""))
        binding.roundTextView4.setBackgroundColor(bgColor)
        binding.roundCircleView.setBackgroundColor(bgColor)
        binding.roundCircleView2.setBackgroundColor(bgColor)
        binding.roundCircleView3.setBackgroundColor(bgColor)
        binding.roundCircleView4.setBackgroundColor(bgColor)
        binding.backNav.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        optionItems = listOf(
            binding.first,
            binding.second,
            binding.third,
            binding.fourth,
        )
        // The return comes before resultDialog is built and before the observer is attached, so no
        // option listener exists that could reach the uninitialized dialog.
        levelIndex = intent.getIntExtra(StringDecoder.decode(""), -1)
        if (levelIndex < 0) {
            finish()
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            return
        }

        resultDialog =
            KnowledgeParkourDialog.Builder(this)
                .setCancelable(false)
                .setViewData(viewData)
                .build()
        // The asset is read in full and decoded as UTF-8; use closes the stream even if reading
        // fails.
        parkourViewModel.initNetWorkData(this.assets.open(StringDecoder.decode("")).use {
            String(it.readBytes(), Charsets.UTF_8)
        })
        // The lambda gives the stored string, or null when the key has no value.
        parkourViewModel.initLocalData { kvStore.getString(StringDecoder.decode(""), null) }
        if (playMode == 1) {
            parkourViewModel.updateCurrentLevel(levelIndex)
        }
        // The timer starts before the first level is bound and keeps running until an answer stops
        // it.
        parkourViewModel.startTimer()
        parkourViewModel.levels.observe(this@KnowledgeParkourAnswerActivity,) {
            // An empty list or an index past its end leaves the screen without options or
            // listeners until a later emission fits.
            if (it.isNullOrEmpty()) return@observe
            if (levelIndex > it.size - 1) {
                return@observe
            }
            val level = it[levelIndex]
            GlideUtils.setImage(this, binding.img, level.imageUrl)
            val options = parkourViewModel.getOptions(level)
            options.forEachIndexed { index, item ->
                val optionItem = optionItems[index]
                // The letter comes from char arithmetic: for index 2, 'A' + 2 is 'C', giving
                // "C.name".
                optionItem.title.text = "${('A' + index)}.${item.name}"
                // Each emission replaces the listeners, so every tap uses the level from the
                // latest emission.
                optionItem.root.setOnClickListener {
                    onOptionClick(level, item, index)
                }
            }
        }
    }

    private fun onOptionClick(
        level: KnowledgeLevelData,
        item: KnowledgeLevelData,
        index: Int,
    ) {
        // Taps are ignored while the view model reports a pause, so nothing is recorded or shown.
        if (parkourViewModel.isGamePause.value == true) return
        // An option counts as correct only when its name equals the level's own name.
        val isCorrect = level.name == item.name
        KnowledgeParkourView.pendingAction = if (isCorrect) KnowledgeParkourView.ACTION_NEXT else KnowledgeParkourView.ACTION_EXIT
        showAnswerResult(index, isCorrect)
        parkourViewModel.stopTimer()
        if (isCorrect) {
            parkourViewModel.updateSuccessLevelCount()
            resultDialog.apply {
                show()
                setCancelable(false)
                reset()
                setAvatar(R.drawable.ic_correct,)
                if (playMode == 1) {
                    setTitle(StringDecoder.decode(""))
                    setCancelText(StringDecoder.decode(""))
                    setConfirmText(StringDecoder.decode(""))
                    setCancelCallback {
                        finish()
                    }
                    setConfirmCallback {
                        // Deletes the note identified by noteSourceId from the error-note type
                        // before the screen closes.
                        errorNoteViewModel.removeErrorNote(
                            this@KnowledgeParkourAnswerActivity,
                            errorNoteViewModel.typeId,
                            noteSourceId
                        )
                        finish()
                    }
                } else {
                    setTitle(StringDecoder.decode(""))
                    setText(StringDecoder.decode(""))
                    setCancelText(null)
                    setConfirmText(StringDecoder.decode(""))
                    setConfirmCallback {
                        finish()
                    }
                }
            }
        } else {
            // A wrong answer stores a note with the current time, the KNOWLEDGE_RUN_GAME_LOAD
            // kind, levelIndex and the level image, so the level can be found again later.
            errorNoteViewModel.addErrorNote(
                this,
                errorNoteViewModel.typeId,
                ErrorNoteBooksData(
                    System.currentTimeMillis(),
                    ErrorNoteBooksEnum.KNOWLEDGE_RUN_GAME_LOAD,
                    "",
                    levelIndex,
                    listOf(ErrorNoteBooksData.NotesUrls(level.imageUrl))
                )
            )
            resultDialog.apply {
                show()
                setCancelable(false)
                reset()
                setAvatar(R.drawable.ic_wrong,)
                if (playMode == 1) {
                    setTitle(StringDecoder.decode(""))
                    setCancelText(StringDecoder.decode(""))
                    setConfirmText(StringDecoder.decode(""))
                    setCancelCallback {
                        finish()
                    }
                    // A retry clears the row marks, restarts the stopped timer and closes the
                    // dialog; the same level and its listeners stay bound.
                    setConfirmCallback {
                        resetOptions()
                        parkourViewModel.startTimer()
                        dismiss()
                    }
                } else {
                    setTitle(StringDecoder.decode(""))
                    setText(StringDecoder.decode(""))
                    setCancelText(null)
                    setConfirmText(StringDecoder.decode(""))
                    setConfirmCallback {
                        resetOptions()
                        parkourViewModel.startTimer()
                        dismiss()
                    }
                }
            }
        }
        // Runs after both branches, so the pending list is saved after every answer, right or
        // wrong.
        parkourViewModel.savePendingList {
            kvStore.putString(StringDecoder.decode(""), it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is started and the pending list is saved again on teardown, whichever way the
        // screen was closed.
        parkourViewModel.startTimer()
        parkourViewModel.savePendingList {
            kvStore.putString(StringDecoder.decode(""), it)
        }
    }

    /**
     * The rows are cleared first, so only the tapped row shows a mark. The check icon appears only
     * for a correct answer, and the background color depends on correctness.
     */
    private fun showAnswerResult(index: Int, isCorrect: Boolean) {
        resetOptions()
        optionItems[index].check.visibility = if (isCorrect) View.VISIBLE else View.INVISIBLE
        optionItems[index].container.setBackgroundColor(
            Color.parseColor(
                StringDecoder.decode(
                    if (isCorrect) {
                        ""
                    } else {
                        ""
                    }
                )
            )
        )
    }

    /**
     * Hides the check icon and restores the default background color on all four rows.
     */
    private fun resetOptions() {
        optionItems.forEach { item ->
            item.check.visibility = View.INVISIBLE
            item.container.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        }

    }
}
