package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.d.lib.slidelayout.SlideLayout
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.R
import com.torrerix.education.activity.CheckInDateActivity
import com.torrerix.education.adapter.CheckInAdapter
import com.torrerix.education.data.CheckInDiary
import com.torrerix.education.data.CheckInDiaryViewData
import com.torrerix.education.databinding.EducationViewCheckinDiaryBinding
import com.torrerix.education.viewmodel.CheckInDiaryViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import unnamed.ImageLoader
import unnamed.PreferenceHelper
import unnamed.ToastUtil
import unnamed.o00oO8oou3007bjcy

/**
 * Keeps two check-in lists, unfinished and finished, each shown in its own RecyclerView under a
 * collapsible header. setDataJson must run before initView, because setupAdapters and applyTheme
 * read viewData.
 */
class CheckInDiaryView : JsonBaseView {
    private lateinit var unfinishedAdapter: CheckInAdapter
    private lateinit var viewData: CheckInDiaryViewData
    /**
     * Replaced by the list loaded in setupAdapters. The adapter is given this same list, so
     * adapter positions index straight into it.
     */
    private var unfinishedDiaries: MutableList<CheckInDiary> = mutableListOf()
    private var finishedDiaries: MutableList<CheckInDiary> = mutableListOf()

    /**
     * True while the section's list is shown. The toggle methods flip it after setting visibility
     * and the header arrow, where 90 degrees means open and 0 means closed.
     */
    private var unfinishedExpanded = true
    private var finishedExpanded = true

    private lateinit var binding: EducationViewCheckinDiaryBinding
    private lateinit var finishedAdapter: CheckInAdapter
    private val viewModel = CheckInDiaryViewModel()


