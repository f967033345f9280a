/*
 * Shows a list of hobby check-ins. The user can tick today's entry, open or add hobbies in other
 * screens, and delete entries after confirming. The list is loaded from GoodDeedsRecordViewModel
 * on every resume and written back on every pause, so edits on this screen only change hobbyList
 * and the adapter until then. A tick goes through canRecordNow, which checks the start date, the
 * time slot and the scheduled day before a mark is stored under today's day start.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.d.lib.slidelayout.SlideLayout
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.R
import com.torrerix.education.adapter.HobbyRecordAdapter1
import com.torrerix.education.data.HobbyCheckData
import com.torrerix.education.databinding.EducationActivityHobbyRecord1Binding
import com.torrerix.education.view.YesOrNoDialog
import com.torrerix.education.viewmodel.GoodDeedsRecordViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.ImageLoader
import unnamed.o00oO8oou3007bjcy

class HobbyRecordActivity1 : BaseActivity<EducationActivityHobbyRecord1Binding>() {

    private lateinit var viewData: BaseJsonViewData
    private val viewModel: GoodDeedsRecordViewModel = GoodDeedsRecordViewModel()
    private var hobbyList: MutableList<HobbyCheckData> = mutableListOf()
    private val adapter = HobbyRecordAdapter1()

    /**
     * Computed once when the activity is constructed, so every mark this instance stores uses that
     * day's start as its map key.
     */
    private var todayStartMillis: Long = CalendarUtil.getDayStartMillis(System.currentTimeMillis())

    /**
     * Returns true only when the start date has been reached, the current hour is in the hobby's
     * slot, and today is one of its scheduled days; each failed check shows a toast first. The
     * date checks compare year, then month, then day: with start day 15 in the current month and
     * today the 10th, the day check rejects it.
     */
    private fun canRecordNow(hobby: HobbyCheckData): Boolean {
        val calendar = Calendar.getInstance()
        val startTimeStr = hobby.startTime
        val sdf = SimpleDateFormat(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Locale.getDefault())
        return try {
            val startDate = sdf.parse(startTimeStr) ?: return false
            val startCalendar = Calendar.getInstance().apply { time = startDate }

            if (calendar.get(Calendar.YEAR) < startCalendar.get(Calendar.YEAR)) {
                Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
                return false
            }
            if (calendar.get(Calendar.YEAR) == startCalendar.get(Calendar.YEAR)) {
                if (calendar.get(Calendar.MONTH) < startCalendar.get(Calendar.MONTH)) {
                    Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
                    return false
                }
                if (calendar.get(Calendar.MONTH) == startCalendar.get(Calendar.MONTH)) {
                    if (calendar.get(Calendar.DAY_OF_MONTH) < startCalendar.get(Calendar.DAY_OF_MONTH)) {
                        Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
                        return false
                    }
                }
            }

            // 时段：1 → 1~12 点，2 → 13~18 点，3 → 19~23 点及 0 点
            val isDuringValid = when (hobby.during) {
                // Example: at 13:30 HOUR_OF_DAY is 13, so only slot 2 passes; a during value other
                // than 1, 2 or 3 never passes.
                1 -> calendar.get(Calendar.HOUR_OF_DAY) in 1..12
                2 -> calendar.get(Calendar.HOUR_OF_DAY) in 13..18
                3 -> (calendar.get(Calendar.HOUR_OF_DAY) in 19..23) || (calendar.get(Calendar.HOUR_OF_DAY) == 0)
                else -> false
            }

            if (!isDuringValid) {
                Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
                return false
            }

            if (hobby.isWeek) {
                // 0 = 周日 ... 6 = 周六
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1
                // Calendar.DAY_OF_WEEK counts 1 to 7 from Sunday, so slicing must hold the shifted
                // indices, e.g. Monday gives 2 - 1 = 1.
                if (!hobby.slicing.contains(dayOfWeek)) {
                    Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
                    return false
                }

            } else {
                // Otherwise slicing holds days of the month, 1 to 31, compared directly.
                val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                if (!hobby.slicing.contains(dayOfMonth)) {
                    Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
                    return false
                }
            }

            true
        } catch (e: ParseException) {
            // An unparseable startTime also blocks recording.
            Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
            false
        }
    }

    private fun initClick() {
        binding.backImage.setOnClickListener { finish() }

        // The add screen receives the same viewData so it can share this screen's styling data.
        binding.addButton.setOnClickListener {
            val intent = Intent(
                this@HobbyRecordActivity1, HobbyRecordActivity3::class.java
            ).apply {
                putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), viewData)
            }
            startActivity(intent)
        }

        // position is used directly as an index into hobbyList, which matches the rows because
        // every setList call here passes hobbyList.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.container -> {
                    val intent = Intent(
                        this@HobbyRecordActivity1, HobbyRecordActivity2::class.java
                    ).apply {
                        putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), viewData)
                        putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), position)
                    }
                    startActivity(intent)
                }

                R.id.box -> {
                    val cb = view as CheckBox
                    val hobby = hobbyList[position]
                    // The box's new state decides the action: a refused tick is undone so the box
                    // matches the stored map, while unticking stores 0 without any checks.
                    if (cb.isChecked) {
                        if (canRecordNow(hobby)) {
                            hobby.map[todayStartMillis] = 1
                            Toast.makeText(this@HobbyRecordActivity1, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            cb.isChecked = false
                        }
                    } else {
                        hobby.map[todayStartMillis] = 0
                        Toast.makeText(this@HobbyRecordActivity1, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT)
                            .show()
                    }
                    // Rebinding rows makes them show the updated map values.
                    adapter.setList(hobbyList)
                }

                R.id.cancel -> {
                    val dialogTips = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
                    // Removal runs only in the confirm callback, and the empty image is updated
                    // there because the list may now be empty.
                    YesOrNoDialog(this@HobbyRecordActivity1, viewData, dialogTips) {
                        hobbyList.removeAt(position)
                        if (hobbyList.isEmpty()) binding.emptyImage.visibility = View.VISIBLE else binding.emptyImage.visibility =
                            View.INVISIBLE
                        adapter.setList(hobbyList)
                        Toast.makeText(this@HobbyRecordActivity1, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
                    }.show()
                    // The slide layout is closed right away, whether or not the user confirms.
                    findViewById<SlideLayout>(R.id.SlideLayout)!!.setOpen(false, false)
                }
            }
        }
    }

    override fun inflateBinding(): EducationActivityHobbyRecord1Binding {
        return EducationActivityHobbyRecord1Binding.inflate(layoutInflater)
    }

    override fun initData() {
        // The cast fails if the extra is missing or is not a BaseJsonViewData; viewData is then
        // passed on to the child screens and the dialog.
        viewData = intent.getSerializableExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")) as BaseJsonViewData

        GlideUtils.loadBackground(viewData.bgImgUrl, binding.root)
        ImageLoader.with(this).load(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
            .into(binding.emptyImage)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        // Listeners are attached after viewData is set because they read it.
        initClick()
    }

    override fun onPause() {
        super.onPause()
        // Persists ticks and deletions made here, including when a child screen is opened on top.
        viewModel.saveHobbyChecks(this@HobbyRecordActivity1, hobbyList)
    }

    override fun onResume() {
        super.onResume()

        // The list is replaced on every resume, so it shows what is stored; in-memory changes
        // survive only because onPause saved them.
        hobbyList = viewModel.loadHobbyChecks(this@HobbyRecordActivity1).toMutableList()
        if (hobbyList.isEmpty()) binding.emptyImage.visibility = View.VISIBLE else binding.emptyImage.visibility =
            View.INVISIBLE
        adapter.setList(hobbyList)
    }
}
