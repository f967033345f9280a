/*
 * Shows a learning-time panel made of a pie chart, a three-column legend grid and an empty-state
 * image. setDataJson parses JSON into viewData. initView builds the grid and reads
 * viewData.themeColor for the title, so only data parsed before that call changes the title
 * colour. Each onViewResume asks LearnTimeCountViewmodel.getPieData for fresh slices, redraws the
 * chart and shows or hides the empty image from the same list.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.view.GridSpacingItemDecoration
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.adapter.PieChartAdapter
import com.torrerix.education.data.LearnTimeData
import com.torrerix.education.data.PieChartData
import com.torrerix.education.databinding.EducationViewLeanTimeCountBinding
import com.torrerix.education.viewmodel.LearnTimeCountViewmodel
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.StringUtils

class LearnTimeCountView(context: Context, attributeSet: AttributeSet?) :
    JsonBaseView(context, attributeSet) {
    /**
     * The inflated layout is attached in init, and the chart, recycler, title and emptyView are
     * all reached through this binding.
     */
    val binding =
        EducationViewLeanTimeCountBinding.inflate(LayoutInflater.from(context))
    private val pieChartAdapter = PieChartAdapter()
    private val viewmodel = LearnTimeCountViewmodel()
    private var viewData: BaseJsonViewData = BaseJsonViewData()

    private val pieChartList = listOf(
        PieChartData(
            0.3f,
            Color.parseColor(StringDecoder.decode("")),
            StringDecoder.decode("")
        ),
        PieChartData(
            0.2f,
            Color.parseColor(StringDecoder.decode("")),
            StringDecoder.decode("")
        ),
        PieChartData(
            0.4f,
            Color.parseColor(StringDecoder.decode("")),
            StringDecoder.decode("")
        ),
        PieChartData(
            0.1f,
            Color.parseColor(StringDecoder.decode("")),
            StringDecoder.decode("")
        )
    )

    /**
     * These fixed entries feed the legend grid in initView. They do not follow the pie data, so
     * the legend keeps four items even when the chart is empty.
     */
    private val learnTimeList = listOf(
        LearnTimeData(
            StringDecoder.decode(""),
            Color.parseColor(StringDecoder.decode(""))
        ),
        LearnTimeData(
            StringDecoder.decode(""),
            Color.parseColor(StringDecoder.decode(""))
        ),
        LearnTimeData(
            StringDecoder.decode(""),
            Color.parseColor(StringDecoder.decode(""))
        ),
        LearnTimeData(
            StringDecoder.decode(""),
            Color.parseColor(StringDecoder.decode(""))
        )
    )

    constructor(context: Context) : this(context, null)

    init {
        addView(binding.root)
    }

    override fun onViewPause() {

    }

    override fun onViewResume() {
        // Pie data is reloaded on every resume rather than once, so the chart shows whatever
        // getPieData returns at that moment.
        updatePieChart()
    }

    private fun updatePieChart() {
        // Inside apply, this is the returned list. The chart gets a mutable copy of it, and an
        // empty result shows the empty image while the chart receives an empty list.
        viewmodel.getPieData(context).apply {
            binding.chartView.setPieChartList(this.toMutableList())
            if (this.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
            }
        }
    }
    override fun onViewDestroy() {

    }

    override fun initView() {
        // With three columns the four legend entries fill one row of three and a second row of
        // one, spaced 20 horizontally and 9 vertically.
        binding.recycler.layoutManager = GridLayoutManager(context, 3)
        binding.recycler.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount = 3,
                horizontalSpacing = 20,
                verticalSpacing = 9,
                includeEdge = false
            )
        )
        binding.recycler.adapter = pieChartAdapter
        pieChartAdapter.setList(learnTimeList)

        // Color.parseColor throws IllegalArgumentException for an unrecognised string, so
        // themeColor must hold a valid colour by the time initView runs.
        binding.title.setTextColor(Color.parseColor(viewData.themeColor))

        ImageLoader.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.emptyView)
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        // Empty input keeps the previous viewData. Otherwise Gson replaces it wholesale, and
        // malformed JSON surfaces as Gson's JsonSyntaxException.
        if (!StringUtils.isEmpty(dataJson)) {
            val viewData = Gson().fromJson(
                dataJson,
                BaseJsonViewData::class.java
            )
            this.viewData = viewData
        }
    }
}

// 布局里的控件名
private val EducationViewLeanTimeCountBinding.emptyView get() = nullLearn
