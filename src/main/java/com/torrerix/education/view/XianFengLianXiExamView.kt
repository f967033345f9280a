/*
 * Shows four tab items and swaps a fragment into a frame to match the selected tab, with an
 * optional title row on top. setDataJson parses JSON into data, which the title flag and the
 * lazily built fragment list then read, so it must run before initView. A click on a tab container
 * writes its index into an activity-scoped view model, and the view observes that position to
 * restyle the tab texts and replace the fragment. The three lists share index order, so index 0 is
 * the computer tab in each.
 */
package com.torrerix.education.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.component.view.RoundTextView
import com.torrerix.education.data.XianFengLianXiExamViewData
import com.torrerix.education.databinding.EducationViewXianFengLianXiBinding
import com.torrerix.education.viewmodel.XianFengExamViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.JumpRouter
import unnamed.StringDecoder

class XianFengLianXiExamView : JsonBaseView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val binding: EducationViewXianFengLianXiBinding by lazy {
        EducationViewXianFengLianXiBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * Built on first access from data's four tab URLs, so data must already be parsed. Each switch
     * reuses the same instance for a given index.
     */
    private val fragments: List<Fragment> by lazy {
        listOf(
            JumpRouter.createFragment(data.computerTabUrl),
            JumpRouter.createFragment(data.teacherTabUrl),
            JumpRouter.createFragment(data.englishTabUrl),
            JumpRouter.createFragment(data.driverTabUrl)
        )
    }
    private val navContainer: List<LinearLayout> by lazy {
        listOf(
            binding.computerContainer,
            binding.teacherContainer,
            binding.englishContainer,
            binding.driverContainer
        )
    }
    private val navText: List<RoundTextView> by lazy {
        listOf(
            binding.computer,
            binding.teacher,
            binding.english,
            binding.driver
        )
    }
    /**
     * Scoped to the hosting activity, so anything else in that activity that asks for this view
     * model shares the same selected position.
     */
    private val viewModel: XianFengExamViewModel
            by fragmentActivity.viewModels<XianFengExamViewModel>()
    private val gson: Gson = Gson()
    private lateinit var data: XianFengLianXiExamViewData

    override fun initView() {
        addView(binding.root)
        setupNavClickListeners()
        observePosition()
        updateTitleVisibility()
    }

    private fun updateTitleVisibility() {
        // A missing flag means the title is shown
        if (data.isShowTitle == null) {
            data.isShowTitle = 1
        }

        // Only exactly 1 shows the title row and image, and any other value, such as 0, hides
        // both. A null flag becomes 1 above and is written back into data.
        if (data.isShowTitle == 1) {
            binding.linearLayout26.visibility = VISIBLE
            binding.imageView23.visibility = VISIBLE
        } else {
            binding.linearLayout26.visibility = GONE
            binding.imageView23.visibility = GONE
        }
    }

    private fun setupNavClickListeners() {
        // Each container sends its own index, so tapping englishContainer selects index 2.
        navContainer.forEachIndexed { index, _ ->
            navContainer[index].setOnClickListener {
                onNavItemClick(index)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    private fun observePosition() {
        // Clicks never switch fragments directly. The switch happens only when this observer
        // receives the new position.
        viewModel.position.observe(this) {
            switchFragment(it)
        }
    }

    private fun onNavItemClick(index: Int) {
        viewModel.setPosition(index)
    }


    @SuppressLint("CommitTransaction")
    private fun switchFragment(position: Int?) {
        // Only the text whose index equals position gets the highlight background and text colour.
        // The others get background 0 and the other text colour.
        navText.forEachIndexed { index, textView ->
            val check = position != null && index == position
            textView.setBackgroundColor(if (check) Color.parseColor(StringDecoder.decode("")) else 0)
            textView.setTextColor(
                if (check) Color.parseColor(StringDecoder.decode(""))
                else Color.parseColor(StringDecoder.decode(""))
            )
        }
        val transaction = fragmentActivity.supportFragmentManager.beginTransaction()
        val fragment = fragments[position!!]
        transaction.replace(binding.frame.id, fragment)
        // commitNow runs the replace synchronously, so the frame holds the chosen fragment when
        // this returns.
        transaction.commitNow()
    }


    override fun setDataJson(dataJson: String) {
        // Replaces data as a whole, so a later call changes what the title flag and any
        // not-yet-built fragment list will read.
        data = gson.fromJson(dataJson, XianFengLianXiExamViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }

    fun initListener() {

    }

    fun initData() {

    }

    override fun onViewDestroy() {

    }
}
