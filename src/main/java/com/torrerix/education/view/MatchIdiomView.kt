/*
 * Runs a paged matching exercise. Each page takes three consecutive entries from the parsed list
 * and shuffles their idioms, explanations and situation images into three separate three-column
 * grids, where the user picks one cell in each. setDataJson and setDataListJson must both run
 * before initView, because the theme, the adapters and the first page all read viewData and
 * matchItems. Item clicks record picks in the shared selected object, and the submit button checks
 * them against the page and shows a result dialog whose callback advances, wraps or reloads the
 * page. The page number is restored from key-value storage when the grids are set up and saved
 * again on pause.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.dialog.OneButtonDialog
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.adapter.MatchIdiomExpAdapter
import com.torrerix.education.adapter.MatchIdiomIdiomAdapter
import com.torrerix.education.adapter.MatchIdiomSituationAdapter
import com.torrerix.education.data.MachIdiomData
import com.torrerix.education.data.MatchIdiomViewData
import com.torrerix.education.databinding.EducationViewMatchIdiomBinding
import com.torrerix.education.dialog.MatchIdiomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.ButtonDialogData
import unnamed.ImageLoader
import unnamed.KvStorage
import unnamed.StringDecoder

class MatchIdiomView : JsonBaseView {

    private val binding = EducationViewMatchIdiomBinding.inflate(LayoutInflater.from(context))
    /**
     * Set only by setDataJson; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewData: MatchIdiomViewData
    /**
     * Flat list where page n covers indices 3n to 3n+2.
     */
    private var matchItems: List<MachIdiomData> = ArrayList()
    private var pageIndex: Int = 0

    /**
     * Built on first access in setupRecyclerViews, so each adapter gets viewData as it is at that
     * moment.
     */
    private val idiomAdapter by lazy {
        MatchIdiomIdiomAdapter(viewData)
    }
    private val expAdapter by lazy {
        MatchIdiomExpAdapter(viewData)
    }
    private val situationAdapter by lazy {
        MatchIdiomSituationAdapter(viewData)
    }

    /**
     * Current picks, one field per grid; refreshPage replaces it so picks never carry over to
     * another page.
     */
    private var selected: MachIdiomData = MachIdiomData()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }


    /**
     * Grids are filled and the first page is loaded before listeners and colors are applied.
     */
    override fun initView() {
        addView(binding.root)
        setupRecyclerViews()
        initClick()
        applyTheme()
    }

    private fun applyTheme() {
        (binding.run {
            ImageLoader.with(context).load(viewData.tipImg).into(tip)
            ImageLoader.with(context).load(viewData.loseTitleImg).into(img1)
            // Color.parseColor throws IllegalArgumentException if a color string cannot be parsed.
            bar11.setBackgroundColor(Color.parseColor(viewData.themeColor))
            bar12.setBackgroundColor(Color.parseColor(viewData.docColor))
            bar12.setTextColor(Color.parseColor(viewData.themeColor))
            bar21.setBackgroundColor(Color.parseColor(viewData.themeColor))
            bar22.setBackgroundColor(Color.parseColor(viewData.docColor))
            bar22.setTextColor(Color.parseColor(viewData.themeColor))
            bar31.setBackgroundColor(Color.parseColor(viewData.themeColor))
            bar32.setBackgroundColor(Color.parseColor(viewData.docColor))
            bar32.setTextColor(Color.parseColor(viewData.themeColor))
            submit.setBackgroundColor(Color.parseColor(viewData.docColor))
            submit.setTextColor(Color.parseColor(viewData.themeColor))
        })
    }

    private fun initClick() {
        (binding.run {
            tip.setOnClickListener { v ->
                showHelpDialog(this@MatchIdiomView, v)
            }

            idiomAdapter.setOnItemClickListener { adapter, view, position ->
                onIdiomItemClick(this@MatchIdiomView, adapter, view, position)
            }

            expAdapter.setOnItemClickListener { adapter, view, position ->
                onExpItemClick(this@MatchIdiomView, adapter, view, position)
            }

            situationAdapter.setOnItemClickListener { adapter, view, position ->
                onSituationItemClick(this@MatchIdiomView, adapter, view, position)
            }
            submit.setOnClickListener { v ->
                onNextClick(this@MatchIdiomView, v)
            }
        })
    }

    private fun setupRecyclerViews() {
        binding.run {
            idiom.layoutManager = GridLayoutManager(context, 3)
            idiom.adapter = idiomAdapter
            exp.layoutManager = GridLayoutManager(context, 3)
            exp.adapter = expAdapter
            situation.layoutManager = GridLayoutManager(context, 3)
            situation.adapter = situationAdapter
            // The saved index is read before refreshPage so the stored page is shown instead of
            // page 0.
            getIndex()
            refreshPage()
        }
    }


    private fun onIdiomItemClick(matchView: MatchIdiomView, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the shuffled value at the tapped cell; a later tap in the same grid overwrites the
        // pick.
        val idiomStr = matchView.idiomAdapter.data[position]
        matchView.idiomAdapter.setSelectedPosition(position)

        matchView.selected.idiom = idiomStr
    }

    private fun onExpItemClick(matchView: MatchIdiomView, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val expStr = matchView.expAdapter.data[position]
        matchView.expAdapter.setSelectedPosition(position)

        matchView.selected.exp = expStr
    }

    private fun onSituationItemClick(matchView: MatchIdiomView, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val situationStr = matchView.situationAdapter.data[position]
        matchView.situationAdapter.setSelectedPosition(position)

        matchView.selected.situationImg = situationStr
    }

    // true when the chosen idiom, explanation and image form one entry of the current page
    private fun isSelectionOnPage(): Boolean {
        // For pageIndex 2 this checks entries 6 to 8; a match needs all three fields to come from
        // the same entry.
        return matchItems.subList(pageIndex * 3, pageIndex * 3 + 3)
            .any { it.idiom == selected.idiom && it.exp == selected.exp && it.situationImg == selected.situationImg }
    }

    @SensorsDataInstrumented
    private fun onNextClick(matchView: MatchIdiomView, view: View) {
        if (matchView.isSelectionOnPage()) {
            // matching selection
            if (matchView.pageIndex == matchView.matchItems.size / 3 - 1) {
                // last page: start over from the first page
                MatchIdiomDialog(context, matchView.viewData, 2) {
                    // pageIndex changes only inside the dialog callback, so the page stays put
                    // until the dialog invokes it.
                    matchView.pageIndex = 0
                    matchView.refreshPage()
                }.show()
            } else {
                // move on to the next page
                MatchIdiomDialog(context, matchView.viewData, 1) {
                    matchView.pageIndex = matchView.pageIndex + 1
                    matchView.refreshPage()
                }.show()
            }
        } else {
            // wrong selection: reload the same page
            MatchIdiomDialog(context, matchView.viewData, 0) {
                // Reloading reshuffles the same three entries and clears every pick.
                matchView.refreshPage()
            }.show()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    private fun refreshPage() {
        // The displayed level is one-based.
        binding.level.text = """${pageIndex + 1}"""
        // Requires matchItems to hold at least pageIndex * 3 + 3 entries, otherwise subList throws
        // IndexOutOfBoundsException.
        val pageItems = matchItems.subList(pageIndex * 3, pageIndex * 3 + 3)
        // Each column is shuffled on its own, so a row across the grids does not reveal a matching
        // entry.
        val idioms = pageItems.map { it.idiom }.shuffled()
        val explanations = pageItems.map { it.exp }.shuffled()
        val situations = pageItems.map { it.situationImg }.shuffled()
        idiomAdapter.setList(idioms)
        expAdapter.setList(explanations)
        situationAdapter.setList(situations)

        // Passes -1, a position no cell has, to each grid so that none starts out selected.
        idiomAdapter.setSelectedPosition(-1)
        expAdapter.setSelectedPosition(-1)
        situationAdapter.setSelectedPosition(-1)
        selected = MachIdiomData()
    }

    private fun saveIndex() {
        // Called only from onViewPause.
        KvStorage.with(context).putInt(StringDecoder.decode(""), pageIndex)
    }

    private fun getIndex() {
        // Falls back to page 0 when nothing has been stored.
        pageIndex = KvStorage.with(context).getInt(StringDecoder.decode(""), 0)
    }

    @SensorsDataInstrumented
    private fun showHelpDialog(matchView: MatchIdiomView, view: View) {
        // The dialog's callback does nothing, so the help dialog only shows text.
        OneButtonDialog(
            context,
            ButtonDialogData(
                themeColor = matchView.viewData.themeColor,
                title = StringDecoder.decode(""),
                tips = StringDecoder.decode("")
            )
        ) {}.show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        // Replaces viewData, but adapters that were already created keep the object they were
        // built with.
        viewData = Gson().fromJson(dataJson, MatchIdiomViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
        // The TypeToken preserves the generic element type, so Gson builds MachIdiomData objects
        // rather than maps.
        matchItems = Gson().fromJson<ArrayList<MachIdiomData>>(dataListJson, object : TypeToken<ArrayList<MachIdiomData>>() {}.type)
    }

    override fun onViewDestroy() {
    }

    override fun onViewPause() {
        // Persisting here lets the next getIndex resume on the same page.
        saveIndex()
    }

    override fun onViewResume() {
    }

}
