/*
 * Runs a one-player idiom chain game. initData reads the theme and starting idiom from the
 * launching intent, loads the idiom dictionary, then sets up views, theme and click handlers in
 * that order. Each accepted four-character answer becomes the new current idiom, goes to the front
 * of the history shown in the recycler, and lengthens the chain. Five wrong answers in a row open
 * a failure dialog that closes the screen. Each pause with a nonzero chain writes the chain length
 * to stored records, replacing the entry this game saved before.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.text.InputFilter
import android.text.Spanned

import androidx.recyclerview.widget.LinearLayoutManager

import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.adapter.IdiomRelayHistoryAdapter
import com.torrerix.education.data.IdiomRelayRecordData
import com.torrerix.education.data.IdiomRelayViewData
import com.torrerix.education.databinding.EducationActivityIdiomRelayBinding
import com.torrerix.education.dialog.IdiomRelayFailedDialog

import unnamed.DateUtils
import unnamed.IdiomRelayStorage
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.ToastUtils

class IdiomRelayActivity : BaseActivity<EducationActivityIdiomRelayBinding>() {

    /**
     * Set in initData before applyTheme runs, which reads every theme field from it.
     */
    private lateinit var relayData : IdiomRelayViewData
    private val recordRepository = IdiomRelayStorage()
    private var wrongCount = 0  //回答错的次数
    private var currentIdiom = ""  //当前成语
    private var chainCount = 0  //成语接龙链长度
    private var idiomDictionary = listOf<String>()  //成语辞典
    private var idiomHistory = mutableListOf<String>()  //成语历史
    private var savedRecord: IdiomRelayRecordData? = null  //本局已保存的记录，再次保存时替换它
    private val historyAdapter = IdiomRelayHistoryAdapter()

    private fun binding() = binding

    override fun inflateBinding(): EducationActivityIdiomRelayBinding {
        return EducationActivityIdiomRelayBinding.inflate(layoutInflater)
    }

    override fun initData() {
        relayData = intent.getSerializableExtra(StringDecoder.decode("")) as IdiomRelayViewData
        currentIdiom = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        idiomDictionary = recordRepository.loadIdioms(this)
        setupViews()
        applyTheme()
        bindClickListeners()
    }

    override fun onPause() {
        super.onPause()
        // A chain of zero means no correct answer yet, so nothing is written.
        if (chainCount != 0) {
            val records = recordRepository.loadRecords(this)
            val record = IdiomRelayRecordData(chainCount, DateUtils.currentTime())
            // Removing the entry equal to savedRecord keeps one record per game: a pause at chain
            // 3 stores (3, t1) at the front, and a later pause at chain 5 removes it and inserts
            // (5, t2).
            records.remove(savedRecord)
            records.add(0, record)
            savedRecord = record
            recordRepository.saveRecords(this, records)
        }
    }

    private fun applyTheme() {
        GlideUtils.loadBackground(relayData.bgImgUrl, binding().root)
        ImageLoader.with(this)
            .load(relayData.roundTextImg)
            .into(binding().image2)
        ImageLoader.with(this)
            .load(relayData.roundTextImg)
            .into(binding().image3)
        ImageLoader.with(this)
            .load(relayData.roundTextImg)
            .into(binding().image4)
        ImageLoader.with(this)
            .load(relayData.roundTextImg)
            .into(binding().image5)
        // Color.parseColor throws IllegalArgumentException when a theme colour string cannot be
        // parsed.
        binding().secondContainer.setBackgroundColor(Color.parseColor(relayData.docColor))
        binding().exit.setBackgroundColor(Color.parseColor(relayData.docColor))
        binding().exit.setTextColor(Color.parseColor(relayData.themeColor))
        binding().yes.setBackgroundColor(Color.parseColor(relayData.themeColor))
    }

    private fun setupViews() {
        showCurrentIdiom()
        // Keeps only the typed characters that match charPattern, and LengthFilter(4) caps the
        // field at four characters, so the length check in the submit handler leaves exactly four.
        binding().input.filters = arrayOf(object : InputFilter {
            private val charPattern = Regex(StringDecoder.decode(""))
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                if (source == null) return null
                val builder = StringBuilder()
                for (i in start until end) {
                    val char = source[i]
                    if (charPattern.matches(char.toString())) {
                        builder.append(char)
                    }
                }
                // Returning null accepts the source unchanged. Otherwise only the kept characters
                // are inserted: typing three characters of which one fails the pattern inserts the
                // other two.
                return if (builder.length == end - start) {
                    null
                } else {
                    builder.toString()
                }
            }
        }, InputFilter.LengthFilter(4))
        binding().recycler.adapter = historyAdapter
        binding().recycler.layoutManager = LinearLayoutManager(this)
    }

    private fun showCurrentIdiom() {
        // Reads characters 0 to 3 of currentIdiom, one per text view.
        arrayOf(binding().text1, binding().text2, binding().text3, binding().text4)
            .forEachIndexed { index, textView ->
                textView.text = currentIdiom[index].toString()
            }
    }

    /**
     * Runs every check, and any single failure makes the answer illegal. input.first() needs a
     * non-empty input, which the caller ensures by rejecting inputs shorter than four characters.
     */
    private fun isValidRelay() : Boolean {
        val input = binding().input.text.toString()
        var legal = input != currentIdiom  //不能和当前成语一样
        if (input.first() != currentIdiom.last()) legal = false  //首字要和当前成语的末字一样
        //判断有没有出现
        if (idiomHistory.contains(input)) {
            legal = false
        }
        //判断是否在成语辞典里
        if (!idiomDictionary.contains(input)) {
            legal = false
        }
        return legal
    }

    private fun bindClickListeners() {
        binding().back.setOnClickListener {
            finish()
        }
        binding().exit.setOnClickListener {
            finish()
        }
        binding().yes.setOnClickListener {
            val input = binding().input.text.toString()
            // A short answer returns early, so the field is not cleared and it does not count as a
            // wrong answer.
            if (input.length < 4) {
                ToastUtils.show(this, StringDecoder.decode(""), 600)
                return@setOnClickListener
            }
            if (isValidRelay()) {
                //第一次回答对了需要加上第一次的成语
                if (chainCount == 0) idiomHistory.add(0, currentIdiom)
                idiomHistory.add(0, input)
                chainCount++  //记录加1
                wrongCount = 0  //正确时候错误次数清零
                currentIdiom = input
                showCurrentIdiom()
                historyAdapter.setList(idiomHistory)
            } else{
                // The count resets on every correct answer, so only five wrong answers in a row
                // reach the dialog.
                wrongCount++
                if (wrongCount == 5) {
                    IdiomRelayFailedDialog(this) {
                        finish()
                    }.show()
                } else {
                    ToastUtils.show(this, StringDecoder.decode(""), 600)
                }
            }
            // Clears the field after both correct and wrong answers.
            binding().input.setText("")
        }
    }
}

// 布局里的控件名
private val EducationActivityIdiomRelayBinding.exit get() = back2
