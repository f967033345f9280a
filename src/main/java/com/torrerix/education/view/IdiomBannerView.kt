/*
 * Shows up to five idiom entries in an auto-playing banner, colored with a theme color taken from
 * JSON data. Tapping a page opens a dialog with that idiom's name, explanation and source.
 * setDataJson stores the parsed view data. initView then loads three idiom lists, merges them and
 * calls setupBanner. setupBanner only configures the banner if that data is already present, so
 * setDataJson must run before initView.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.adapter.IdiomBannerAdapter
import com.torrerix.education.data.ColumnIdiom
import com.torrerix.education.data.ColumnIdiomItem
import com.torrerix.education.data.IdiomBannerViewData
import com.torrerix.education.databinding.EducationViewIdiomBannerBinding
import com.torrerix.education.dialog.IdiomBannerDialog
import com.youth.banner.indicator.CircleIndicator
import unnamed.JsonLoader
import unnamed.ListCopier
import unnamed.Strings

/**
 * 成语banner栏目视图
 */
class IdiomBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    private val binding: EducationViewIdiomBannerBinding =
        EducationViewIdiomBannerBinding.inflate(LayoutInflater.from(context))
    private var columnIdioms: List<ColumnIdiomItem> = emptyList()
    private var viewData: IdiomBannerViewData? = null

    init {
        addView(binding.root)
    }

    override fun initView() {
        val list1 = JsonLoader.load(context, Strings.text(""), ColumnIdiom::class.java)
        val list2 = JsonLoader.load(context, Strings.text(""), ColumnIdiom::class.java)
        val list3 = JsonLoader.load(context, Strings.text(""), ColumnIdiom::class.java)
        // The three lists are joined in order and cut to the first five items; with 3, 4 and 2
        // items, the banner gets all three from list1, then the first two from list2.
        val totalData = ListCopier.copy(list1.plus(list2).plus(list3)).take(5)
        columnIdioms = totalData
        setupBanner()
    }

    private fun setupBanner() {
        // Without parsed view data nothing is configured and the banner stays empty; the theme
        // color must be a string Color.parseColor accepts, or it throws.
        viewData?.let { data ->
            binding.idiomBanner
                .addBannerLifecycleObserver(this)
                .setAdapter(IdiomBannerAdapter(columnIdioms, Color.parseColor(data.themeColor)))
                .setIndicator(CircleIndicator(context))
                .setIndicatorGravity(1)
                .setIndicatorSpace(20)
                .setIndicatorWidth(10, 15)
                .setIndicatorHeight(15)
                .setIndicatorRadius(15)
                .setIndicatorSelectedColor(Color.WHITE)
                .setIndicatorNormalColor(Color.parseColor(Strings.text("")))
                .setLoopTime(5000L)
                .setOnBannerListener() { _, position ->
                    val idiom = columnIdioms[position]
                    // The tapped position is used directly as an index into columnIdioms, the same
                    // list the adapter was built from.
                    IdiomBannerDialog(
                        context,
                        idiom.name,
                        idiom.explanation,
                        idiom.from,
                        Color.parseColor(data.themeColor)
                    ).apply {
                        show()
                        setCancelable(true)
                        setCanceledOnTouchOutside(true)
                    }
                }
        }
    }

    override fun setDataJson(dataJson: String) {
        // Only stores the data; the banner is unchanged until initView calls setupBanner.
        viewData = Gson().fromJson(dataJson, IdiomBannerViewData::class.java)
    }

    /**
     * Data list and view JSON are not used; banner items come only from the lists loaded in
     * initView.
     */
    override fun setDataListJson(dataListJson: String) {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun onViewPause() {
    }

    override fun onViewDestroy() {
    }

    fun recycle() {
    }
}
