/*
 * Shows the daily idiom-learning page: a two-column grid of idioms, a learning progress bar capped
 * at 300, and today's learned and reviewed counts, all kept in MMKV. setDataJson must supply the
 * page config before initView runs, because initViews does nothing while idiomLearnData is null.
 * initView then fetches MMKV, registers two local broadcast receivers and observes the time flag
 * from IdiomLearnViewModel. That flag chooses between resetting the day's counters and fetching a
 * new list, or restoring the cached list. The receivers update the counters and the list as
 * broadcasts arrive, and onViewDestroy unregisters them.
 */
package com.torrerix.education.view

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.ChouQianBaseData
import com.torrerix.component.data.IdiomStoreData
import com.torrerix.component.view.JsonBaseView
import com.torrerix.component.viewmodel.JsonViewModel
import com.torrerix.education.R
import com.torrerix.education.activity.IdiomLearnDetailActivity
import com.torrerix.education.activity.IdiomLearnReviewActivity
import com.torrerix.education.adapter.IdiomLearnAdapter
import com.torrerix.education.data.IdiomLearnViewData
import com.torrerix.education.databinding.EducationViewIdiomLearnBinding
import com.torrerix.education.viewmodel.IdiomLearnViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tencent.mmkv.MMKV

import java.lang.reflect.Type

import unnamed.MmkvManager
import unnamed.StringDecoder.decode

/**
 * 成语学习每日页面
 */
class IdiomLearnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {
    /**
     * Declared above the init block so that it is already inflated when addView runs, since
     * property initializers and init blocks execute in source order.
     */
    private val binding: EducationViewIdiomLearnBinding =
        EducationViewIdiomLearnBinding.inflate(LayoutInflater.from(context))

    /**
     * Assigned in initView. Both receivers read it, so they are registered only after this
     * assignment.
     */
    private lateinit var mmkv: MMKV

    private val idiomLearnViewModel: IdiomLearnViewModel by lazy {
        IdiomLearnViewModel()
    }

    private val idiomLearnAdapter: IdiomLearnAdapter by lazy {
        IdiomLearnAdapter()
    }

    /**
     * Today's idioms as shown in the grid; it is replaced by shuffled network data, by the cached
     * JSON in MMKV, or by a learn broadcast.
     */
    private var idiomStoreList: List<IdiomStoreData> = ArrayList()
    /**
     * Page config parsed in setDataJson; it supplies the colors, the sign image, the data code and
     * the extra passed to both activities.
     */
    private var idiomLearnData: IdiomLearnViewData? = null

    init {
        addView(binding.root)
    }

    private val jsonViewModel: JsonViewModel by lazy {
        JsonViewModel()
    }

