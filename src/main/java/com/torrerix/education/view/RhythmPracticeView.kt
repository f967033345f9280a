/*
 * Shows a rhythm practice card that parses its configuration from JSON, colours three statistics
 * with a theme colour and loads three images into the layout. Each of three tappable containers
 * opens RhythmPracticeActivity, passing the parsed data and a mode number of 1, 2 or 3. Whenever
 * the view resumes, it reloads records from RhythmPracticeViewModel and recomputes today's total,
 * the overall total and the number of active days. setDataJson must run before initView, because
 * initView reads viewData.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.RhythmPracticeActivity
import com.torrerix.education.data.RhythmPracticeViewData
import com.torrerix.education.databinding.EducationViewPhythmPracticeBinding
import com.torrerix.education.viewmodel.RhythmPracticeViewModel
import unnamed.ImageLoaders
import unnamed.Strings

class RhythmPracticeView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : JsonBaseView(context, attr) {

    private val binding: EducationViewPhythmPracticeBinding =
        EducationViewPhythmPracticeBinding.inflate(LayoutInflater.from(context))
    private lateinit var viewData: RhythmPracticeViewData
    /**
     * Captured once, when the view is constructed, and used as the key for today's entry, so the
     * records map has to be keyed by the same day-start values.
     */
    private val dayStartMillis: Long =
        CalendarUtil.getDayStartMillis(System.currentTimeMillis())

    /**
     * The root is attached first so that the later steps work on views that are already in the
     * hierarchy.
     */
    override fun initView() {
        addView(binding.root)
        bindClickListeners()
        applyThemeAndImages()
    }

    override fun onViewDestroy() {
    }

    override fun setDataListJson(dataListJson: String) {

    }


    override fun setViewJson(viewJson: String) {

    }

    /**
     * A new Gson instance parses each call, and the result replaces any earlier data.
     */
    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(dataJson, RhythmPracticeViewData::class.java)
    }


    /**
     * Only the first, third and fourth containers get listeners, and they map to modes 1, 2 and 3.
     */
    private fun bindClickListeners() {
        binding.firstContainer.setOnClickListener {
            startPracticeMode1()
        }

        binding.thirdContainer.setOnClickListener {
            startPracticeMode2()
        }

        binding.fourthContainer.setOnClickListener {
            startPracticeMode3()
        }
    }

    /**
     * The activity receives both the whole data object and the mode number as extras.
     */
    private fun startPracticeMode1() {
        val intent = Intent(context, RhythmPracticeActivity::class.java)
        intent.putExtra(Strings.decode(""), viewData)
        intent.putExtra(Strings.decode(""), 1)
        context.startActivity(intent)
    }

    private fun startPracticeMode2() {
        val intent = Intent(context, RhythmPracticeActivity::class.java)
        intent.putExtra(Strings.decode(""), viewData)
        intent.putExtra(Strings.decode(""), 2)
        context.startActivity(intent)
    }

    private fun startPracticeMode3() {
        val intent = Intent(context, RhythmPracticeActivity::class.java)
        intent.putExtra(Strings.decode(""), viewData)
        intent.putExtra(Strings.decode(""), 3)
        context.startActivity(intent)
    }

    override fun onViewResume() {
        loadStats()
    }

    override fun onViewPause() {

    }

    private fun loadStats() {
        // A new view model is created on every resume, and every total below is derived from this
        // one map.
        val map = RhythmPracticeViewModel().loadRhythmRecords(context)
        // A day with no entry counts as 0; for example, a stored 90000 becomes 1.5.
        val today = (map[dayStartMillis] ?: 0L) / 60000.0
        binding.todayHour.text = formatHours(today)

        val total = map.values.sum() / 60000.0
        binding.totalHour.text = formatHours(total)

        // Only days with a positive value are counted, so zero entries are left out.
        val totalDays = map.count { it.value > 0L }
        binding.totalDay.text = totalDays.toString()
    }

    private fun formatHours(value: Double): String {
        // Zero gets a fixed text, and whole values drop their decimals, so 2.0 shows as "2".
        return if (value == 0.0) {
            Strings.decode("")
        } else if (value % 1 == 0.0) {
            value.toInt().toString()
        } else {
            String.format(Strings.decode(""), value)
        }
    }

    private fun applyThemeAndImages() {
        // 颜色控制
        val colorInt = Color.parseColor(viewData.themeColor)
        binding.totalDay.setTextColor(colorInt)
        binding.todayHour.setTextColor(colorInt)
        binding.totalHour.setTextColor(colorInt)

        // 图片加载
        ImageLoaders.get(context).load(viewData.lowImgUrl)
            .into(binding.firstImage)
        ImageLoaders.get(context).load(viewData.middleImgUrl)
            .into(binding.secondImage)
        ImageLoaders.get(context).load(viewData.highImgUrl)
            .into(binding.thirdImage)
    }
}
