/*
 * Shows one four-character idiom card. setDataListJson parses a JSON phrase list and keeps entries
 * whose phrase and comma-split pinyin both have four parts, falling back to a decoded default list
 * when none qualify. The chosen index is saved in MMKV with today's date, so on the same day the
 * saved index is restored, while a new day draws a fresh random one. setTextItems spreads
 * characters and syllables over four text-view pairs plus definition and example, and a refresh
 * tap picks and saves a new index.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.PhraseData
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.databinding.EducationIdiomCardLayoutBinding
import com.tencent.mmkv.MMKV
import kotlin.random.Random
import unnamed.DateUtils.TodayHolder
import unnamed.StringDecoder

class IdiomPlainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    private val binding: EducationIdiomCardLayoutBinding = EducationIdiomCardLayoutBinding
        .inflate(LayoutInflater.from(context))
    /**
     * Index into phrases; written by pickRandomItem and setItem, restored from MMKV by
     * setDataListJson, persisted by saveState.
     */
    private var itemIndex=0
    /**
     * Appended to on every setDataListJson call and never cleared here.
     */
    private val phrases: MutableList<PhraseData> = mutableListOf()

    init {
        addView(binding.root, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }


    override fun setDataJson(dataJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataListJson(dataListJson: String) {
        val defauleList=StringDecoder.decode("")
        // For example, pinyin "a,b,c,d" splits into four parts and passes, while a five-character
        // phrase is dropped.
        val  set: MutableList<PhraseData> = Gson().fromJson<MutableList<PhraseData>>(dataListJson, object : TypeToken<MutableList<PhraseData>>() {}.type)
            .filter { it.phrase.length == 4 && splitPinyin(it.pinyin).size == 4 }.toMutableList()
       if (set.isEmpty()){
           val defaultSet: MutableList<PhraseData> = Gson().fromJson(defauleList, object : TypeToken<MutableList<PhraseData>>() {}.type)
           set.addAll(defaultSet)
       }
        Log.d(StringDecoder.decode(""),StringDecoder.decode("")+set)
        if (set.isNotEmpty()) {
            phrases.addAll(set)
        }
        Log.d(StringDecoder.decode(""),StringDecoder.decode("")+phrases)
        // 同一天内沿用上次随机到的成语
        if (getLastDay() != TodayHolder.currentDate()) {
            pickRandomItem()
            saveState()
        }else{
            itemIndex=getLastRandom()
        }
        // Wraps the index by the list size: a stored index of 7 with 5 entries selects entry 2.
        val currentItem=phrases[itemIndex%set.size]
        setTextItems(currentItem)
        val refreshView=binding.refreshText
        refreshView.setOnClickListener {
            pickRandomItem()
            setTextItems(phrases[itemIndex%set.size])
        }



    }
    /**
     * Reads characters 0 to 3 and syllables 0 to 3, so each phrase needs at least four characters
     * and four comma-separated syllables.
     */
    private fun setTextItems(currentItem: PhraseData){
        val py=splitPinyin(currentItem.pinyin)
        val character1 = currentItem.phrase[0].toString()
        val character2 = currentItem.phrase[1].toString()
        val character3 = currentItem.phrase[2].toString()
        val character4 = currentItem.phrase[3].toString()
        val py1=py[0]
        val py2=py[1]
        val py3=py[2]
        val py4=py[3]
        val paraphrase=currentItem.definition
        val explain=currentItem.example

            binding.apply {
                // 四个字
                text1View.text= character1
                text2View.text= character2
                text3View.text= character3
                text4View.text= character4
               // 拼音
                text11View.text = py1
                text22View.text = py2
                text33View.text = py3
                text44View.text = py4
                shiyiText.text= paraphrase
                shiliText.text=explain
            }



    }

    /**
     * Splits on commas only, so surrounding spaces stay in each syllable and an empty string
     * yields one empty entry.
     */
    fun splitPinyin(pinyin: String): List<String> {
        val splitValue=pinyin.split(',')
        val pinyinList = mutableListOf<String>()
        pinyinList.addAll(splitValue)
        return pinyinList
    }
    /**
     * Stores the index and the current date under two decoded keys, which getLastRandom and
     * getLastDay read back.
     */
    fun saveState() {
        MMKV.defaultMMKV().apply {
            encode(StringDecoder.decode(""), itemIndex)
            encode(StringDecoder.decode(""), TodayHolder.currentDate())
        }
    }


    fun getLastRandom(): Int {
        // Returns 0 when no index has been saved.
        return MMKV.defaultMMKV().decodeInt(StringDecoder.decode(""), 0)
    }

    fun getLastDay(): String {
        return MMKV.defaultMMKV().decodeString(StringDecoder.decode(""), "")

    }



    fun getItem(): Int {
        return itemIndex
    }

    /**
     * Changes the index without calling saveState.
     */
    fun setItem(item: Int) {
        itemIndex = item
    }

    fun pickRandomItem() {
        // The upper bound is exclusive, so results range over 0 to size - 1; Random.nextInt throws
        // when phrases is empty.
        itemIndex = Random.nextInt(0, phrases.size)
        Log.d(StringDecoder.decode(""),StringDecoder.decode("")+itemIndex)
        saveState()
    }



    override fun onViewResume() {

    }

    override fun onViewPause() {

    }

    override fun onViewDestroy() {

    }


    override fun initView() {

    }

    /**
     * Background setters target the inner bgLayout, not this FrameLayout.
     */
    override fun setBackground(background: Drawable?) {
        binding.bgLayout.background = background
    }

    override fun setBackgroundColor(color: Int) {
        binding.bgLayout.setBackgroundColor(color)
    }

    override fun setBackgroundResource(resid: Int) {
        binding.bgLayout.setBackgroundResource(resid)
    }


}
