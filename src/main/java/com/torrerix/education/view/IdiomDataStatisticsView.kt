/*
 * Shows a learning-statistics card with the day's learned idioms, poems and minutes, a row of
 * trophies, and a line chart fed from a database-backed view model. Configuration arrives as JSON
 * through setDataJson and must be set before initView calls bindData; otherwise bindData only
 * attaches the chart observer. bindData observes the records for currentTime, adds the time
 * elapsed since the last stored timestamp to the day's learn time, and writes that total back.
 * Swipes move currentTime by one day and observe again, and the dataLoaded and loading flags let a
 * new swipe through only after the observer has handled the previous result.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.data.DayLearnIdiomPoemEntity
import com.torrerix.education.data.IdiomDataStatisticsViewData
import com.torrerix.education.database.DayLearnIdiomPoemDatabase
import com.torrerix.education.databinding.EducationViewIdiomDataStatisticsBinding
import com.torrerix.education.viewmodel.IdiomDataViewModel
import com.torrerix.education.viewmodel.IdiomDataViewModelFactory
import kotlinx.coroutines.launch
import unnamed.DateUtil
import unnamed.KvStorage
import unnamed.StringDecoder

/**
 * 左右滑动时按天切换日期，并重新加载统计数据
 */
class IdiomDataStatisticsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs), DataLineView.OnSwipeListener {

    private val binding = EducationViewIdiomDataStatisticsBinding.inflate(LayoutInflater.from(context))
    /**
     * The DAO is opened lazily on first access, which happens through the dao getter, for example
     * when the view model factory builds the view model.
     */
    private val daoLazy = lazy { DayLearnIdiomPoemDatabase.getInstance(context).dao }
    private val dao get() = daoLazy.value
    private var viewData: IdiomDataStatisticsViewData? = null
    /**
     * dataLoaded gates swipes: it starts false and becomes true only when the observer accepts a
     * non-empty list or a short list after a swipe.
     */
    private var dataLoaded = false
    /**
     * loading is true between an accepted swipe and the next observer callback.
     */
    private var loading = false
    /**
     * The view model lives in the hosting FragmentActivity's ViewModelStore, so views in the same
     * activity share one IdiomDataViewModel.
     */
    private val viewModelLazy = this.getFragmentActivity().let {
        ViewModelLazy(
            IdiomDataViewModel::class,
            { it.viewModelStore },
            { IdiomDataViewModelFactory(dao) })
    }

    private val viewModel get() = viewModelLazy.value
    /**
     * One day in milliseconds, 86,400,000, as a Long.
     */
    private val oneDayMillis = 24 * 3600 * 1000L
    private val dataObserver = Observer<List<DayLearnIdiomPoemEntity>> { list ->
        // 切换日期后数据不足 7 天时不刷新图表
        if (loading && list.size < 7) {
            dataLoaded = true
            loading = false
            return@Observer
        }
        // An empty list on the first load leaves dataLoaded false, so swipes stay blocked.
        if (list.isNotEmpty()) {
            val dateList = arrayListOf<String>()
            val poemList = arrayListOf<String>()
            val idiomList = arrayListOf<String>()
            val learnTime = arrayListOf<String>()
            list.forEach {
                // Each entry is inserted at index 0, so every series runs in reverse list order;
                // getMonth's result is raised by one, so a month value of 2 with day 7 gives the
                // label "3.7".
                dateList.add(0, (DateUtil.getMonth(it.date) + 1).toString() + "." + DateUtil.getDayOfMonth(it.date))
                poemList.add(0, it.dayLearnPoem.toString())
                idiomList.add(0, it.dayLearnIdiom.toString())
                // Integer division by 60000 floors, so 119,999 becomes 1.
                learnTime.add(0, (it.dayLearnLong / 60000).toString())
            }
            binding.dataView.setIdiomData(idiomList)
            binding.dataView.setPoemData(poemList)
            binding.dataView.setDateData(dateList)
            binding.dataView.setTimeData(learnTime)
            binding.dataView.setPoemPaintColor(Color.parseColor(StringDecoder.decode("")))
            binding.dataView.setIdiomPaintColor(Color.parseColor(StringDecoder.decode("")))
            binding.dataView.setTimePaintColor(Color.parseColor(StringDecoder.decode("")))
            dataLoaded = true
            loading = false
        }
    }
    private var currentTime = DateUtil.getTodayTime()
    private val kv = KvStorage.getMmkv(context)

    init {
        addView(binding.root)
    }

