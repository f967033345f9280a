/*
 * A compound view that shows idioms grouped into seven tabs, each tab with an idiom list, a
 * picture, a time text and an introduction. It takes data from two places. idiomData is loaded
 * once at construction through JsonDataLoader, and viewData, which supplies the theme color, is
 * parsed by setDataJson. setDataJson must run before initView, because initViews does nothing
 * while viewData is null. After setup, each tab tap stores a tab number and calls updateTabs,
 * which restyles the seven tabs and refills the single shared adapter from idiomData[selectedTab -
 * 1]; tapping an idiom row opens DragIdiomDialog for that entry.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.torrerix.component.data.IdiomStoreData
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.R
import com.torrerix.education.adapter.DynastyIdiomAdapter
import com.torrerix.education.data.DynastyIdiomData
import com.torrerix.education.data.DynastyIdiomDataItem
import com.torrerix.education.data.DynastyIdiomViewData
import com.torrerix.education.databinding.EducationViewDynastyIdiomBinding
import com.torrerix.education.dialog.DragIdiomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.JsonDataLoader
import unnamed.StringDecoder

class DynastyIdiomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JsonBaseView(context, attrs) {
    /**
     * Inflated with no parent and added as a child in init, so the layout's root sits inside this
     * view.
     */
    private val binding: EducationViewDynastyIdiomBinding =
        EducationViewDynastyIdiomBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
    /**
     * Tab number from 1 to 7; updateTabs reads entry selectedTab - 1, so the starting value 1
     * makes the first draw show idiomData[0].
     */
    private var selectedTab = 1
    private var viewData: DynastyIdiomViewData? = null

    /**
     * The adapter is built on first access; in initViews setupRecycler touches it before
     * updateTabs, so the list updateTabs fills is the one attached to the RecyclerView.
     */
    private val idiomAdapterLazy: Lazy<DynastyIdiomAdapter> = lazy { DynastyIdiomAdapter() }
    private var idiomData: DynastyIdiomData = DynastyIdiomData()
    private val idiomAdapter: DynastyIdiomAdapter
        get() {
            return idiomAdapterLazy.value
        }

    init {
        addView(binding.root)
        // Replaces the default instance once, before any JSON from setDataJson arrives; every tab
        // reads this list by index.
        idiomData = JsonDataLoader.load(
            context, StringDecoder.decode(""),
            DynastyIdiomData::class.java
        )
    }

    override fun onViewResume() {

    }

    override fun onViewPause() {

    }

    override fun onViewDestroy() {

    }

    override fun initView() {
        initViews()
    }

    /**
     * Only stores the parsed config; nothing is drawn until initView runs initViews, which skips
     * all setup while this is still null.
     */
    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(dataJson, DynastyIdiomViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }

    private fun setupRecycler() {
        // Vertical and not reversed, so idioms appear top to bottom in list order.
        binding.idiomList.setLayoutManager(LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false))
        binding.idiomList.setAdapter(idiomAdapter)
        // Only taps on the child with id idiomRoot in a row are routed to onAdapterItemClick,
        // together with the row's position.
        idiomAdapter.addChildClickViewIds(R.id.idiomRoot)
        idiomAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            this.onAdapterItemClick(
                adapter,
                view,
                position
            )
        }
    }

    private fun initViews() {
        if (viewData != null) {
            // The gradient stops are fixed decoded color strings, not the themeColor, and run from
            // top to bottom across idiomContainer.
            val startColor = Color.parseColor(StringDecoder.decode(""))
            val endColor = Color.parseColor(StringDecoder.decode(""))
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    startColor,
                    endColor
                )
            )
            binding.idiomContainer.setBackground(gradientDrawable)

            // updateTabs indexes idiomData directly, so with no entries the recycler is not
            // attached and no tab is drawn.
            if (idiomData.size > 0) {
                setupRecycler()
                updateTabs()
            }
            // Each of the seven tab views sets its own number, so textItemN leads to tab N and to
            // idiomData[N - 1]; this mapping must stay aligned with the branches in updateTabs.
            binding.textItem1.setOnClickListener(View.OnClickListener { view: View? ->
                this.selectTab1(view)
            })
            binding.textItem2.setOnClickListener(View.OnClickListener { view: View? ->
                this.selectTab2(view)
            })
            binding.textItem3.setOnClickListener(View.OnClickListener { view: View? ->
                this.selectTab3(view)
            })
            binding.textItem4.setOnClickListener(View.OnClickListener { view: View? ->
                this.selectTab4(view)
            })
            binding.textItem5.setOnClickListener(View.OnClickListener { view: View? ->
                this.selectTab5(view)
            })
            binding.textItem6.setOnClickListener(View.OnClickListener { view: View? ->
                this.selectTab6(view)
            })
            binding.textItem7.setOnClickListener(View.OnClickListener { view: View? ->
                this.selectTab7(view)
            })
        }
    }

    private fun onAdapterItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The cast assumes the idioms lists passed to the adapter hold IdiomStoreData entries.
        val item = adapter.getItem(position) as IdiomStoreData
        // The dialog gets the tapped entry and the same themeColor used to highlight the selected
        // tab.
        DragIdiomDialog(
            getContext(),
            item,
            viewData!!.themeColor
        ).show()
    }



    /**
     * The seven selectTabN methods differ only in the number they store; each redraws the view
     * before reporting the click to the Sensors analytics helper.
     */
    @SensorsDataInstrumented
    private fun selectTab1(view:View?) {
        selectedTab = 1
        updateTabs()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun selectTab2(view:View?) {
        selectedTab = 2
        updateTabs()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun selectTab3(view:View?) {
        selectedTab = 3
        updateTabs()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun selectTab4(view:View?) {
        selectedTab = 4
        updateTabs()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun selectTab5(view:View?) {
        selectedTab = 5
        updateTabs()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun selectTab6(view:View?) {
        selectedTab = 6
        updateTabs()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun selectTab7(view:View?) {
        selectedTab = 7
        updateTabs()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Highlights the selected tab and shows its idioms, picture, time and introduction
    private fun updateTabs() {
        // All seven tabs are reset to unselected styling first, so only the tab highlighted below
        // stands out, whichever tab was selected before.
        binding.textItem1.setTextColor(Color.BLACK)
        binding.textItem2.setTextColor(Color.BLACK)
        binding.textItem3.setTextColor(Color.BLACK)
        binding.textItem4.setTextColor(Color.BLACK)
        binding.textItem5.setTextColor(Color.BLACK)
        binding.textItem6.setTextColor(Color.BLACK)
        binding.textItem7.setTextColor(Color.BLACK)
        binding.textItem1.setBackgroundColor(Color.TRANSPARENT)
        binding.textItem2.setBackgroundColor(Color.TRANSPARENT)
        binding.textItem3.setBackgroundColor(Color.TRANSPARENT)
        binding.textItem4.setBackgroundColor(Color.TRANSPARENT)
        binding.textItem5.setBackgroundColor(Color.TRANSPARENT)
        binding.textItem6.setBackgroundColor(Color.TRANSPARENT)
        binding.textItem7.setBackgroundColor(Color.TRANSPARENT)
        // Shown on every redraw, including the first call from initViews.
        binding.idiomContainer.setVisibility(VISIBLE)
        // Source of the detail fields set at the end; for example, selectedTab 4 gives
        // idiomData[3], the same entry the branch for 4 passes to the adapter.
        val item: DynastyIdiomDataItem = idiomData[selectedTab - 1]
        when (selectedTab) {
            1 -> {
                // themeColor must be a string that Color.parseColor accepts, such as #RRGGBB or
                // #AARRGGBB, or the call throws IllegalArgumentException.
                binding.textItem1.setBackgroundColor(Color.parseColor(viewData!!.themeColor))
                binding.textItem1.setTextColor(Color.WHITE)

                // setList replaces the adapter's whole list, so the previous tab's idioms do not
                // remain.
                idiomAdapter.setList(idiomData[0].idioms)
            }

            2 -> {
                binding.textItem2.setBackgroundColor(Color.parseColor(viewData!!.themeColor))
                binding.textItem2.setTextColor(Color.WHITE)
                idiomAdapter.setList(idiomData[1].idioms)
            }

            3 -> {
                binding.textItem3.setBackgroundColor(Color.parseColor(viewData!!.themeColor))
                binding.textItem3.setTextColor(Color.WHITE)
                idiomAdapter.setList(idiomData[2].idioms)
            }

            4 -> {
                binding.textItem4.setBackgroundColor(Color.parseColor(viewData!!.themeColor))
                binding.textItem4.setTextColor(Color.WHITE)
                idiomAdapter.setList(idiomData[3].idioms)
            }

            5 -> {
                binding.textItem5.setBackgroundColor(Color.parseColor(viewData!!.themeColor))
                binding.textItem5.setTextColor(Color.WHITE)
                idiomAdapter.setList(idiomData[4].idioms)
            }

            6 -> {
                binding.textItem6.setBackgroundColor(Color.parseColor(viewData!!.themeColor))
                binding.textItem6.setTextColor(Color.WHITE)
                idiomAdapter.setList(idiomData[5].idioms)
            }

            7 -> {
                binding.textItem7.setBackgroundColor(Color.parseColor(viewData!!.themeColor))
                binding.textItem7.setTextColor(Color.WHITE)
                idiomAdapter.setList(idiomData[6].idioms)
            }
        }

        // Picture, time and introduction come from the same entry as the list, so they change
        // together on every tab switch.
        GlideUtils.loadImage(item.photo, binding.photoImage)
        binding.timeText.text = item.time
        binding.introText.text = item.introduce
    }
}

// binding 中的视图名是缩写
private val EducationViewDynastyIdiomBinding.textItem1 get() = tv1
private val EducationViewDynastyIdiomBinding.textItem2 get() = tv2
private val EducationViewDynastyIdiomBinding.textItem3 get() = tv3
private val EducationViewDynastyIdiomBinding.textItem4 get() = tv4
private val EducationViewDynastyIdiomBinding.textItem5 get() = tv5
private val EducationViewDynastyIdiomBinding.textItem6 get() = tv6
private val EducationViewDynastyIdiomBinding.textItem7 get() = tv7
/**
 * As private top-level extensions, these aliases are visible only in this file, and they name the
 * list, picture and text views that updateTabs fills.
 */
private val EducationViewDynastyIdiomBinding.idiomList get() = rvIdiom
private val EducationViewDynastyIdiomBinding.photoImage get() = ivDynasty
private val EducationViewDynastyIdiomBinding.timeText get() = tvTime
private val EducationViewDynastyIdiomBinding.introText get() = tvIntroduce
