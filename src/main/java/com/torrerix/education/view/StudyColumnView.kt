/*
 * Shows six image tiles, one idiom tile and one poem tile for each of three levels, and opens a
 * list screen for whichever tile is tapped. Construction loads the three idiom lists through
 * JsonUtils and the three poem lists through loadCachedList. setDataJson supplies the image data,
 * and onViewResume registers for events, then binds images and click handlers. Each click records
 * clickedType and passes the matching list as JSON in an Intent extra. Between resume and pause, a
 * matching event reloads the poem list named by clickedType from MMKV.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.ColumIdiomListActivity
import com.torrerix.education.activity.PoemsListActivity
import com.torrerix.education.data.ColumnIdiom
import com.torrerix.education.data.ColumnIdiomItem
import com.torrerix.education.data.PoemsData
import com.torrerix.education.data.PoemsDataItem
import com.torrerix.education.data.StudyColumnViewData
import com.torrerix.education.databinding.EducationViewStudyColumnBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBusManager
import unnamed.ImageLoader
import unnamed.JsonUtils
import unnamed.MMKVUtils
import unnamed.StringUtils
import unnamed.Strings

/**
 * Call setDataJson before onViewResume, because binding happens only on resume and reads
 * columnData.
 */
class StudyColumnView : JsonBaseView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Inflated without a parent, so init must attach the root with addView before anything is
     * shown.
     */
    private val viewBinding: EducationViewStudyColumnBinding =
        EducationViewStudyColumnBinding.inflate(LayoutInflater.from(context))
    private var columnData: StudyColumnViewData? = null
    private var primaryIdiomList: List<ColumnIdiomItem> = ArrayList()
    private var juniorIdiomList: List<ColumnIdiomItem> = ArrayList()
    private var highIdiomList: List<ColumnIdiomItem> = ArrayList()
    private var primaryPoemList: List<PoemsDataItem> = ArrayList()
    private var juniorPoemList: List<PoemsDataItem> = ArrayList()
    private var highPoemList: List<PoemsDataItem> = ArrayList()
    /**
     * Set by each tile click just before its list opens. onMessageEvent reads it later to pick the
     * poem list to reload, so it reflects the most recent click.
     */
    private var clickedType: String=""

    /**
     * Declared above init because init calls loadCachedList, which reads this store; Kotlin runs
     * initializers in declaration order.
     */
    private val mmkvStore: MMKV = MMKVUtils.getMMKV(context)

    /**
     * The list fields are declared above this block, so their ArrayList initializers run first and
     * are then overwritten here. Moving a field below init would reset it after loading.
     */
    init {
        addView(viewBinding.root)
        primaryIdiomList = JsonUtils.fromJsonList(context, Strings.text(""), ColumnIdiom::class.java)
        juniorIdiomList = JsonUtils.fromJsonList(context, Strings.text(""), ColumnIdiom::class.java)
        highIdiomList = JsonUtils.fromJsonList(context, Strings.text(""), ColumnIdiom::class.java)
        loadCachedList(Strings.text(""))
        loadCachedList(Strings.text(""))
        loadCachedList(Strings.text(""))
    }

    fun onClear() {}

    private fun bindImagesAndClicks() {
        // If setDataJson has not run, columnData is null and this block is skipped, leaving the
        // tiles with no images and no click handlers.
        columnData?.let {
            ImageLoader.with(context).load(it.primaryIdiomImg).into(viewBinding.primaryIdiom)
            ImageLoader.with(context).load(it.primaryPoemImg).into(viewBinding.primaryPoem)
            ImageLoader.with(context).load(it.juniorIdiomImg).into(viewBinding.juniorIdiom)
            ImageLoader.with(context).load(it.juniorPoemImg).into(viewBinding.juniorPoem)
            ImageLoader.with(context).load(it.highIdiomImg).into(viewBinding.highIdiom)
            ImageLoader.with(context).load(it.highPoemImg).into(viewBinding.highPoem)

            // This runs on every resume, and each setOnClickListener call replaces the previous
            // handler rather than adding another.
            viewBinding.primaryIdiom.setOnClickListener { view ->
                clickedType =Strings.text("")
                // clickedType is assigned first so the Intent built here carries this tile's type.
                openIdiomList(primaryIdiomList)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            viewBinding.juniorIdiom.setOnClickListener { view ->
                clickedType =Strings.text("")
                openIdiomList(juniorIdiomList)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            viewBinding.highIdiom.setOnClickListener { view ->
                clickedType =Strings.text("")
                openIdiomList(highIdiomList)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            viewBinding.primaryPoem.setOnClickListener { view ->
                clickedType =Strings.text("")
                openPoemList(primaryPoemList)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            viewBinding.juniorPoem.setOnClickListener { view ->
                clickedType =Strings.text("")
                openPoemList(juniorPoemList)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            viewBinding.highPoem.setOnClickListener { view ->
                clickedType =Strings.text("")
                openPoemList(highPoemList)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    private fun openIdiomList(dataList: List<ColumnIdiomItem>) {
        // Serializing to a JSON string lets the list travel as a plain String extra. An empty list
        // becomes "[]".
        val jsonData = Gson().toJson(dataList)
        val intent = Intent(context, ColumIdiomListActivity::class.java)
        intent.putExtra(Strings.text(""), jsonData)
        // Handlers exist only if columnData was non-null at bind time, and the value read here is
        // the one current at click time.
        intent.putExtra(Strings.text(""), columnData)
        intent.putExtra(Strings.text(""), clickedType)
        context.startActivity(intent)
    }

    private fun openPoemList(dataList: List<PoemsDataItem>) {
        val jsonData = Gson().toJson(dataList)
        val intent = Intent(context, PoemsListActivity::class.java)
        intent.putExtra(Strings.text(""), jsonData)
        intent.putExtra(Strings.text(""), columnData)
        intent.putExtra(Strings.text(""), clickedType)
        context.startActivity(intent)
    }

    // Fills one poem list either through JsonUtils or from the JSON cached in MMKV, depending on the cached value.
    private fun loadCachedList(type: String) {
        // The key is type plus a fixed suffix, the same shape onMessageEvent builds from
        // clickedType.
        val cachedJson = mmkvStore.getString(type + Strings.text(""), "")
        if (StringUtils.contains(cachedJson, "", false)) {
            // A type matching none of the three keys leaves every poem list unchanged.
            when (type) {
                Strings.text("") -> primaryPoemList = JsonUtils.fromJsonList(context, type + Strings.text(""), PoemsData::class.java)
                Strings.text("") -> juniorPoemList = JsonUtils.fromJsonList(context, type + Strings.text(""), PoemsData::class.java)
                Strings.text("") -> highPoemList = JsonUtils.fromJsonList(context, type + Strings.text(""), PoemsData::class.java)
            }
        } else {
            when (type) {
                Strings.text("") -> {
                    // The anonymous TypeToken subclass keeps the generic List<PoemsDataItem> type
                    // at runtime, so Gson builds PoemsDataItem elements rather than untyped maps.
                    val caseData = object : TypeToken<List<PoemsDataItem>>() {}.type
                    primaryPoemList = Gson().fromJson(cachedJson, caseData)
                }
                Strings.text("") -> {
                    val caseData = object : TypeToken<List<PoemsDataItem>>() {}.type
                    juniorPoemList = Gson().fromJson(cachedJson, caseData)
                }
                Strings.text("") -> {
                    val caseData = object : TypeToken<List<PoemsDataItem>>() {}.type
                    highPoemList = Gson().fromJson(cachedJson, caseData)
                }
            }
        }
    }

    override fun onViewDestroy() {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        // This replaces columnData completely, but new images and handlers appear only on the next
        // onViewResume.
        columnData = Gson().fromJson(dataJson, StudyColumnViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun onViewResume() {
        // Registering here and unregistering in onViewPause means events are delivered only while
        // the view is resumed.
        EventBusManager.getInstance().register(this)
        bindImagesAndClicks()
    }

    override fun onViewPause() {
        EventBusManager.getInstance().unregister(this)
    }

    /**
     * MAIN delivery replaces the lists on the main thread, the same thread where click handlers
     * read them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(baseEventData: BaseEventData?) {
        // The safe call passes null to contains when the event object is null.
        if (StringUtils.contains(baseEventData?.event, Strings.text(""), false)) {
            val updatedCacheData = mmkvStore.getString(clickedType + Strings.text(""), "")
            // A clickedType matching none of the three keys leaves every list as it was.
            when (clickedType) {
                Strings.text("") -> {
                    val caseData = object : TypeToken<List<PoemsDataItem>>() {}.type
                    primaryPoemList = Gson().fromJson(updatedCacheData, caseData)
                }
                Strings.text("") -> {
                    val caseData = object : TypeToken<List<PoemsDataItem>>() {}.type
                    juniorPoemList = Gson().fromJson(updatedCacheData, caseData)
                }
                Strings.text("") -> {
                    val caseData = object : TypeToken<List<PoemsDataItem>>() {}.type
                    highPoemList = Gson().fromJson(updatedCacheData, caseData)
                }
            }
        }
    }
}
