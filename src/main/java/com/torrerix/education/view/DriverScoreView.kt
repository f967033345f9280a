/*
 * Keeps a separate list of driving score records for each sub-mode in MMKV as JSON, and shows the
 * current list in a RecyclerView and a seven-point trend chart. setDataJson supplies viewData,
 * whose themeColor tints the header views and the chart highlight. initView wires the listeners,
 * then loads the current sub-mode, and onViewResume reloads it from storage. The tab, add and
 * delete handlers each update subSelect or scoreList, write changes back through saveScores where
 * needed, and finish with updateChart. loadScores and saveScores build the same storage key from
 * subSelect.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.R
import com.torrerix.education.adapter.DriverScoreAdapter
import com.torrerix.education.data.DriverScoreData
import com.torrerix.education.databinding.EducationViewDriverTrackBinding
import com.torrerix.education.dialog.DriverDeleteDialog
import com.torrerix.education.dialog.DriverScoreDialog
import unnamed.MmkvUtils
import unnamed.StringDecoder
import unnamed.StringUtils

/**
 * 驾驶得分视图组件
 * 
 * 负责管理驾驶得分功能的展示和交互，包括：
 * - 驾驶得分的添加、删除
 * - 7天得分趋势图表展示
 * - 得分记录列表
 * - 子模式切换
 * - 本地数据存储
 */
class DriverScoreView : JsonBaseView {
    
