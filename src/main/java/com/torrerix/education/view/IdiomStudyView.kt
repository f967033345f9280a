/*
 * Shows an idiom-study card. It combines a styling object parsed from JSON, a filtered idiom list
 * and shared counters held in IdiomStudyStore. setDataJson stores the styling in studyData, and
 * initView applies it, so it must run before initView or nothing is styled. setDataListJson parses
 * the list, restores counters and the remaining-idiom list from MMKV, seeds that list on first
 * launch, wires both buttons and observes the store's LiveData to refresh the count label and
 * progress bar. onViewPause writes the store back to MMKV, so counters and the remaining list
 * carry over between launches.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.DailySaysData
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.IdiomStudyActivity
import com.torrerix.education.activity.IdiomStudyLastActivity
import com.torrerix.education.data.IdiomStudy
import com.torrerix.education.data.IdiomStudyData
import com.torrerix.education.databinding.EducationIdiomStudyLayoutBinding
import com.tencent.mmkv.MMKV
import unnamed.DataRecorder
import unnamed.IdiomStudyStore
import unnamed.ImageLoader
import unnamed.StringDecoder

class IdiomStudyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    /**
     * Inflated without a parent, so the root is attached by hand in init with wrap-content size on
     * both axes.
     */
    private val binding = EducationIdiomStudyLayoutBinding.inflate(LayoutInflater.from(context))
    var item: Int = 0

    init {
        addView(binding.root, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ))
    }

    override fun initView() {
        applyData()
    }

    override fun onViewDestroy() {

    }

    fun onRecycle() {

    }

    private fun handleDailySays(data: DailySaysData) {

    }

    override fun setDataJson(dataJson: String) {
        Gson().fromJson(dataJson, IdiomStudyData::class.java).also {
            studyData = it
        }
    }

    override fun setViewJson(viewJson: String) {

    }

    /**
     * The three background overrides paint binding.bg inside the inflated layout instead of this
     * FrameLayout.
     */
    override fun setBackground(background: Drawable?) {
        binding.bg.background = background
    }

    override fun setBackgroundResource(resid: Int) {
        binding.bg.setBackgroundResource(resid)
    }

    override fun setBackgroundColor(color: Int) {
        binding.bg.setBackgroundColor(color)
    }

    /**
     * Null until setDataJson runs; while null, applyData returns at once and both click handlers
     * put a null extra.
     */
    private var studyData: IdiomStudyData? = null

    private fun applyData() {
        val data = studyData ?: return

        data.let {
            // Each color is optional and skipped when null; Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            it.textColor?.let { textColor ->
                binding.change.setTextColor(Color.parseColor(textColor))
                binding.textView45.setTextColor(Color.parseColor(textColor))
                binding.textView46.setTextColor(Color.parseColor(textColor))
                binding.textView47.setTextColor(Color.parseColor(textColor))
                binding.text58.setTextColor(Color.parseColor(textColor))
            }
            it.buttonColor?.let { color->
                binding.study.setBackgroundColor(Color.parseColor(color))
            }
            it.imageIcon?.let { icon->
                ImageLoader.with(context).load(icon)
                    .into(binding.imageView22)
            }
            binding.theme.setText(it.textString ?: StringDecoder.decode(""))
            // The two gradient colors are parsed with no null check, and one GradientDrawable
            // instance is set on both views below, so they share its state.
            val colors = intArrayOf(
                Color.parseColor(it.bgColorStart),
                Color.parseColor(it.bgColorEnd)
            )
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                colors
            )
            binding.roundConstraintLayout3.background = gradientDrawable
            binding.round4.background = gradientDrawable
        }

    }

    override fun setDataListJson(dataListJson: String) {
        // The raw JSON is recorded before parsing, so it is kept even if Gson fails on it.
        DataRecorder.record(StringDecoder.decode(""), dataListJson)
        val datalist = Gson().fromJson<MutableList<IdiomStudy>>(
            dataListJson, object : TypeToken<MutableList<IdiomStudy>>() {}.type
        )
        // An empty list gets one placeholder with id 1 built from decoded strings; it still goes
        // through the filter below and counts only if it passes the same length rules.
        if (datalist.isEmpty()) {
            datalist.add(IdiomStudy(1, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
        }

        // only four-character idioms whose pinyin has four syllables
        datalist.filter{it.phrase.length == 4 && it.pinyin.split(StringDecoder.decode("")).size == 4}.toList().also {
            // The total is the size of the filtered list, e.g. 120 idioms pass, so the total is
            // 120.
            IdiomStudyStore.setTotalCount(it.size)
            Log.d(
                StringDecoder.decode(""), "${StringDecoder.decode("")}$it"
            )
            // Runs before the first-launch check: it replaces the list LiveData with the saved
            // set, empty on first launch, and the branch below then replaces it with the full
            // filtered list.
            loadData()
            if (isFirstLaunch()) {
                IdiomStudyStore.idiomListLiveData().postValue(it)
                // Assigning value as well makes the list readable right away by the !! reads
                // below; postValue alone delivers it later on the main thread.
                IdiomStudyStore.idiomListLiveData().value = it
                setNotFirst()
                // The label is learned/total, taking learned as total minus remaining: with 120
                // total and 90 remaining it reads "30/120".
                binding.size.text = "${IdiomStudyStore.getTotalCount()-IdiomStudyStore.idiomListLiveData().value!!.size}/${IdiomStudyStore.getTotalCount()}"
                Log.d(StringDecoder.decode(""),"${StringDecoder.decode("")}${IdiomStudyStore.idiomListLiveData().value!!.size},")
            }
            // Both buttons pass studyData under a decoded key; this one opens
            // IdiomStudyLastActivity and the change button opens IdiomStudyActivity.
            binding.study.setOnClickListener(View.OnClickListener {
                val intent = Intent(context, IdiomStudyLastActivity::class.java)
                intent.putExtra(StringDecoder.decode(""), studyData)
                this.context.startActivity(intent)
            })
            binding.change.setOnClickListener(View.OnClickListener {
                val intent = Intent(context, IdiomStudyActivity::class.java)
                intent.putExtra(StringDecoder.decode(""), studyData)
                this.context.startActivity(intent)
            })
            // The context must be a LifecycleOwner or the cast throws ClassCastException; each
            // observer also gets the current value once the owner is started.
            IdiomStudyStore.progressLiveData().observe((context as LifecycleOwner), Observer {
                binding.progress.progress = it
                binding.size.text =
                    "${IdiomStudyStore.getTotalCount()-IdiomStudyStore.idiomListLiveData().value!!.size}/${IdiomStudyStore.getTotalCount()}"
            })
            IdiomStudyStore.learnedCountLiveData().observe((context as LifecycleOwner), Observer {
                // Shows total minus the learned counter, e.g. 120 − 30 = 90.
                binding.daixuexi.text = (IdiomStudyStore.getTotalCount() - it).toString()

                // Progress comes from the remaining list, not the learned counter; the float math
                // truncates only at the end, so 30 done of 120 gives 25 and 1 of 3 gives 33.
                binding.progress.progress = ((IdiomStudyStore.getTotalCount() - IdiomStudyStore.idiomListLiveData().value!!.size).toFloat()*100/ IdiomStudyStore.getTotalCount()).toInt()

            })
            IdiomStudyStore.dailyCountLiveData().observe((context as LifecycleOwner), Observer {
                binding.everyday.setText(StringDecoder.decode("")+it+"")
            })
            IdiomStudyStore.reviewCountLiveData().observe((context as LifecycleOwner), Observer {
                binding.xugonggu.setText(it.toString())
            })

            // Draws the label and bar right away, without waiting for an observer to fire.
            binding.size.text = "${IdiomStudyStore.getTotalCount()-IdiomStudyStore.idiomListLiveData().value!!.size}/${IdiomStudyStore.getTotalCount()}"
            binding.progress.progress = ((IdiomStudyStore.getTotalCount() - IdiomStudyStore.idiomListLiveData().value!!.size).toFloat()*100/ IdiomStudyStore.getTotalCount()).toInt()


        }
    }

    /**
     * Every counter reads 0 when its key is missing.
     */
    fun loadData() {
        val kv = MMKV.defaultMMKV()
        IdiomStudyStore.progressLiveData().value = kv.decodeInt(StringDecoder.decode(""), 0)
        IdiomStudyStore.dailyCountLiveData().value = kv.decodeInt(StringDecoder.decode(""), 0)
        IdiomStudyStore.reviewCountLiveData().value = kv.decodeInt(StringDecoder.decode(""), 0)
        IdiomStudyStore.learnedCountLiveData().value = kv.decodeInt(StringDecoder.decode(""), 0)
        IdiomStudyStore.otherCountLiveData().value = kv.decodeInt(StringDecoder.decode(""), 0)


        // The list is kept as a set of JSON strings, so its order is not kept and identical
        // entries collapse into one.
        val set = kv.decodeStringSet(StringDecoder.decode(""), emptySet())
        IdiomStudyStore.idiomListLiveData().value = set.map { IdiomStudy.fromJson(it) }.toList()
        Log.d(
            StringDecoder.decode(""), "${StringDecoder.decode("")}$set"
        )

    }

    fun setNotFirst() {
        val kv = MMKV.defaultMMKV()
        kv.encode(StringDecoder.decode(""),false)
    }

    /**
     * Reads true until setNotFirst has written false under the same decoded key.
     */
    fun isFirstLaunch():Boolean {
        val kv = MMKV.defaultMMKV()
        return kv.decodeBool(StringDecoder.decode(""),true)
    }

    /**
     * Mirror of loadData: null counters are saved as 0 and a null list as an empty set.
     */
    fun saveData() {
        val kv = MMKV.defaultMMKV()
        kv.encode(StringDecoder.decode(""), IdiomStudyStore.progressLiveData().value ?: 0)
        kv.encode(StringDecoder.decode(""), IdiomStudyStore.dailyCountLiveData().value ?: 0)
        kv.encode(StringDecoder.decode(""), IdiomStudyStore.reviewCountLiveData().value ?: 0)
        kv.encode(StringDecoder.decode(""), IdiomStudyStore.learnedCountLiveData().value ?: 0)
        kv.encode(StringDecoder.decode(""), IdiomStudyStore.otherCountLiveData().value ?: 0)

        val set = IdiomStudyStore.idiomListLiveData().value?.map { it.toJson() } ?: listOf()
        kv.encode(StringDecoder.decode(""), set.toSet())

    }

    /**
     * Saving happens here, on pause, and nowhere else in this view.
     */
    override fun onViewPause() {
        saveData()
    }

}
