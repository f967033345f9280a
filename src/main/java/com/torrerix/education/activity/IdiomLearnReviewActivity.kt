/*
 * Shows a two-column grid of stored idioms for review, styled from view data passed in the
 * launching intent. bindData reads that view data, loads the idiom list as JSON from MMKV, applies
 * the background and gradient, and then setupRecycler fills the grid. Tapping an item's idiom view
 * opens IdiomLearnDetailActivity at that item's position.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.IdiomStoreData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.R
import com.torrerix.education.adapter.IdiomLearnAdapter
import com.torrerix.education.data.IdiomLearnViewData
import com.torrerix.education.databinding.EducationActivityIdiomLearnReviewBinding
import unnamed.MmkvUtils
import unnamed.StringDecoder
import unnamed.StringUtils

class IdiomLearnReviewActivity : BaseActivity<EducationActivityIdiomLearnReviewBinding>() {

    private var idiomList: List<IdiomStoreData> = mutableListOf()
    private var viewData: IdiomLearnViewData? = null

    private val idiomAdapterLazy = lazy { IdiomLearnAdapter() }

    override fun inflateBinding(): EducationActivityIdiomLearnReviewBinding {
        return EducationActivityIdiomLearnReviewBinding.inflate(layoutInflater)
    }

    override fun initData() {
        bindData()
    }

    private fun bindData() {
        // A missing extra stops the screen with a NullPointerException instead of drawing it
        // without styling.
        val data = intent.getSerializableExtra(StringDecoder.decode(""))
            ?: throw NullPointerException(StringDecoder.decode(""))
        viewData = (data as IdiomLearnViewData)

        val content = MmkvUtils.getMmkv(activity = this).getString(StringDecoder.decode(""), "")
        if (!content.isNullOrEmpty()) {
            // The anonymous TypeToken keeps the List element type at runtime, which Gson needs in
            // order to build IdiomStoreData items rather than generic maps; an empty or absent
            // string leaves idiomList empty.
            idiomList = Gson().fromJson(content, object : TypeToken<List<IdiomStoreData>>() {}.type)
        }

        viewData?.run {
            // 背景色
            if (StringUtils.isBlank(bgImgUrl)) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
                // themeColor must be a colour string such as #RRGGBB.
                getBinding().root.setBackgroundColor(Color.parseColor(themeColor))
            } else {
                GlideUtils.loadBackground(bgImgUrl, getBinding().root)
            }

            // 渐变
            val startColor = Color.parseColor(bgColorStart)
            val endColor = Color.parseColor(bgColorEnd)
            // Set on the container, over the root background chosen above, fading from
            // bgColorStart at the top to bgColorEnd at the bottom.
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(startColor, endColor)
            )
            getBinding().container.background = gradientDrawable

            getBinding().backButton.setOnClickListener {
                finish()
            }

            // recycler
            setupRecycler()
        }
    }

    private fun setupRecycler() {
        getBinding().learnedRecycler.layoutManager = GridLayoutManager(this, 2)
        getBinding().learnedRecycler.adapter = idiomAdapter
        idiomAdapter.addChildClickViewIds(R.id.idiom)
        // position is the adapter index, and it matches the index in idiomList because that list
        // is handed to the adapter unchanged.
        idiomAdapter.setOnItemChildClickListener { _, _, position ->
            Intent(this, IdiomLearnDetailActivity::class.java).run {
                putExtra(StringDecoder.decode(""), viewData as java.io.Serializable?)
                putExtra(StringDecoder.decode(""), false)
                putExtra(StringDecoder.decode(""), position)
                startActivity(this)
            }
        }
        idiomAdapter.setList(idiomList)
    }

    /**
     * Delegates to idiomAdapterLazy, so the adapter is created on its first use in setupRecycler
     * and reused after that.
     */
    private val idiomAdapter: IdiomLearnAdapter by idiomAdapterLazy
}
