/*
 * Shows one four-character phrase card, with pinyin for each character, a definition and an
 * example, taken from a JSON list and kept the same for the rest of the day. setDataListJson
 * parses and filters the list into items. It then either picks a random index through
 * pickRandomIndex, which stores that index and today's date in MMKV, or restores the stored index
 * when the stored day equals today. setTextItems fills the bound views, and the refresh button
 * picks and shows a new random entry.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.DailySaysData
import com.torrerix.component.data.PhraseData
import com.torrerix.component.databinding.IdiomCardLayoutBinding
import com.tencent.mmkv.MMKV
import kotlin.random.Random
import unnamed.DateHelper
import unnamed.StringDecoder

class IdiomPlainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    /**
     * Inflated without a parent and attached in init with wrap-content size on both axes.
     */
    private val binding: IdiomCardLayoutBinding =
        IdiomCardLayoutBinding.inflate(LayoutInflater.from(context))

    private val items: MutableList<PhraseData> = mutableListOf()
    /**
     * Can exceed the list size when restored from storage, so callers reduce it with modulo before
     * indexing.
     */
    private var currentIndex = 0

    init {
        addView(
            binding.root,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * The upper bound of nextInt is exclusive, so with 5 items the index falls in 0..4; it is
     * persisted right away.
     */
    fun pickRandomIndex() {
        currentIndex = Random.nextInt(0, items.size)
        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + currentIndex)
        saveState()
    }

    // Remembers the chosen index together with the day it was chosen
    fun saveState() {
        // Writes the index and the current day under two keys, which getLastRandom and getLastDay
        // read back.
        MMKV.defaultMMKV().apply {
            encode(StringDecoder.decode(""), currentIndex)
            encode(StringDecoder.decode(""), DateHelper.today())
        }
    }

    fun getItem(): Int {
        return currentIndex
    }

    fun setItem(index: Int) {
        currentIndex = index
    }

    fun getLastDay(): String {
        return MMKV.defaultMMKV().decodeString(StringDecoder.decode(""), "")
    }

    fun getLastRandom(): Int {
        return MMKV.defaultMMKV().decodeInt(StringDecoder.decode(""), 0)
    }


    /**
     * The background setters are redirected to the inner bg view instead of this frame.
     */
    override fun setBackground(background: Drawable?) {
        binding.bg.background = background
    }

    override fun setBackgroundColor(color: Int) {
        binding.bg.setBackgroundColor(color)
    }

    override fun setBackgroundResource(resid: Int) {
        binding.bg.setBackgroundResource(resid)
    }

    override fun setViewJson(viewJson: String) {
        // Not used.
    }

    override fun setDataListJson(dataListJson: String) {
        val defaultJson = StringDecoder.decode("")
        // Keeps only entries whose phrase has four characters and whose pinyin splits into four
        // comma-separated parts, such as "a,b,c,d", so setTextItems can read positions 0 to 3.
        val dataList: MutableList<PhraseData> = (Gson().fromJson<MutableList<PhraseData>>(dataListJson, object : TypeToken<MutableList<PhraseData>>(){}.type) ?: mutableListOf())
            .filter { it.phrase.length == 4 && splitPinyin(it.pinyin).size == 4 }.toMutableList()
        // When no entry passes the filter, the built-in list is used instead.
        if(dataList.isEmpty()){
            val defaultList: MutableList<PhraseData> = Gson().fromJson(defaultJson, object : TypeToken<MutableList<PhraseData>>(){}.type)
            dataList.addAll(defaultList)
        }
        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + dataList)
        if (dataList.isNotEmpty()) {
            items.addAll(dataList)
        }
        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + items)
        val listSize = dataList.size
        // On a new day a fresh index is drawn; on the same day the stored one is restored, so the
        // card stays unchanged.
        if(getLastDay() != DateHelper.today()){
            pickRandomIndex()
            saveState()
        }else{
            setItem(getLastRandom())
        }
        // Modulo maps a stored index back into range: with 5 entries, a stored 7 shows entry 2.
        setTextItems(items[getItem() % listSize])
        binding.refresh.setOnClickListener {
            pickRandomIndex()
            setTextItems(items[getItem() % listSize])
        }
    }

    override fun setDataJson(dataJson: String) {
    }

    private fun setTextItems(item : PhraseData){
        val pinyin = splitPinyin(item.pinyin)
        val p1 = item.phrase[0]
        val p2 = item.phrase[1]
        val p3 = item.phrase[2]
        val p4 = item.phrase[3]

        val py1 = pinyin[0]
        val py2 = pinyin[1]
        val py3 = pinyin[2]
        val py4 = pinyin[3]

        val shiyi = item.definition
        val shili = item.example

        binding.run {
            text1.text = p1.toString()
            text2.text = p2.toString()
            text3.text = p3.toString()
            text4.text = p4.toString()

            text11.text = py1.toString()
            text22.text = py2.toString()
            text33.text = py3.toString()
            text44.text = py4.toString()

            shiyi.run { binding.shiyi.text = this }
            shili.run { binding.shili.text = this }
        }
    }

    /**
     * Splits on commas only, so any spaces around the syllables are kept as they are.
     */
    fun splitPinyin(pinyin : String) : MutableList<String>{
        val res: MutableList<String> = mutableListOf()
        pinyin.split(',').run {
            res.addAll(this)
        }
        return res
    }

    private fun consumeDailySays(dailySaysData: DailySaysData) {

    }
}
