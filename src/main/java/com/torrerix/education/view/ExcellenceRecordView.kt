/*
 * A FrameLayout card that lists the saved plans of one type for one day and lets a tap on an
 * item's border_tv restamp that plan and store it again. showDate loads the plan map from the
 * viewmodel, takes the list stored under the date and hands it to setPlanList, which keeps only
 * entries whose type matches and toggles the icon. The setters other than setGradientBackground
 * return this, so calls can be chained. Call setTypeText before showDate, because the filter reads
 * type.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.torrerix.component.util.GlideUtils
import com.torrerix.education.R
import com.torrerix.education.adapter.ExcellenceRecordAdapter
import com.torrerix.education.data.ExcellencePlanData
import com.torrerix.education.databinding.EducationViewExcellenceRecordBinding
import com.torrerix.education.viewmodel.ExcellenceViewmodel

import unnamed.ImageLoader
import unnamed.StringDecoder

class ExcellenceRecordView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {
    /**
     * Inflated without a parent; the init block attaches the root to this layout.
     */
    val binding: EducationViewExcellenceRecordBinding =
        EducationViewExcellenceRecordBinding.inflate(LayoutInflater.from(context))

    val adapter: ExcellenceRecordAdapter = ExcellenceRecordAdapter()
    val viewmodel: ExcellenceViewmodel = ExcellenceViewmodel()

    var type: Int = 0

    /**
     * Plans are looked up by an exact Long key, so only a stored key equal to this value finds a
     * list.
     */
    var date: Long = System.currentTimeMillis()

    init {
        addView(binding.root)
    }

    private fun initRecyclerView() {
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter
        // Without this registration the child click listener below never fires for border_tv.
        adapter.addChildClickViewIds(R.id.border_tv)

        // Stamps the tapped plan with the current time and stores it back under the shown date
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.border_tv) {
                val excellencePlanData = adapter.data[position]

                // Reloads the persisted map rather than editing adapter data, and indexOf relies
                // on ExcellencePlanData equality to find the stored entry.
                var planMap = viewmodel.loadPlanMap(context)
                var list = planMap[date] ?: mutableListOf()
                // If nothing is stored under the date, or the plan isn't found, nothing is saved
                // or redrawn.
                if (list.isNotEmpty()) {
                    val index = list.indexOf(excellencePlanData)
                    if (index != -1) {
                        excellencePlanData.planDate = System.currentTimeMillis()
                        list[index] = excellencePlanData
                        planMap[date] = list
                        viewmodel.savePlanMap(planMap, context)
                        // Reloads and refilters so the list shows the newly saved planDate.
                        showDate(date)
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, resetting the layout manager and adapter each time.
        initRecyclerView()
    }


    fun setTypeText(type: Int): ExcellenceRecordView {
        this.type = type
        // Values outside 0–3 leave the title unchanged but are still stored and used for
        // filtering.
        when (type) {
            0 -> binding.title.text = StringDecoder.decode("")
            1 -> binding.title.text = StringDecoder.decode("")
            2 -> binding.title.text = StringDecoder.decode("")
            3 -> binding.title.text = StringDecoder.decode("")
        }
        return this
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unparseable string.
     */
    fun setGradientBackground(startColor: String, endColor: String) {
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
        )
        binding.root.background = gradient
    }

    fun setBackgroundImage(url: String): ExcellenceRecordView {
        GlideUtils.loadBackground(url, binding.root)
        return this
    }

    fun setContentColor(color: Int): ExcellenceRecordView {
        binding.titleBottomBg.setBackgroundColor(color);
        return this
    }

    fun setImageUrl(url: String): ExcellenceRecordView {
        ImageLoader.with(context.applicationContext).load(url)
            .into(binding.icon)
        return this
    }

    fun setPlanList(planList: List<ExcellencePlanData>): ExcellenceRecordView {
        val voidPlanList = planList.filter {
            it.type == type
        }.toMutableList()
        // The icon shows only when no plan matches, e.g. type 1 against plans of types 0 and 2.
        if (voidPlanList.isEmpty()) {
            adapter.setList(voidPlanList)
            binding.icon.visibility = View.VISIBLE
        } else {
            binding.icon.visibility = View.INVISIBLE
            adapter.setList(voidPlanList)
        }

        return this
    }

    fun showDate(date: Long): ExcellenceRecordView {
        this.date = date
        // A missing date key yields an empty list, so the icon shows.
        val plan = viewmodel.loadPlanMap(context)[date]
        setPlanList(plan ?: mutableListOf())
        return this
    }

}