    //成语学习进度更新
    @SuppressLint("")
    private val idiomLearnReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        @SuppressLint("")
        override fun onReceive(context: Context?, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            if (intent != null) {
                // Only the matching action counts; other intents are ignored.
                if (intent.action == decode("")) {
                    val learnDataStr = intent.getStringExtra(decode(""))
                    // A missing or empty extra keeps the current list, but the counters below
                    // still advance.
                    if (learnDataStr != null && learnDataStr.length > 0) {
                        val beanType: Type = object : TypeToken<List<IdiomStoreData>>() {}.type
                        idiomStoreList = Gson().fromJson(learnDataStr, beanType)
                        idiomLearnAdapter.setList(idiomStoreList)
                    }

                    // Reads the day's total learned count and the saved progress count before
                    // updating both.
                    val countTotal = mmkv.getInt(decode(""), 0)
                    val countLearnSaved = mmkv.getInt(decode(""), 0)
                    // 学习进度最多300
                    val countLearn = if (countLearnSaved >= 300) 300 else countLearnSaved + 1
                    mmkv.putInt(decode(""), countLearn)
                    // The bar takes a fraction, so 150 learned gives 0.5 and 300 gives 1.0.
                    binding.learnPb.setProgress(countLearn.toFloat() / 300)
                    binding.tvPb.setText(decode("") + countLearn + decode(""))
                    // Unlike the progress count, the total has no cap and grows by one on every
                    // matching broadcast.
                    mmkv.putInt(decode(""), countTotal + 1)
                    binding.tvLearn.setText((countTotal + 1).toString())
                }
            }
        }
    }

    private val idiomReviewReceiver: BroadcastReceiver = object :
        BroadcastReceiver() {
        @SuppressLint("")
        override fun onReceive(context: Context?, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            if (intent != null) {
                if (intent.action == decode("")) {
                    // The review pool is the idiom list cached as JSON; an empty or missing string
                    // leaves an empty list, so the count below ends at 0.
                    val reviewDataStr = mmkv.getString(decode(""), "");
                    var reviewList: List<IdiomStoreData> = ArrayList()
                    if (reviewDataStr != null && reviewDataStr.length > 0) {
                        val beanType: Type = object : TypeToken<List<IdiomStoreData>>() {}.type
                        reviewList = Gson().fromJson(reviewDataStr, beanType)
                    }
                    // Review count rises by one but cannot exceed the pool size, e.g. stored 20
                    // with 20 cached idioms gives 21, which is clamped back to 20.
                    var countReview = mmkv.getInt(decode(""), 0) + 1
                    if (countReview > reviewList.size) {
                        binding.tvReview.setText(reviewList.size.toString())
                        countReview = reviewList.size
                    } else {
                        binding.tvReview.setText(countReview.toString())
                    }
                    mmkv.putInt(decode(""), countReview)
                }
            }
        }
    }

    @SensorsDataInstrumented
    private fun openIdiomReview(view: View) {
        val toIntent = Intent(context, IdiomLearnReviewActivity::class.java)
        // The review screen gets the same page config that this view was built with.
        toIntent.putExtra(decode(""), idiomLearnData)
        context.startActivity(toIntent);
        // Reports the click to the analytics helper after the activity has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun initView() {
        mmkv = MmkvManager.getMmkv(this@IdiomLearnView.context)
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(idiomLearnReceiver, IntentFilter(decode("")));
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(idiomReviewReceiver, IntentFilter(decode("")));

        // Must run after mmkv is set, since the observers below read and write it.
        initViews()
    }

    @SuppressLint("")
    private fun initViews() {
        // With no config parsed yet, nothing is observed, styled or wired, including the review
        // click.
        idiomLearnData?.let { data ->
            jsonViewModel.getDataListLiveData<IdiomStoreData>().observe(this) { dataList ->
                idiomStoreList = dataList.shuffled().take(20).toList()
                mmkv.putString(decode(""), Gson().toJson(idiomStoreList))
                setupRecyclerView()
            }
            // Color.parseColor throws IllegalArgumentException on a malformed color string, so the
            // config colors must parse.
            val colorStart = Color.parseColor(data.bgColorStart)
            val colorEnd = Color.parseColor(data.bgColorEnd)
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(colorStart, colorEnd),
            )
            binding.signView.setData(ChouQianBaseData(data.signImgUrl));
            binding.signView.invalidate();
            binding.learnClContainer.setBackground(gradientDrawable)
            binding.bottomContainer.setBackground(gradientDrawable)
            binding.todayLearnContainer.setBackgroundColor(colorStart)
            binding.todayReviewContainer.setBackgroundColor(colorStart)
            binding.tvReviewContainer.setBackgroundColor(colorStart)
            binding.learnPb.setBgColor(Color.parseColor(data.pbBackgroundColor))
            binding.learnPb.setFgColor(Color.parseColor(data.themeColor))
            // Values above 300 are clamped, so the bar never shows more than full.
            var countLearn = mmkv.getInt(decode(""), 0)
            if (countLearn > 300) {
                countLearn = 300
            }
            binding.learnPb.setProgress(countLearn.toFloat() / 300)
            binding.tvPb.setText(decode("") + countLearn + decode(""))
            // The ViewModel receives the last stored timestamp; with none stored the current time
            // is passed instead.
            idiomLearnViewModel.updateTimeFlag(
                mmkv.getLong(
                    decode(""),
                    System.currentTimeMillis()
                )
            )
            idiomLearnViewModel.timeFlag.observe(this) { t ->
                if (!t) {
                    mmkv.putInt(decode(""), 0)
                    mmkv.putInt(decode(""), 0)
                    mmkv.putString(decode(""), "")
                    binding.tvLearn.setText(decode(""))
                    binding.tvReview.setText(decode(""))
                    jsonViewModel.requestDataList(
                        data.dataCode,
                        1,
                        500,
                        IdiomStoreData::class.java,
                        jsonViewModel.getDataListLiveData(),
                    )
                } else {
                    // A true flag restores the stored counts and the cached list, fetching again
                    // only when the cache is empty.
                    binding.tvLearn.setText(
                        mmkv.getInt(decode(""), 0).toString()
                    )
                    binding.tvReview.setText(
                        mmkv.getInt(
                            decode(""),
                            0
                        ).toString()
                    )
                    val learnDataStr =
                        mmkv.getString(decode(""), "");
                    if (learnDataStr != null && learnDataStr.length > 0) {
                        idiomStoreList = Gson().fromJson(
                            learnDataStr,
                            object :
                                TypeToken<List<IdiomStoreData?>?>() {}.type
                        )
                    } else {
                        jsonViewModel.requestDataList(
                            data.dataCode,
                            1,
                            500,
                            IdiomStoreData::class.java,
                            jsonViewModel.getDataListLiveData(),
                        )
                    }
                    // Rebinds the grid with the restored list; when a fetch was started instead,
                    // the data observer binds the grid again once it arrives.
                    setupRecyclerView()
                }
                // The current time is stored after every flag emission and becomes the input to
                // updateTimeFlag on the next initViews.
                mmkv.putLong(decode(""), System.currentTimeMillis())
            }
            binding.tvReviewContainer.setOnClickListener {
                openIdiomReview(it)
            }
        }
    }

    override fun setDataJson(dataJson: String) {
        // Only parses and stores the config; it has to run before initView for the page to be set
        // up.
        idiomLearnData = Gson().fromJson(dataJson, IdiomLearnViewData::class.java)
    }

    /**
     * Left empty: list data comes from jsonViewModel requests, not from this hook.
     */
    override fun setDataListJson(dataListJson: String) {
    }

    private fun setupRecyclerView() {
        binding.idiomRv.layoutManager = GridLayoutManager(context, 2);
        binding.idiomRv.adapter = idiomLearnAdapter
        // Only taps on the child view with this id trigger the listener, not taps on the whole
        // cell.
        idiomLearnAdapter.addChildClickViewIds(R.id.idiom);
        idiomLearnAdapter.setOnItemChildClickListener() { adapter, view, position ->
            openIdiomDetail(adapter, view, position)
        }
        // setList replaces the adapter's contents, so a call after new data replaces the old items
        // instead of adding to them.
        idiomLearnAdapter.setList(idiomStoreList)
    }

    /**
     * Unregisters the same two receiver instances registered in initView.
     */
    override fun onViewDestroy() {
        LocalBroadcastManager.getInstance(context)
            .unregisterReceiver(idiomLearnReceiver);
        LocalBroadcastManager.getInstance(context)
            .unregisterReceiver(idiomReviewReceiver);
    }

    private fun openIdiomDetail(adapter: BaseQuickAdapter<*, *>, view: View, index: Int) {
        val toDetail = Intent(context, IdiomLearnDetailActivity::class.java)
        toDetail.putExtra(decode(""), idiomLearnData)
        toDetail.putExtra(decode(""), true)
        // The position is the tapped index in idiomStoreList as bound to the adapter; the detail
        // screen gets it together with the config and a true flag.
        toDetail.putExtra(decode(""), index)
        context.startActivity(toDetail)
    }

    /**
     * The base view's lifecycle and view-JSON hooks below are left empty; this view relies only on
     * initView and onViewDestroy.
     */
    override fun onViewResume() {
    }

    override fun onViewPause() {
    }

    override fun setViewJson(viewJson: String) {
    }
}
