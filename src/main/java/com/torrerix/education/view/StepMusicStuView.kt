/*
 * A custom view that shows a horizontal strip of nine icon titles and five knowledge cards, filled
 * in from JSON data. setDataJson parses the JSON into viewData with Gson. initView then attaches
 * the layout, sets up the recycler, card titles and click listeners, and finally applies images
 * and the theme colour from viewData. Clicks open StepMusicIconActivity or
 * StepMusicKnowledgeActivity with a position or index. Because initData reads viewData,
 * setDataJson should be called before initView.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.StepMusicIconActivity
import com.torrerix.education.activity.StepMusicKnowledgeActivity
import com.torrerix.education.adapter.StepMusicIconAdapter
import com.torrerix.education.data.StepMusicStudyViewData
import com.torrerix.education.databinding.EducationItemMusicKnowledegeBinding
import com.torrerix.education.databinding.EducationViewStepMusicStudyBinding
import unnamed.ImageLoader
import unnamed.StrCipher

class StepMusicStuView : JsonBaseView {

    /**
     * Inflated without a parent, so nothing is shown until initView adds binding.root to this
     * view.
     */
    private val binding = EducationViewStepMusicStudyBinding.inflate(LayoutInflater.from(context))
    private val iconAdapter = StepMusicIconAdapter()
    private var viewData : StepMusicStudyViewData? = null

    /**
     * The nine titles fill the icon strip, and their count matches the fixed 9 that the more
     * button sends.
     */
    private val titles = listOf(
        StrCipher.decode(""), StrCipher.decode(""), StrCipher.decode(""),
        StrCipher.decode(""), StrCipher.decode(""), StrCipher.decode(""),
        StrCipher.decode(""), StrCipher.decode(""), StrCipher.decode("")
    )

    /**
     * Starts empty and is filled in initViews, so bindClickListeners and initData only see the
     * five cards because initViews assigns this list before calling them.
     */
    private var knowledgeBindings : List<EducationItemMusicKnowledegeBinding> = ArrayList()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * View JSON and list JSON are ignored; only the data JSON affects this view.
     */
    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        // Each call replaces viewData, which initData and the more button's click listener read
        // later.
        viewData = Gson().fromJson<StepMusicStudyViewData>(dataJson, StepMusicStudyViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }

    /**
     * The layout is attached first, then views and listeners are set up, and the data is applied
     * last.
     */
    override fun initView() {
        addView(binding.root)
        initViews()
        initData()
    }

    private fun initViews() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.recycler.layoutManager = layoutManager
        // The adapter receives a mutable copy, so titles itself is not changed.
        iconAdapter.setNewData(titles.toMutableList())
        binding.recycler.adapter = iconAdapter

        knowledgeBindings = listOf(
            binding.knowledge1, binding.knowledge2, binding.knowledge3, binding.knowledge4, binding.knowledge5
        )

        binding.knowledge1.title.text = StrCipher.decode("")
        binding.knowledge2.title.text = StrCipher.decode("")
        binding.knowledge3.title.text = StrCipher.decode("")
        binding.knowledge4.title.text = StrCipher.decode("")
        binding.knowledge5.title.text = StrCipher.decode("")
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.more.setOnClickListener {
            val intent = Intent(this.context, StepMusicIconActivity::class.java)
            // The more button always passes 9, which equals the number of titles, together with
            // the whole viewData.
            intent.putExtra(StrCipher.decode(""), 9)
            intent.putExtra(StrCipher.decode(""), viewData)
            context.startActivity(intent)
        }

        iconAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this.context, StepMusicIconActivity::class.java)
            // The position is zero-based, so it runs from 0 to 8 for the nine titles.
            intent.putExtra(StrCipher.decode(""), position)
            context.startActivity(intent)
        }

        // The lambda's binding shadows the field, and index 0 to 4 tells which of knowledge1 to
        // knowledge5 was tapped.
        knowledgeBindings.forEachIndexed { index, binding ->
            binding.btn.setOnClickListener {
                val intent = Intent(this.context, StepMusicKnowledgeActivity::class.java)
                intent.putExtra(StrCipher.decode(""), index)
                context.startActivity(intent)
            }
        }
    }

    private fun initData() {
        // Every card gets the same pointImgUrl, whatever its index.
        knowledgeBindings.forEachIndexed { index, binding ->
            ImageLoader.with(context)
                .load(viewData?.pointImgUrl)
                .into(binding.point)
        }

        ImageLoader.with(context)
            .load(viewData?.docImgUrl)
            .into(binding.img1)

        ImageLoader.with(context)
            .load(viewData?.docImgUrl)
            .into(binding.img2)

        // The colour string is parsed once, for example "#FF8800", and the result is applied to
        // all five card buttons.
        val parseColor = Color.parseColor(viewData?.themeColor)

        binding.knowledge1.btn.setBackgroundColor(parseColor)
        binding.knowledge2.btn.setBackgroundColor(parseColor)
        binding.knowledge3.btn.setBackgroundColor(parseColor)
        binding.knowledge4.btn.setBackgroundColor(parseColor)
        binding.knowledge5.btn.setBackgroundColor(parseColor)
    }

    fun refresh() {

    }

    fun clear() {

    }

    override fun onViewDestroy() {

    }
}
