/*
 * A study column view, configured from JSON, that offers three study levels and opens a poem list
 * screen or an idiom list screen holding the data for the chosen level. Idiom lists are loaded
 * from bundled JSON at construction. Each level's poem list comes from an MMKV cache if one
 * exists, or from bundled JSON if not. initView registers the view on the message bus and calls
 * setupViews, which does nothing unless setDataJson has already supplied studyData. A bus event
 * reloads the selected level's poem list from the cache, and onViewPause sends a daily count to
 * the shared view model.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.ColumIdiomListActivity
import com.torrerix.education.activity.PoemsListActivity
import com.torrerix.education.data.ColumnIdiom
import com.torrerix.education.data.ColumnIdiomItem
import com.torrerix.education.data.DayLearnIdiomPoemEntity
import com.torrerix.education.data.PoemsData
import com.torrerix.education.data.PoemsDataItem
import com.torrerix.education.data.StudyColumnViewData
import com.torrerix.education.database.DayLearnIdiomPoemDatabase
import com.torrerix.education.databinding.EducationViewStudyColumn2Binding
import com.torrerix.education.viewmodel.IdiomDataViewModel
import com.torrerix.education.viewmodel.IdiomDataViewModelFactory
import com.branevan.game.utils.util.DateTimeUtil
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DateHelper
import unnamed.DayLearnIdiomPoemDao
import unnamed.JsonListLoader
import unnamed.MessageBus
import unnamed.MmkvHelper
import unnamed.StringDecoder

class StudyColumnView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : JsonBaseView(context, attrs) {

    /**
     * The binding is inflated without a parent and attached to this view by addView in init.
     */
    private val binding: EducationViewStudyColumn2Binding =
        EducationViewStudyColumn2Binding.inflate(LayoutInflater.from(context))
    private var studyData: StudyColumnViewData? = null
    /**
     * Set on resume; while it is true, each pause sends the day's counts to the view model.
     */
    private var needStatReport = false

    /**
     * These lists start empty and are replaced in init or by restoreListCache, so reassignment
     * rather than mutation is how they change.
     */
    private var primaryIdiomList: MutableList<ColumnIdiomItem> = mutableListOf()
    private var juniorIdiomList: MutableList<ColumnIdiomItem> = mutableListOf()
    private var highIdiomList: MutableList<ColumnIdiomItem> = mutableListOf()

    private var primaryPoemList: MutableList<PoemsDataItem> = mutableListOf()
    private var juniorPoemList: MutableList<PoemsDataItem> = mutableListOf()
    private var highPoemList: MutableList<PoemsDataItem> = mutableListOf()

    private val primaryStr = StringDecoder.decode("")
    private val juniorStr = StringDecoder.decode("")
    private val highStr = StringDecoder.decode("")

    /**
     * Compared against the three level strings in every when block. A value matching none of them
     * makes the open methods send an empty list and leaves refreshLevelView showing no highlighted
     * level.
     */
    private var selectedLevel: String = StringDecoder.decode("")

    /**
     * Lazy, so the database is opened only when the view model factory first needs the dao.
     */
    private val dao: DayLearnIdiomPoemDao by lazy {
        DayLearnIdiomPoemDatabase.getInstance(context).dao
    }
    /**
     * Scoped to the host activity through viewModels, so every view in that activity shares one
     * IdiomDataViewModel instance.
     */
    private val viewModel: IdiomDataViewModel by hostActivity.viewModels {
        IdiomDataViewModelFactory(dao)
    }
    private val mmkvStore: MMKV

    init {
        addView(binding.root)
        // Must be assigned before the restoreListCache calls below, because they read mmkvStore.
        mmkvStore = MmkvHelper.getMmkv(context)
        primaryIdiomList = JsonListLoader.loadList(
            context,
            StringDecoder.decode(""),
            ColumnIdiom::class.java
        )
        juniorIdiomList = JsonListLoader.loadList(
            context,
            StringDecoder.decode(""),
            ColumnIdiom::class.java
        )
        highIdiomList = JsonListLoader.loadList(
            context,
            StringDecoder.decode(""),
            ColumnIdiom::class.java
        )

        // Fills each level's poem list, preferring the cached copy over the bundled file.
        restoreListCache(primaryStr)
        restoreListCache(juniorStr)
        restoreListCache(highStr)
    }

    /***
     * 0点重置功能数据和看了多少首诗,学习了多少个成语
     */
    private fun checkDailyReset() {
        // Reads the stored timestamp, which is 0 when nothing has been stored yet.
        val oldTime = mmkvStore.getLong(StringDecoder.decode(""), 0)
        if (!DateTimeUtil.isToday(oldTime)) {
            mmkvStore.putLong(StringDecoder.decode(""), 0)
            mmkvStore.putString(StringDecoder.decode(""), "")
            // Starts today's record with all four counters at zero, keyed by DateHelper.getDay().
            viewModel.insertNewData(
                DayLearnIdiomPoemEntity(
                    0,
                    0,
                    0,
                    0,
                    DateHelper.getDay()
                )
            )
        }
        // Both timestamps become now on every call, so a second call on the same day skips the
        // reset branch.
        mmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis())
        mmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis())
    }

    private fun setupViews() {
        // Without studyData nothing is themed and no click listeners are attached, so setDataJson
        // must come before initView.
        val sd = studyData ?: return
        // Color.parseColor throws IllegalArgumentException if themeColor is not a colour string it
        // can parse.
        binding.primaryView.setBackgroundColor(Color.parseColor(sd.themeColor))
        binding.juniorView.setBackgroundColor(Color.parseColor(sd.themeColor))
        binding.highView.setBackgroundColor(Color.parseColor(sd.themeColor))
        checkDailyReset()
        refreshLevelView()

        // Each level tab stores its level and redraws the image and highlight state for that
        // level.
        binding.tvPrimary.setOnClickListener { selectedLevel = primaryStr

            refreshLevelView()
        }
        binding.tvJunior.setOnClickListener {  selectedLevel = juniorStr
            refreshLevelView()
        }
        binding.tvHigh.setOnClickListener {  selectedLevel = highStr
            refreshLevelView()
        }

        binding.ivPoem.setOnClickListener { openPoemList() }
        binding.ivIdiom.setOnClickListener { openIdiomList() }
    }

    private fun openIdiomList() {
        // Picks the idiom list that matches the current level. For example, selectedLevel equal to
        // juniorStr sends juniorIdiomList, and an unmatched level sends an empty list that Gson
        // writes as "[]".
        val list = when (selectedLevel) {
            primaryStr -> primaryIdiomList
            juniorStr -> juniorIdiomList
            highStr -> highIdiomList
            else -> arrayListOf<ColumnIdiomItem>()
        }
        // The list travels as a JSON string extra, together with studyData and the level name, for
        // the receiving activity to parse.
        val listJson = Gson().toJson(list)
        val intent = Intent(context, ColumIdiomListActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), listJson)
        intent.putExtra(StringDecoder.decode(""), studyData)
        intent.putExtra(StringDecoder.decode(""), selectedLevel)
        context.startActivity(intent)
    }

    private fun openPoemList() {
        // Same selection as openIdiomList but over the poem lists, so the poem screen gets
        // whichever list restoreListCache or the bus event last stored.
        val list = when (selectedLevel) {
            primaryStr -> primaryPoemList
            juniorStr -> juniorPoemList
            highStr -> highPoemList
            else -> arrayListOf<PoemsDataItem>()
        }
        val listJson = Gson().toJson(list)
        val intent = Intent(context, PoemsListActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), listJson)
        intent.putExtra(StringDecoder.decode(""), studyData)
        intent.putExtra(StringDecoder.decode(""), selectedLevel)
        context.startActivity(intent)
    }
    private fun restoreListCache(level: String) {
        // The cache key is the level string plus a fixed suffix. The default "" stands for no
        // cache.
        val cacheJson = mmkvStore.getString(level + StringDecoder.decode(""), "")
        if (cacheJson == "") {
            // nothing cached yet: load the bundled poem list for this level
            when (level) {
                primaryStr -> primaryPoemList = JsonListLoader.loadList(
                    context,
                    level + StringDecoder.decode(""),
                    PoemsData::class.java
                )
                juniorStr ->  juniorPoemList = JsonListLoader.loadList(
                    context,
                    level + StringDecoder.decode(""),
                    PoemsData::class.java
                )
                highStr ->  highPoemList = JsonListLoader.loadList(
                    context,
                    level + StringDecoder.decode(""),
                    PoemsData::class.java
                )
            }
            return
        }
        // A TypeToken is used because the generic list type is erased at runtime and Gson needs it
        // to build PoemsDataItem elements.
        val list = Gson().fromJson<MutableList<PoemsDataItem>>(
            cacheJson,
            object : TypeToken<MutableList<PoemsDataItem>>() {}.type
        )
        // A level matching none of the branches drops the parsed list.
        when(level) {
            primaryStr -> primaryPoemList = list
            juniorStr -> juniorPoemList = list
            highStr -> highPoemList = list
        }
    }

    private fun refreshLevelView() {
        // All three indicators are hidden and all three labels recoloured first, so only the
        // branch below decides which level looks selected.
        binding.primaryView.visibility = View.GONE
        binding.juniorView.visibility = View.GONE
        binding.highView.visibility = View.GONE

        binding.tvPrimary.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.tvJunior.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.tvHigh.setTextColor(Color.parseColor(StringDecoder.decode("")))

        // Without studyData the view stays in this reset state with no images loaded.
        val sd = studyData ?: return
        when (selectedLevel) {
            primaryStr -> {
                GlideUtils.loadImage(sd.primaryPoemImg, binding.ivPoem)
                GlideUtils.loadImage(sd.primaryIdiomImg, binding.ivIdiom)
                binding.primaryView.visibility = visibility
                binding.tvPrimary.setTextColor(Color.parseColor(StringDecoder.decode("")))
            }
            juniorStr -> {
                GlideUtils.loadImage(sd.juniorPoemImg, binding.ivPoem)
                GlideUtils.loadImage(sd.juniorIdiomImg, binding.ivIdiom)
                binding.juniorView.visibility = visibility
                binding.tvJunior.setTextColor(Color.parseColor(StringDecoder.decode("")))
            }
            highStr -> {
                GlideUtils.loadImage(sd.highPoemImg, binding.ivPoem)
                GlideUtils.loadImage(sd.highIdiomImg, binding.ivIdiom)
                binding.highView.visibility = visibility
                binding.tvHigh.setTextColor(Color.parseColor(StringDecoder.decode("")))
            }
        }
    }

    /**
     * Runs on the main thread, the same thread as the click handlers that read these lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEventData?) {
        if (event?.event == StringDecoder.decode("")) {
            // Only the selected level is reloaded from its cache key. The other two levels keep
            // their earlier lists.
            val cacheJson = mmkvStore.getString(selectedLevel + StringDecoder.decode(""), "")
            when(selectedLevel) {
                primaryStr -> primaryPoemList = Gson().fromJson<MutableList<PoemsDataItem>>(
                    cacheJson,
                    object : TypeToken<MutableList<PoemsDataItem>>() {}.type
                )
                juniorStr -> juniorPoemList = Gson().fromJson<MutableList<PoemsDataItem>>(
                    cacheJson,
                    object : TypeToken<MutableList<PoemsDataItem>>() {}.type
                )
                highStr -> highPoemList = Gson().fromJson<MutableList<PoemsDataItem>>(
                    cacheJson,
                    object : TypeToken<MutableList<PoemsDataItem>>() {}.type
                )
            }
        }
    }

    override fun initView() {
        // Registration must come before setupViews can lead to any event, and it is undone in
        // onViewDestroy.
        MessageBus.getDefault().register(this)
        setupViews()
    }

    override fun onViewDestroy() {
        MessageBus.getDefault().unregister(this)
    }

    override fun setDataJson(dataJson: String) {
        // Only stores the parsed data. Nothing is redrawn until setupViews runs in initView.
        studyData = Gson().fromJson(dataJson, StudyColumnViewData::class.java)
    }

    /**
     * The list and view JSON are not used by this view.
     */
    override fun setDataListJson(dataListJson: String) {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun onViewResume() {
        needStatReport = true
    }

    override fun onViewPause() {
        // Reads the stored timestamp and a cached poem list to build the report.
        val lastTime = mmkvStore.getLong(StringDecoder.decode(""), 0L)
        val cacheJson = MmkvHelper.getMmkv(context).getString(StringDecoder.decode(""), "")
        // Treats both a null and an empty cache as no items, so the count sent is 0.
        val list = if (cacheJson.isNullOrEmpty()) {
            arrayListOf<PoemsDataItem>()
        } else {
            Gson().fromJson<MutableList<PoemsDataItem>>(
                cacheJson,
                object : TypeToken<MutableList<PoemsDataItem>>() {}.type
            )
        }
        // The list size is the count sent. For example, a cached array of three poems calls
        // updatePoemAndIdiom(today, lastTime, 3).
        if (needStatReport) {
            viewModel.updatePoemAndIdiom(
                DateHelper.getDay(),
                lastTime, list.size.toLong()
            )
        }
    }
}
