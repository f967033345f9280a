/*
 * Shows progress through a list of four-character idioms as a card whose styling and idiom list
 * come from JSON. Counters and the list of remaining idioms live in shared observable holders on
 * IdiomStudyStore. setDataListJson is the main entry: it filters the list, sets the total and
 * restores state from the default MMKV store through loadData. It then seeds the list on first
 * launch, wires two buttons to activities and subscribes so the labels and the progress bar follow
 * each change. State goes back to MMKV through saveData on detach and, on Android Q and later,
 * when the hosting activity stops.
 */
package com.torrerix.component.view

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.education.activity.IdiomStudyActivity
import com.torrerix.education.activity.IdiomStudyLastActivity
import com.torrerix.component.data.DailySaysData
import com.torrerix.education.data.IdiomStudy
import com.torrerix.education.data.IdiomStudyData
import com.torrerix.component.databinding.IdiomStudyLayoutBinding
import com.tencent.mmkv.MMKV
import unnamed.IdiomStudyStore
import unnamed.ImageLoader
import unnamed.SetFactory
import unnamed.StringDecoder

class IdiomStudyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    /**
     * Inflated without a parent; init attaches the root with WRAP_CONTENT params so this frame
     * only wraps the inflated layout.
     */
    private val binding = IdiomStudyLayoutBinding.inflate(LayoutInflater.from(context))
    var item = 0

    /**
     * Stays null until setDataJson runs. The click listeners read it at click time, so the intents
     * carry whatever value it holds then.
     */
    private var data: IdiomStudyData? = null

    /**
     * Subclassing TypeToken keeps the List<IdiomStudy> element type at runtime, so Gson builds
     * IdiomStudy objects instead of generic maps.
     */
    class IdiomStudyListTypeToken : TypeToken<List<IdiomStudy>>()

    init {
        addView(
            binding.root,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }

    fun markNotFirst() {
        MMKV.defaultMMKV().encode(StringDecoder.decode(""), false)
    }

    /**
     * Defaults to true when the key is absent, so seeding in setDataListJson happens until
     * markNotFirst has stored false.
     */
    fun isFirstLaunch(): Boolean {
        return MMKV.defaultMMKV().decodeBool(StringDecoder.decode(""), true)
    }

    /**
     * Each counter defaults to 0 for a missing key. This always assigns a non-null list to
     * idiomsData, which the later non-null reads in setDataListJson depend on.
     */
    fun loadData() {
        MMKV.defaultMMKV().let {
            IdiomStudyStore.progressData().value = it.decodeInt(StringDecoder.decode(""), 0)
            IdiomStudyStore.everydayData().value = it.decodeInt(StringDecoder.decode(""), 0)
            IdiomStudyStore.pendingData().value = it.decodeInt(StringDecoder.decode(""), 0)
            IdiomStudyStore.studiedData().value = it.decodeInt(StringDecoder.decode(""), 0)
            IdiomStudyStore.recordData().value = it.decodeInt(StringDecoder.decode(""), 0)
            // Stored as a string set, so idiom order is not kept and identical JSON strings
            // collapse into one entry.
            val idioms = it.decodeStringSet(StringDecoder.decode(""), SetFactory.empty())
            IdiomStudyStore.idiomsData().value = idioms.map {
                IdiomStudy.fromJson(it)
            }.toMutableList()
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + idioms)

        }
    }

    /**
     * A null holder value is written as 0.
     */
    fun saveData() {
        MMKV.defaultMMKV().let {
            it.encode(StringDecoder.decode(""), IdiomStudyStore.progressData().value ?: 0)
            it.encode(StringDecoder.decode(""), IdiomStudyStore.everydayData().value ?: 0)
            it.encode(StringDecoder.decode(""), IdiomStudyStore.pendingData().value ?: 0)
            it.encode(StringDecoder.decode(""), IdiomStudyStore.studiedData().value ?: 0)
            it.encode(StringDecoder.decode(""), IdiomStudyStore.recordData().value ?: 0)

            // Each idiom is stored as its JSON. A missing list is stored as an empty set.
            val idioms = IdiomStudyStore.idiomsData().value?.map {
                it.toJson()
            }.orEmpty().toSet()
            it.encode(StringDecoder.decode(""), idioms)

        }

    }

    /**
     * Each call replaces the previous styling data. It is only applied in onAttachedToWindow, so
     * it has effect only when set before attachment.
     */
    override fun setDataJson(dataJson: String) {
        data = Gson().fromJson(dataJson, IdiomStudyData::class.java)

    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataListJson(dataListJson: String) {
        val list = Gson().fromJson<List<IdiomStudy>>(
            dataListJson,
            IdiomStudyListTypeToken().type
        )
        // An empty list is replaced by a single fallback entry with id 1.
        var idioms = list.ifEmpty {
            listOf(
                IdiomStudy(
                    1,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
        }
        // Only phrases of exactly four characters are kept; the fallback entry is filtered too.
        // For example, 10 idioms with 2 of another length give a total of 8.
        idioms = idioms.filter { it.phrase.length == 4 }.toMutableList()
        // The filtered size becomes the denominator for every label and progress value below.
        IdiomStudyStore.setTotalCount(idioms.size)
        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + idioms)
        loadData()
        // On first launch the stored list is replaced by the filtered idioms
        if (isFirstLaunch()) {
            // postValue queues a later main-thread update with the same list, while the direct
            // assignment makes the list readable at once for the label below.
            IdiomStudyStore.idiomsData().postValue(idioms)
            IdiomStudyStore.idiomsData().value = idioms
            markNotFirst()
            // Shows done/total, where done is the total minus the idioms left; with 8 total and 3
            // left this reads "5/8".
            binding.size.text =
                "${IdiomStudyStore.totalCount() - IdiomStudyStore.idiomsData().value!!.size}" + "/${IdiomStudyStore.totalCount()}"

            Log.d(
                StringDecoder.decode(""),
                StringDecoder.decode("") + IdiomStudyStore.idiomsData().value!!.size + ""
            )
        }


        binding.study.setOnClickListener {
            context.startActivity(Intent(context, IdiomStudyLastActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), this@IdiomStudyView.data)
            })
        }
        binding.change.setOnClickListener {
            context.startActivity(Intent(context, IdiomStudyActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), this@IdiomStudyView.data)
            })
        }
        // Sets the bar from the progress counter and then refreshes the done/total label.
        IdiomStudyStore.progressData().observe(context as LifecycleOwner, {
            binding.progress.progress = it
            binding.size.text =
                "${IdiomStudyStore.totalCount() - IdiomStudyStore.idiomsData().value!!.size}" + "/${IdiomStudyStore.totalCount()}"


        })
        // The label uses the studied counter, but the bar is recomputed from the remaining list.
        // With 8 total and 3 left, 5*100/8 = 62.5 truncates to 62.
        IdiomStudyStore.studiedData().observe(context as LifecycleOwner, {
            binding.daixuexi.text = (IdiomStudyStore.totalCount() - it).toString()
            binding.progress.progress =
                ((IdiomStudyStore.totalCount() - IdiomStudyStore.idiomsData().value!!.size).toFloat() * 100 / IdiomStudyStore.totalCount()).toInt()

        })
        IdiomStudyStore.everydayData().observe(context as LifecycleOwner, {
            binding.everyday.text = StringDecoder.decode("") + it + ""


        })


        // The emitted value is ignored; the label is recomputed as the total minus the current
        // list size.
        IdiomStudyStore.pendingData().observe(context as LifecycleOwner, {
            binding.daixuexi.text =
                (IdiomStudyStore.totalCount() - IdiomStudyStore.idiomsData().value!!.size).toString()

        })
        // Filled here as well, so the label and bar are set on every launch, not only the first.
        binding.size.text =
            "${IdiomStudyStore.totalCount() - IdiomStudyStore.idiomsData().value!!.size}" + "/${IdiomStudyStore.totalCount()}"

        binding.progress.progress =
            ((IdiomStudyStore.totalCount() - IdiomStudyStore.idiomsData().value!!.size).toFloat() * 100 / IdiomStudyStore.totalCount()).toInt()

    }

    private fun bindDailySays(data: DailySaysData) {
    }

    /**
     * The three background overrides style the inner bg view rather than this frame.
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

    /**
     * textColor and buttonColor must be strings that Color.parseColor accepts, such as #RRGGBB;
     * any other value makes it throw IllegalArgumentException.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        data?.run {
            textColor?.run {
                binding.change.setTextColor(Color.parseColor(this))
                binding.textView45.setTextColor(Color.parseColor(this))
                binding.textView46.setTextColor(Color.parseColor(this))
                binding.textView47.setTextColor(Color.parseColor(this))
                binding.text58.setTextColor(Color.parseColor(this))
            }
            buttonColor?.run {
                binding.study.setBackgroundColor(Color.parseColor(this))
            }
            imageIcon?.let {
                ImageLoader.with(context).load(
                    it
                ).into(binding.imageView22)
            }
            (textString ?: StringDecoder.decode("")).let {
                binding.theme.text = it
            }
        }
        // Activity.registerActivityLifecycleCallbacks exists only from API 29, hence the version
        // check. The cast requires the context to be an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            (context as Activity)
                .registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                    override fun onActivityCreated(
                        p0: Activity,
                        p1: Bundle?
                    ) {
                    }

                    override fun onActivityStarted(p0: Activity) {
                    }

                    override fun onActivityResumed(p0: Activity) {
                    }

                    override fun onActivityPaused(p0: Activity) {
                    }

                    // Persists the counters and list whenever the hosting activity stops, while
                    // the view may still be attached.
                    override fun onActivityStopped(p0: Activity) {

                        saveData()
                    }

                    override fun onActivitySaveInstanceState(
                        p0: Activity,
                        p1: Bundle
                    ) {
                    }

                    override fun onActivityDestroyed(p0: Activity) {
                    }

                })
        }
    }

    override fun onDetachedFromWindow() {
        // Saves before the superclass detaches, so the holders' current values are written to
        // MMKV.
        saveData()
        super.onDetachedFromWindow()
    }

}
