/*
 * Shows one poem passed in by intent: its title, author and text over a background image, with the
 * header texts and the button colour also taken from extras. initData must run first, because it
 * reads every extra into fields and only then calls bindPoemViews, which reads those fields. The
 * analysis button opens PoemAnalysisActivity with the same poem and posts two events on the app's
 * event bus. It also records the poem's title in a JSON list of strings kept in default shared
 * preferences, so each title appears there at most once.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.graphics.Color
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.PoemsDataItem
import com.torrerix.education.databinding.EducationActivityPoemDetailBinding
import unnamed.EventBusManager
import unnamed.SpManager
import unnamed.StringDecoder

class PoemDetailActivity : BaseActivity<EducationActivityPoemDetailBinding>() {

    private var poem: PoemsDataItem? = null
    /**
     * The default is a decoded colour string that is later passed to Color.parseColor, so it and
     * any colour extra must be in a format that method accepts.
     */
    private var themeColor = StringDecoder.decode("")
    private var bgImgUrl = ""
    private var analysisBgImgUrl = ""
    private var subtitle = ""
    private var titleText = ""

    override fun initData() {
        // A missing poem extra throws at once, so later code can treat poem as set, while the
        // string extras below fall back to defaults instead.
        poem = intent.getSerializableExtra(StringDecoder.decode(""))?.let {
            it as PoemsDataItem
        } ?: throw NullPointerException(StringDecoder.decode(""))
        themeColor = intent.getStringExtra(StringDecoder.decode("")) ?: StringDecoder.decode("")
        bgImgUrl = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        analysisBgImgUrl = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        subtitle = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        titleText = intent.getStringExtra(StringDecoder.decode("")) ?: ""

        bindPoemViews()
    }

    override fun inflateBinding(): EducationActivityPoemDetailBinding {
        return EducationActivityPoemDetailBinding.inflate(layoutInflater)
    }

    private fun bindPoemViews() {
        binding.run {
            poem?.let {
                backText.text = subtitle
                // Inside binding.run the bare name titleText resolves to the binding's view
                // extension, so the activity field has to be qualified.
                titleText.text = this@PoemDetailActivity.titleText
                analysisButton.setBackgroundColor(Color.parseColor(themeColor))

                GlideUtils.setBgImageRoot(bgImgUrl,binding.root)

                poemTitleText.text = it.title
                poemAuthorText.text = it.author
                poemContentText.text = it.content

                backButton.setOnClickListener { finish() }
                backText.setOnClickListener {
                    finish()
                }
                analysisButton.setOnClickListener {

                    startActivity(Intent(this@PoemDetailActivity, PoemAnalysisActivity::class.java).apply {
                        // The analysis screen gets the poem object itself plus the analysis
                        // background URL, not the detail background.
                        putExtra(StringDecoder.decode(""), poem)
                        putExtra(StringDecoder.decode(""),analysisBgImgUrl)
                    })
                    // Every BaseEventData subscriber, such as PoemsListActivity.onMessageEvent,
                    // receives both posts and decides what to do by the event name.
                    EventBusManager.instance.post(BaseEventData(StringDecoder.decode("")))
                    EventBusManager.instance.post(BaseEventData(StringDecoder.decode("")))

                    // Add this poem's title to the stored title list if it is not there yet
                    val cacheKey = StringDecoder.decode("")
                    // An absent key yields the "" default, which sends control to the else branch
                    // and starts a new list.
                    val str = SpManager.getDefaultSPUtils(this@PoemDetailActivity).getString(cacheKey,"")
                    if (!str.isNullOrEmpty()) {
                        val type = object : TypeToken<List<String>>() {}.type

                        val lt = Gson().fromJson<MutableList<String>>(str, type)
                        // Matching is by exact title: with ["A"] stored, title "B" gives
                        // ["A","B"], which is written back, while title "A" writes nothing.
                        if (!lt.contains(poem!!.title)){
                            lt.add(poem!!.title)
                            SpManager.getDefaultSPUtils(this@PoemDetailActivity).putString(cacheKey,Gson().toJson(lt))
                        }

                    }else{
                       // With no stored list, a one-element list holding this title becomes the
                       // stored value.
                       val lst = mutableListOf<String>()
                        lst.add(poem!!.title)
                        SpManager.getDefaultSPUtils(this@PoemDetailActivity).putString(cacheKey,Gson().toJson(lst))
                    }
                }
            }
        }
    }
}

// binding 中的视图名是缩写
private val EducationActivityPoemDetailBinding.backText get() = tvBack
/**
 * These aliases are file-private, so the other activity can declare its own titleText on a
 * different binding type without a clash.
 */
private val EducationActivityPoemDetailBinding.titleText get() = tvTitle
private val EducationActivityPoemDetailBinding.analysisButton get() = btnAnalysis
private val EducationActivityPoemDetailBinding.poemTitleText get() = poemTitle
private val EducationActivityPoemDetailBinding.poemAuthorText get() = poemAuthor
private val EducationActivityPoemDetailBinding.poemContentText get() = poemContent
private val EducationActivityPoemDetailBinding.backButton get() = ivBack