    /**
     * Delegates with null attributes so both construction paths inflate the binding.
     */
    constructor(context: Context) : this(context, null)
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflates without a parent and then attaches the root to this view, so the layout's own
        // root is a child of this container.
        binding = EducationViewDriverTrackBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }
    
    /** 视图绑定对象 */
    val binding: EducationViewDriverTrackBinding
    
    /** 当前选择的子模式 */
    private var subSelect: String = StringDecoder.decode("")
    
    /** 视图数据模型 */
    private var viewData: BaseJsonViewData = BaseJsonViewData()
    
    /** 驾驶得分列表 */
    private var scoreList: MutableList<DriverScoreData> = mutableListOf()
    
    /** RecyclerView适配器 */
    private val adapter = DriverScoreAdapter()
    
    /** 数据存储key前缀 */
    private val keyPrefix: String = StringDecoder.decode("")
    
    /**
     * Listeners are attached before setupViews, which loads the list and draws the chart.
     */
    override fun initView() {
        setupListeners()
        setupViews()
    }
    
    override fun setViewJson(viewJson: String) {
    }
    
    fun clearView() {
    }
    
    fun clearData() {
    }
    
    override fun setDataJson(dataJson: String) {
        if (!StringUtils.isBlank(dataJson)) {
            // Blank input leaves the previous viewData in place rather than resetting it.
            viewData = Gson().fromJson(dataJson, BaseJsonViewData::class.java)
        }
    }
    
    override fun setDataListJson(dataListJson: String) {
        // Not used in this view
    }
    
    override fun onViewResume() {
        // Replaces scoreList with the stored copy, so the view shows what was last saved for the
        // current sub-mode.
        loadScores(subSelect)
        adapter.setList(scoreList)
        applyChartColors()
        updateChart()
    }
    
    private fun setupViews() {
        // Reads viewData at call time; Color.parseColor throws IllegalArgumentException if
        // themeColor is not a parseable color string.
        binding.addScore.setBackgroundColor(Color.parseColor(viewData.themeColor))
        binding.scoreTitle.setBackgroundColor(Color.parseColor(viewData.themeColor))
        binding.historyTitle.setBackgroundColor(Color.parseColor(viewData.themeColor))
        loadScores(subSelect)
        adapter.setList(scoreList)
        applyChartColors()
        updateChart()
    }
    
    private fun setupListeners() {
        binding.sub1Title.setOnClickListener {
            selectFirstTab()
            updateChart()
        }
        
        binding.sub4Title.setOnClickListener {
            selectSecondTab()
            updateChart()
        }
        
        binding.addScore.setOnClickListener {
            // The callback receives the new record; the second lambda is an empty cancel action.
            DriverScoreDialog(context, subSelect, viewData, { score ->
                scoreList.add(0, score) // Add new score at the beginning
                // 按日期降序排序，确保最新日期在前
                if (scoreList.size > 1) {
                    // sortByDescending is stable, so a new record inserted at index 0 stays ahead
                    // of older records with the same time, and updateChart then prefers it.
                    scoreList.sortByDescending { it.time }
                }
                adapter.setList(scoreList)
                saveScores(subSelect)
                updateChart()
            }, {}).show()
        }
        
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter
        adapter.addChildClickViewIds(R.id.delete_icon)
        adapter.addChildClickViewIds(R.id.delete_tv)
        // position is the adapter index, used on both adapter.data and scoreList, so both lists
        // must keep the same order.
        adapter.setOnItemChildClickListener { _, _, position ->
            // Show confirmation dialog before deleting
            DriverDeleteDialog(context, viewData, {
                // Remove from adapter data list first
                adapter.data.removeAt(position)
                // Then remove from scoreList
                scoreList.removeAt(position)
                // Notify adapter of item removal
                adapter.notifyItemRemoved(position)
                // Save updated scoreList to MMKV
                saveScores(subSelect)
                // Update chart to reflect changes
                updateChart()
            }).show()
        }
    }
    
    private fun selectFirstTab() {
        subSelect = StringDecoder.decode("")
        binding.sub1Title.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.sub4Title.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.selectSub1.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        binding.selectSub2.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        // Switching sub-mode discards the in-memory list and loads the list stored under the new
        // sub-mode's key.
        loadScores(subSelect)
        adapter.setList(scoreList)
    }
    
    private fun selectSecondTab() {
        subSelect = StringDecoder.decode("")
        binding.sub4Title.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.sub1Title.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.selectSub2.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        binding.selectSub1.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        loadScores(subSelect)
        adapter.setList(scoreList)
    }
    
    private fun applyChartColors() {
        val chart = binding.chartView
        chart.setAxisColor(Color.parseColor(StringDecoder.decode("")))
        chart.setLineColor(Color.parseColor(StringDecoder.decode("")))
        chart.setPointColor(Color.parseColor(StringDecoder.decode("")))
        chart.setHighlightColor(Color.parseColor(viewData.themeColor))
        chart.setFillColor(Color.TRANSPARENT)
        chart.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }
    
    private fun loadScores(subSelect: String) {
        // The key is prefix + "_" + subSelect + a suffix and must match saveScores exactly; a
        // missing or null value falls back to an empty list.
        val scoreString = MmkvUtils.getMmkv(context).getString(keyPrefix + "_" + subSelect + StringDecoder.decode(""), "") ?: ""
        scoreList = if (!StringUtils.isBlank(scoreString)) {
            Gson().fromJson<MutableList<DriverScoreData>>(
                scoreString,
                object : TypeToken<MutableList<DriverScoreData>>() {}.type
            )
        } else {
            mutableListOf()
        }
    }
    
    private fun saveScores(subSelect: String) {
        MmkvUtils.getMmkv(context).putString(
            keyPrefix + "_" + subSelect + StringDecoder.decode(""), 
            Gson().toJson(scoreList)
        )
    }
    
    private fun updateChart() {
        // This early return also keeps scoreList.first() below from throwing on an empty list.
        if (scoreList.isEmpty()) {
            binding.chartView.visibility = View.GONE
            binding.scoreNull.visibility = View.VISIBLE
            binding.historyNull.visibility = View.VISIBLE
            return
        }
        
        binding.scoreNull.visibility = View.GONE
        binding.historyNull.visibility = View.GONE
        binding.chartView.visibility = View.VISIBLE
        
        // Builds seven timestamps, oldest first, spaced one day back from the first record's time.
        // With time T the list is T-6d, …, T-1d, T.
        val dayList = mutableListOf<Long>().apply {
            // 以列表第一条记录的日期为基准，取最近7天
            val latestTime = scoreList.first().time
            for (i in 0 until 7) {
                // The offset is Int arithmetic that stays in range: at i = 6 it is 518,400,000 ms,
                // widened to Long only when it is subtracted.
                add(latestTime - i * 24 * 60 * 60 * 1000)
            }
        }.reversed()
        
        val yList = mutableListOf<String>()
        val point = mutableListOf<Int>()
        
        val dayMap = mutableMapOf<Long, DriverScoreData>()
        // 倒序放入，同一日期以列表中靠前的记录为准
        scoreList.reverse()
        scoreList.forEach { dayMap[it.time] = it }
        scoreList.reverse()
        
        dayList.forEach {
            // A match needs a record whose time equals one of the computed timestamps exactly; any
            // other day plots 0.
            if (dayMap[it] != null) {
                point.add(dayMap[it]?.score ?: 0)
            } else {
                point.add(0)
            }
            // Each label is the day of the month, computed in the device's default time zone.
            yList.add(getDayOfMonth(it).toString())
        }

        binding.chartView.setData(yList, point)
    }
    
    private fun getDayOfMonth(timeStamp: Long): Int {
        val calendar = java.util.Calendar.getInstance()
        calendar.timeInMillis = timeStamp
        return calendar.get(java.util.Calendar.DAY_OF_MONTH)
    }
}
