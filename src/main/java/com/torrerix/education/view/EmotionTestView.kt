/*
 * Shows a monthly calendar grid of emotion-test results with buttons to change month and start a
 * test. setDataJson parses the view data, and it must run before initView, because initView reads
 * the theme colour from it. initView inflates the layout, wires the buttons and observes the view
 * model's current date. The month buttons only move that date, and the observer then rebuilds the
 * grid and its header text. Because the adapter is created in initView, onViewResume must not run
 * before initView.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.EmotionTestActivity
import com.torrerix.education.adapter.EmotionTestAdapter
import com.torrerix.education.databinding.EducationViewEmotionTestBinding
import com.torrerix.education.viewmodel.EmotionTestViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import java.util.Calendar

import unnamed.DateHelper
import unnamed.StringDecoder

/**
 * 情绪测试主界面, 设置子列表数据适配器和各个按钮监听.
 * 监听日历控件数据变化, 按日历数据刷新列表.
 */
class EmotionTestView (context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs)  {
	constructor(context: Context) : this(context, null)

	/**
	 * Inflated without a parent; initView attaches it with addView.
	 */
	private val binding: EducationViewEmotionTestBinding =
		EducationViewEmotionTestBinding.inflate(LayoutInflater.from(context))
	private val viewModel = EmotionTestViewModel()
	private lateinit var adapter: EmotionTestAdapter

	private lateinit var viewData: BaseJsonViewData
	/**
	 * Today's date in millis, used only to fill the grid on first setup.
	 */
	private var date = CalendarUtil.toDateMillis(System.currentTimeMillis())

	override fun setViewJson(viewJson: String) {}

	override fun setDataJson(dataJson: String) {
		// Must happen before initView, since applyThemeColor reads the lateinit viewData.
		this.viewData = Gson().fromJson(dataJson, BaseJsonViewData::class.java)
	}

	override fun setDataListJson(dataListJson: String) {}

	override fun initView() {
		addView(binding.root)
		setupViews()
		applyThemeColor()
	}

	override fun onViewResume() {
		// Reloads the emotion map on every resume, so the grid reflects results saved while the
		// view was away.
		adapter.dateImageIndex = viewModel.loadEmotionMap(context)
	}


	override fun onViewDestroy() {}

	private fun setupViews() {
		adapter = EmotionTestAdapter()
		binding.back.setOnClickListener(this::onMonthNavClick) // 查看上个月
		binding.up.setOnClickListener(this::reloadData)   // 查看下个月
		binding.start.setOnClickListener(this::startTestActivity)  // 开始测试按钮
		// Seven columns, one per day of the week.
		binding.recycler.layoutManager = GridLayoutManager(context, 7)
		binding.recycler.adapter = adapter
		adapter.dateImageIndex = viewModel.loadEmotionMap(context)    //获取一个月表情数据

		// Fires for each date the view model publishes, including after every previous or next
		// month move.
		viewModel.getCurrentDate().observe(this) {
			updateDateText(it)
		}

		setTodayData(date)    //初始化列表
	}

	//设置框图颜色
	private fun applyThemeColor() {
		// Color.parseColor throws on a colour string it cannot parse.
		binding.start.setBackgroundColor(Color.parseColor(viewData.themeColor))
	}

	//传放一个月的日期进入
	private fun setTodayData(mDate: Long) {
		val calendar = Calendar.getInstance()
		calendar.timeInMillis = mDate
		val year = calendar[Calendar.YEAR]
		// Calendar.MONTH is zero-based, so March is 2 and becomes 3 here.
		val month = calendar[Calendar.MONTH] + 1
		val data = CalendarUtil.getMonthDates(year, month)
		adapter.setList(data)
	}

	private fun updateDateText(mdate: Long) {
		binding.date.text = DateHelper.formatDate(mdate)
		// Must come before getYearMonthDay, which reads back the date just set.
		DateHelper.setDate(mdate)

		//将一个月的日期传入
		val date = DateHelper.getYearMonthDay()
		adapter.setList(CalendarUtil.getMonthDates(date.first, date.second))
	}

	@SensorsDataInstrumented
	private fun onMonthNavClick(view: View) {
		viewModel.moveToPreviousMonth()
		SensorsDataAutoTrackHelper.trackViewOnClick(view)
	}

	@SensorsDataInstrumented
	private fun reloadData(view: View) {
		viewModel.moveToNextMonth()
		SensorsDataAutoTrackHelper.trackViewOnClick(view)
	}

	@SensorsDataInstrumented
	private fun startTestActivity(view: View) {
		val jumpActivity = Intent(context, EmotionTestActivity::class.java)
		// Hands the parsed view data to the test activity.
		jumpActivity.putExtra(StringDecoder.decode(""), viewData)
		context.startActivity(jumpActivity)
		SensorsDataAutoTrackHelper.trackViewOnClick(view)
	}
}