    constructor(context: Context) : this(context, null)
    /**
     * The binding is inflated without a parent and is only attached to this view in initView.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = EducationViewCheckinDiaryBinding.inflate(LayoutInflater.from(context))
    }


    override fun setDataJson(dataJson: String) {
        // Kept for the adapters, the theme colour, the date icon and the extra handed to the date
        // screen.
        viewData = Gson().fromJson(dataJson, CheckInDiaryViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun onViewResume() {
        // 首次进入时添加示例打卡项
        if (PreferenceHelper.getPreferences(context).getBoolean(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), true)) {
            unfinishedDiaries.add(CheckInDiary(false, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
            unfinishedDiaries.add(CheckInDiary(false, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
            unfinishedDiaries.add(CheckInDiary(false, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
            unfinishedAdapter.setList(unfinishedDiaries)
        }


        PreferenceHelper.getPreferences(context).putBoolean(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), false)


        // An empty section is only marked closed here; its visibility is left as it is. The next
        // header tap then takes the opening branch and shows the empty-list toast.
        if (unfinishedDiaries.isEmpty()) {
            unfinishedExpanded = false
            binding.text1.rotation = 0f
        }
        if (finishedDiaries.isEmpty()) {
            finishedExpanded = false
            binding.text2.rotation = 0f
        }
    }

    override fun initView() {
        addView(binding.root)
        // Adapters are built before applyTheme, and both depend on viewData already being set.
        setupAdapters()
        applyTheme()
    }

    override fun onViewPause() {
        // Each list goes to its own store. setupAdapters must read them back in the same pairing:
        // finished from loadDiaries and unfinished from loadDiaryCopy.
        viewModel.saveDiaryCopy(context, unfinishedDiaries)
        viewModel.saveDiaries(context, finishedDiaries)
    }

    private fun setupAdapters() {
        finishedDiaries = viewModel.loadDiaries(context)
        unfinishedDiaries = viewModel.loadDiaryCopy(context)

        unfinishedAdapter = CheckInAdapter(viewData)
        finishedAdapter = CheckInAdapter(viewData)

        unfinishedAdapter.setList(unfinishedDiaries)
        finishedAdapter.setList(finishedDiaries)

        binding.recycler1.adapter = unfinishedAdapter
        binding.recycler2.adapter = finishedAdapter

        binding.recycler1.layoutManager = LinearLayoutManager(context)
        binding.recycler2.layoutManager = LinearLayoutManager(context)

        bindListeners()
    }

    private fun bindListeners() {

        binding.daiban.setOnClickListener {
            toggleUnfinishedSection(it)
        }

        binding.wancheng.setOnClickListener {
            toggleFinishedSection(it)
        }

        binding.add.setOnClickListener {
            addDiary(it)
        }

        // Tapping the checkbox moves the item to the top of the other list. For example, checking
        // position 1 in [A, B, C] leaves [A, C] unfinished and puts B first in the finished list.
        // Both adapters are refreshed afterwards.
        unfinishedAdapter.setOnItemChildClickListener { adapter, view, position ->

            val item = adapter.data[position] as CheckInDiary


            when (view.id) {
                R.id.checkBox -> {



                    item.isFinish = true


                    // Removal by position matches the tapped row because the adapter's data is
                    // this same list.
                    unfinishedDiaries.removeAt(position)

                    finishedDiaries.add(0, item)


                    unfinishedAdapter.setList(unfinishedDiaries)
                    finishedAdapter.setList(finishedDiaries)




                }

                R.id.cancel -> {

                    unfinishedDiaries.removeAt(position)

                    unfinishedAdapter.setList(unfinishedDiaries)

                    // findViewById returns the first SlideLayout with this id inside this view,
                    // and that one is closed after the item is removed.
                    val slideLayout = findViewById<SlideLayout>(R.id.check_in_SlideLayout)
                    slideLayout!!.setOpen(false, false)

                }
            }
        }


        // Mirrors the unfinished handler: the checkbox clears isFinish and moves the item to the
        // top of the unfinished list.
        finishedAdapter.setOnItemChildClickListener { adapter, view, position ->

            val item = adapter.data[position] as CheckInDiary


            when (view.id) {
                R.id.checkBox -> {




                    item.isFinish = false


                    finishedDiaries.removeAt(position)

                    unfinishedDiaries.add(0, item)


                    unfinishedAdapter.setList(unfinishedDiaries)
                    finishedAdapter.setList(finishedDiaries)



                }

                R.id.cancel -> {
                    // Only the finished adapter is refreshed, since the unfinished list is
                    // untouched.
                    finishedDiaries.removeAt(position)

                    finishedAdapter.setList(finishedDiaries)




                }
            }
        }


        binding.dateIcon.setOnClickListener {
            openDateActivity(it)
        }
    }

    private fun applyTheme() {
        // Color.parseColor throws IllegalArgumentException when themeColor is not a colour string
        // it understands.
        val color = Color.parseColor(viewData.themeColor)
        binding.daiban.setTextColor(color)
        binding.add.setTextColor(color)
        binding.wancheng.setTextColor(color)


        ImageLoader.with(context).load(viewData.dateImgUrl).into(binding.dateIcon)

    }

    /**
     * Collapsing hides the list and resets the arrow. Opening shows the list, turns the arrow to
     * 90 degrees and, when the list is empty, shows a toast.
     */
    private fun toggleUnfinishedSection(view: View) {

        if (unfinishedExpanded) {
            binding.recycler1.visibility = GONE
            binding.text1.rotation = 0f
        } else {
            binding.recycler1.visibility = VISIBLE
            binding.text1.rotation = 90f
            if (unfinishedDiaries.isEmpty()) { //当未完成的列表为空时展示toast
                ToastUtil.showToast(context, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), 600)
            }

        }
        unfinishedExpanded = !unfinishedExpanded


        // The click is reported to the analytics helper after the state change, as the other
        // header, add and date handlers also do.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun toggleFinishedSection(view: View) {

        if (finishedExpanded) {
            binding.recycler2.visibility = GONE
            binding.text2.rotation = 0f
        } else {
            binding.recycler2.visibility = VISIBLE
            binding.text2.rotation = 90f
            if (finishedDiaries.isEmpty()) { //当已完成的列表为空时展示toast
                ToastUtil.showToast(context, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), 600)
            }
        }
        finishedExpanded = !finishedExpanded


        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun addDiary(view: View) {

        // The new item starts unfinished and is appended at the end, unlike moved items, which go
        // to the top.
        unfinishedDiaries.add(CheckInDiary(false, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))

        unfinishedAdapter.setList(unfinishedDiaries)


        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }

    private fun openDateActivity(view: View) {


        val intent = Intent(context, CheckInDateActivity::class.java)
        // putExtra takes viewData as a whole object, so CheckInDiaryViewData has to be
        // Serializable or Parcelable.
        intent.putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), viewData)
        context.startActivity(intent)


        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }


    override fun onViewDestroy() {
    }
}
