/*
 * Shows one character entry at a time (its name, two words, two idioms and a story) from a list
 * loaded through a view model, and marks each entry learned as it is displayed. The start index
 * comes from the first unlearned entry in mode 1, otherwise from an intent extra. The next button
 * advances through the list, wraps to unlearned entries at the end, and shows a dialog only once
 * after everything is learned, using a stored boolean flag. On pause, the index and the whole
 * list, learned flags included, are written to storage.
 */
package com.torrerix.education.activity

import android.graphics.Color
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.education.data.GoldGeniusTextData
import com.torrerix.education.databinding.EducationActivityGoldGeniusTextBinding
import com.torrerix.education.dialog.GoldGeniusDialog
import com.torrerix.education.viewmodel.GoldGeniusTextViewModel
import com.torrerix.component.util.GlideUtils
import unnamed.KvStore
import unnamed.StringDecoder

class GoldGeniusTextActivity : BaseActivity<EducationActivityGoldGeniusTextBinding>() {

    /**
     * Read from the intent in initData and must be set before bindTheme runs, because the theme
     * color and background URL come from it.
     */
    private lateinit var viewData: BaseJsonViewData

    /**
     * Replaced by the loaded list in initData; its isLearned flags are changed in place and
     * serialized in onPause.
     */
    private var textList:List<GoldGeniusTextData> = mutableListOf()

    private var currentIndex = 0

    private var mode = 1

    /**主题换肤*/
    private fun bindTheme() {
        Glide.with(this)
            .load(StringDecoder.decode(""))
            .into(view.back)

        Glide.with(this)
            .load(StringDecoder.decode(""))
            .into(view.img1)

        // Color.parseColor throws IllegalArgumentException if themeColor is not a color string it
        // can parse.
        val color = Color.parseColor(viewData.themeColor)

        view.words.setTextColor(color)

        view.next.setBackgroundColor(color)
    }

    /**
     * Marks the entry learned before displaying it, so simply showing an entry counts as learning
     * it; the entry needs at least two words and two idioms.
     */
    private fun showCurrentWord() {
        textList[currentIndex].isLearned=true
        view.zi.text = textList[currentIndex].name
        view.words.text =
            "${textList[currentIndex].words[0]} ${textList[currentIndex].words[1]}\n${textList[currentIndex].idioms[0]} ${textList[currentIndex].idioms[1]}"
        view.story.text = textList[currentIndex].story
    }

private val view get() = binding

    override fun initData() {

        // Fails fast with a NullPointerException when the view data extra is absent.
        viewData = intent.getSerializableExtra(StringDecoder.decode("")) as BaseJsonViewData?
            ?: throw NullPointerException(StringDecoder.decode(""))

        view.back.setOnClickListener {
            finish()
        }

        bindTheme()

        Glide.with(this)
            .load(StringDecoder.decode(""))
            .into(view.back)

        Glide.with(this)
            .load(StringDecoder.decode(""))
            .into(view.img1)

        mode = intent.getIntExtra(StringDecoder.decode(""), 1)

        val bank = GoldGeniusTextViewModel()

        textList = bank.loadTextList(this)

        // Example: learned flags [true, false, false] give index 1; if all are true, the index
        // falls back to 0.
        if (mode == 1) {
            // 从第一个未学习的字开始，全部学完则从头开始
            var nextIndex = -1
            textList.forEachIndexed { index, item ->
                if (!item.isLearned && nextIndex == -1) {
                    nextIndex = index
                }
            }
            if (nextIndex == -1) {
                nextIndex = 0
            }
            currentIndex = nextIndex
        } else {
            currentIndex = intent.getIntExtra(StringDecoder.decode(""), 0)
        }

        showCurrentWord()

        GlideUtils.loadBackground(viewData.bgImgUrl, view.root)

        view.finish.setOnClickListener {
            finish()
        }

        view.next.setOnClickListener {
            // Incremented before any check, so it can briefly equal textList.size.
            currentIndex++

            val isShowDialog =
                KvStore.getMmkv(this).getBoolean(
                    StringDecoder.decode(""), false
                )

            // The newly incremented entry is not yet marked, so this reflects only entries already
            // shown.
            val allLearned = textList.all { item -> item.isLearned }

            if (allLearned) {
                // 全部学完时只弹出一次提示框
                if (!isShowDialog) {
                    KvStore.getMmkv(this)
                        .putBoolean(StringDecoder.decode(""), true)
                    // On this path currentIndex is neither reset nor displayed; the dialog's
                    // finish callback closes the activity.
                    GoldGeniusDialog(this, 1, viewData,
                        object : GoldGeniusDialog.Listener {
                            override fun next() {}
                            override fun finish() {
                                this@GoldGeniusTextActivity.finish()
                            }
                        }).show()
                } else {
                    // Wraps past the end, for example size 3 with index 3 becomes 0.
                    if (currentIndex >= textList.size) {
                        currentIndex = 0
                    }
                    showCurrentWord()
                }

            } else {
                // Example: size 3 and index 3 with flags [true, false, true] jumps to index 1.
                if (currentIndex == textList.size) {
                    // 到达末尾后跳到第一个未学习的字
                    var nextIndex = -1
                    textList.forEachIndexed { index, item ->
                        if (!item.isLearned && nextIndex == -1) {
                            nextIndex = index
                        }
                    }
                    if (nextIndex != -1) {
                        currentIndex = nextIndex
                    }
                    showCurrentWord()
                } else {

                    showCurrentWord()
                }
            }

        }
    }

    override fun onPause() {
        super.onPause()

        // Saves the position so it survives leaving the screen.
        KvStore.getMmkv(this)
            .putInt(StringDecoder.decode(""), currentIndex)

        val bank = GoldGeniusTextViewModel()

        // Persists the list as JSON so learned flags carry over to the next load.
        bank.saveTextList(this, Gson().toJson(textList))
    }

    override fun inflateBinding(): EducationActivityGoldGeniusTextBinding {
        return EducationActivityGoldGeniusTextBinding.inflate(layoutInflater)
    }
}
