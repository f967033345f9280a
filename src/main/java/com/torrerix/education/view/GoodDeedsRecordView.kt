/*
 * Shows a running clock, today's state of up to two hobby check records, and either a photo banner
 * or a single photo. Tapping parts of the view opens other activities. The host drives it through
 * JsonBaseView callbacks: initView inflates the layout and wires the clicks, and onViewResume
 * starts the clock and reloads both data sets. onViewPause and onViewDestroy stop the clock, and
 * setDataJson stores the data that every click passes to the opened activity.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.GoodDeedsRecordBannerAdapter
import com.torrerix.education.activity.HobbyRecordActivity1
import com.torrerix.education.activity.PhotoBannerActivity
import com.torrerix.education.databinding.EducationViewGoodDeedsRecordBinding
import com.torrerix.education.viewmodel.GoodDeedsRecordViewModel
import java.util.Calendar
import unnamed.o00oO8oou3007bjcy

/**
 * The binding root is inflated without a parent and only attached in initView, so nothing is shown
 * before the host calls it.
 */
class GoodDeedsRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {
    /**
     * Parsed in setDataJson and read by each click handler, so a tap before setDataJson has run
     * throws because the property is still uninitialized.
     */
    private lateinit var jsonData: BaseJsonViewData
    private val binding = EducationViewGoodDeedsRecordBinding.inflate(LayoutInflater.from(context))
    /**
     * Bound to the main looper so the clock task can update the text views directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Refreshes the clock digits every second
    private val clockTask = object : Runnable {
        override fun run() {
            val cal = Calendar.getInstance()
            val hour = cal.get(Calendar.HOUR_OF_DAY)
            val minute = cal.get(Calendar.MINUTE)
            val second = cal.get(Calendar.SECOND)
            // Each two-digit value is split into tens and units, e.g. 09:05:37 gives 0, 9, 0, 5,
            // 3, 7 across text1 to text6.
            binding.text1.text = (hour / 10).toString()
            binding.text2.text = (hour % 10).toString()
            binding.text3.text = (minute / 10).toString()
            binding.text4.text = (minute % 10).toString()
            binding.text5.text = (second / 10).toString()
            binding.text6.text = (second % 10).toString()
            // Reposting itself keeps the loop alive; removing this pending callback in pause or
            // destroy is what ends it.
            handler.postDelayed(this, 1000)
        }
    }

    override fun initView() {
        addView(binding.root)
        setupListeners()
        // All three image loads use the helper with the same argument; img1 and img2 are the
        // per-line markers whose visibility updateHobbyRecords toggles.
        Glide.with(context).load(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")).into(binding.photo)
        Glide.with(context).load(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")).into(binding.img1)
        Glide.with(context).load(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")).into(binding.img2)
    }

    override fun onViewResume() {
        // Runs the first tick at once instead of after one second; both reloads rebuild their
        // views from fresh view model loads on every resume.
        handler.post(clockTask)
        updateHobbyRecords()
        updateBanner()
    }

    override fun onViewDestroy() {
        handler.removeCallbacks(clockTask)
    }

    override fun onViewPause() {
        handler.removeCallbacks(clockTask)
    }

    private fun setupListeners() {
        binding.hobby.setOnClickListener {
            val intent = Intent(context, HobbyRecordActivity1::class.java)
            // The same helper call supplies the extra's name in all three click paths, so each
            // opened activity receives the parsed data under one name.
            intent.putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), jsonData)
            context.startActivity(intent)
        }
        binding.photo.setOnClickListener {
            val intent = Intent(context, PhotoBannerActivity::class.java)
            intent.putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), jsonData)
            context.startActivity(intent)
        }
        // Clicks on the banner view itself do nothing; items are handled by the adapter
        binding.banner.setOnClickListener { }
    }

    private fun updateHobbyRecords() {
        // A new view model is created on each call, and nothing is kept between resumes.
        val vm = GoodDeedsRecordViewModel()
        val list = vm.loadHobbyChecks(context)
        // With no records, the hobby placeholder text and asd are shown, and both lines and
        // markers are hidden.
        if (list.isEmpty()) {
            binding.hobby.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
            binding.asd.visibility = VISIBLE
            binding.line1.visibility = INVISIBLE
            binding.line2.visibility = INVISIBLE
            binding.img1.visibility = INVISIBLE
            binding.img2.visibility = INVISIBLE
        } else {
            binding.hobby.text = ""
            binding.asd.visibility = INVISIBLE
            // Today's date string is the lookup key into each record's map; a marker shows only
            // when that key maps to 1, and a missing key or any other value hides it.
            val today = CalendarUtil.get8DateBySystemDone(System.currentTimeMillis())
            binding.line1.visibility = VISIBLE
            binding.line1.text = list[0].name
            if (list[0].map.containsKey(today)) {
                val tep = list[0].map[today]
                if (tep == 1) {
                    binding.img1.visibility = VISIBLE
                } else {
                    binding.img1.visibility = INVISIBLE
                }
            } else {
                binding.img1.visibility = INVISIBLE
            }
            // Only the first two records are shown and later entries are ignored; with exactly one
            // record, the second line and marker are hidden.
            if (list.size >= 2) {
                binding.line2.visibility = VISIBLE
                binding.line2.text = list[1].name
                if (list[1].map.containsKey(today)) {
                    val tep = list[1].map[today]
                    if (tep == 1) {
                        binding.img2.visibility = VISIBLE
                    } else {
                        binding.img2.visibility = INVISIBLE
                    }
                } else {
                    binding.img2.visibility = INVISIBLE
                }
            } else {
                binding.line2.visibility = INVISIBLE
                binding.img2.visibility = INVISIBLE
            }
        }
    }

    private fun updateBanner() {
        val vm = GoodDeedsRecordViewModel()
        val list = vm.loadStringList(context)
        // An empty list swaps the banner for the single photo, whose own click listener opens the
        // same activity.
        if (list.isEmpty()) {
            binding.banner.visibility = INVISIBLE
            binding.photo.visibility = VISIBLE
        } else {
            binding.banner.visibility = VISIBLE
            binding.photo.visibility = INVISIBLE
            val adapter = GoodDeedsRecordBannerAdapter(context, list)
            binding.banner.addBannerLifecycleObserver(this).setAdapter(adapter)
            binding.banner.isAutoLoop(true)
            // The listener ignores both its arguments, so every page opens the photo screen with
            // the same data.
            adapter.setOnBannerListener {_,_ ->
                val intent = Intent(context, PhotoBannerActivity::class.java)
                intent.putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), jsonData)
                context.startActivity(intent)
            }
        }
    }

    override fun setDataJson(dataJson: String) {
        // Malformed JSON makes fromJson throw, which leaves jsonData unset.
        jsonData = Gson().fromJson(dataJson, BaseJsonViewData::class.java)
    }

    /**
     * List JSON and view JSON are accepted but have no effect.
     */
    override fun setDataListJson(dataListJson: String) {}

    override fun setViewJson(viewJson: String) {}
}