    private fun bindData() {
        // The observer is registered against this view as lifecycle owner.
        viewModel.observeIdiomsByDate(currentTime, this, dataObserver)
        viewData?.let { viewData ->
            binding.dataView.setMoveCallback(this)
            binding.tvIdiom.setTextColor(Color.parseColor(viewData.themeColor))
            binding.tvTime.setTextColor(Color.parseColor(viewData.themeColor))
            binding.tvPoem.setTextColor(Color.parseColor(viewData.themeColor))
            GlideUtils.loadImage(viewData.statisticsBgImg, binding.dayStatContainer)
            GlideUtils.loadImage(viewData.lineBgImg, binding.dataViewContainer)
            GlideUtils.loadImage(viewData.achieveImg, binding.timeContainer)
            GlideUtils.loadImage(viewData.timeIcon, binding.ivTime)
            GlideUtils.loadImage(viewData.idiomIcon, binding.ivIdiom)
            GlideUtils.loadImage(viewData.poemIcon, binding.ivPoem)
            GlideUtils.loadImage(viewData.trophyGrayImg, binding.ivLong1)
            GlideUtils.loadImage(viewData.trophyGrayImg, binding.ivLong2)
            GlideUtils.loadImage(viewData.trophyGrayImg, binding.ivLong3)
            GlideUtils.loadImage(viewData.trophyGrayImg, binding.ivLong4)
            GlideUtils.loadImage(viewData.trophyGrayImg, binding.ivLong5)
            // 距上次记录的时长，累加到当天的学习时长
            var timeDelta = System.currentTimeMillis() - kv.getLong(StringDecoder.decode(""), System.currentTimeMillis())
            kv.putLong(StringDecoder.decode(""), System.currentTimeMillis())
            // The record lookup runs in this view's lifecycle coroutine scope, and nothing is
            // updated when no record exists for currentTime.
            lifecycleScope.launch {
                viewModel.getPoemForDate(currentTime)?.also {
                    binding.tvTime.text = ((it.dayLearnLong + timeDelta)/60000).toString()
                    binding.tvIdiom.text = it.dayLearnIdiom.toString()
                    binding.tvPoem.text = it.dayLearnPoem.toString()
                    // t is whole minutes including the delta; the when takes the first matching
                    // threshold, so 50 minutes lights four trophies and exactly 5 lights none, and
                    // the rest stay gray from the earlier loads.
                    val t = (it.dayLearnLong + timeDelta)/60000
                    when {
                        t > 60L -> {
                            GlideUtils.loadImage(viewData.trophyImg, binding.ivLong1)
                            GlideUtils.loadImage(viewData.trophyImg, binding.ivLong2)
                            GlideUtils.loadImage(viewData.trophyImg, binding.ivLong3)
                            GlideUtils.loadImage(viewData.trophyImg, binding.ivLong4)
                            GlideUtils.loadImage(viewData.trophyImg, binding.ivLong5)
                        }
                        t > 45 -> {
                            GlideUtils.loadImage(viewData.trophyImg, binding.ivLong1)
                            GlideUtils.loadImage(viewData.trophyImg, binding.ivLong2)
                            GlideUtils.loadImage(viewData.trophyImg, binding.ivLong3)
                            GlideUtils.loadImage(viewData.trophyImg, binding.ivLong4)
                        }
                        t > 30 -> {
                            GlideUtils.loadImage(viewData.trophyImg, binding.ivLong1)
                            GlideUtils.loadImage(viewData.trophyImg, binding.ivLong2)
                            GlideUtils.loadImage(viewData.trophyImg, binding.ivLong3)
                        }
                        t > 15 -> {
                            GlideUtils.loadImage(viewData.trophyImg, binding.ivLong1)
                            GlideUtils.loadImage(viewData.trophyImg, binding.ivLong2)
                        }
                        t > 5 -> {
                            GlideUtils.loadImage(viewData.trophyImg, binding.ivLong1)
                        }
                    }
                    // The summed learn time is saved for the date, and since the timestamp was
                    // already reset, the same interval is not added again on the next bind.
                    viewModel.updateDateOfLearnTime(currentTime, timeDelta + it.dayLearnLong)
                }
            }
        }
    }

    override fun onViewDestroy() {

    }

    /**
     * Swipes are ignored until the previous load has been handled; a left swipe moves one day
     * forward.
     */
    override fun onSwipeLeft() {
        if (dataLoaded) {
            dataLoaded = false
            loading = true
            currentTime += oneDayMillis
            viewModel.observeIdiomsByDate(currentTime, this, dataObserver)
        }
    }

    override fun onSwipeRight() {
        if (dataLoaded) {
            dataLoaded = false
            loading = true
            // A right swipe moves one day back.
            currentTime -= oneDayMillis
            viewModel.observeIdiomsByDate(currentTime, this, dataObserver)
        }
    }

    override fun onViewPause() {
    }

    override fun initView() {
        bindData()
    }

    override fun onViewResume() {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        // Only bindData reads the parsed data, so this call must come before initView to take
        // effect.
        viewData = Gson().fromJson(dataJson, IdiomDataStatisticsViewData::class.java)
    }
}
