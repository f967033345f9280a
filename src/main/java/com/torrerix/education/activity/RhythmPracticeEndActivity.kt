/*
 * Shows the result screen after a rhythm practice session. It reads the session data, mode,
 * accuracy and beat count from the launching intent and picks a text pair by accuracy band. It
 * then adds this session's beats to today's entry in the per-day totals and saves them through the
 * view model. Finally it tints the controls with the session's theme color and wires them to close
 * the screen or start RhythmPracticeActivity again. All of this runs in initData: each call loads,
 * updates and saves the totals once.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.graphics.Color
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.RhythmPracticeViewData
import com.torrerix.education.databinding.EducationActivityPhythmPracticeEndBinding
import com.torrerix.education.viewmodel.RhythmPracticeViewModel
import unnamed.o00oO8oou3007bjcy

class RhythmPracticeEndActivity : BaseActivity<EducationActivityPhythmPracticeEndBinding>(){
    /**
     * Fixed when the activity object is built, this day key is what the session's beats are added
     * under.
     */
    private val todayDate = CalendarUtil.getDateTimestamp(System.currentTimeMillis())
    private lateinit var viewData:RhythmPracticeViewData
    private var beatCount = 0L
    private var accuracy = 0f
    private var practiceMode = 0
    private val viewModel = RhythmPracticeViewModel()
    private var dailyTotals:MutableMap<Long,Long> = mutableMapOf()
    override fun inflateBinding(): EducationActivityPhythmPracticeEndBinding =
        EducationActivityPhythmPracticeEndBinding.inflate(layoutInflater)

    override fun initData() {
        // The cast throws if this extra is missing, so the launcher must always supply the session
        // data.
        viewData = intent.getSerializableExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")) as RhythmPracticeViewData
        // A missing mode defaults to 1.
        practiceMode = intent.getIntExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),1)
        accuracy = intent.getFloatExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), 0f)
        beatCount = intent.getLongExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),0L)
        dailyTotals = viewModel.loadRhythmRecords(this)
        // The bands are [0.9, 1.0], [0.7, 0.9), [0.5, 0.7) and below 0.5, so 0.75 takes the second
        // pair. A value above 1.0 matches no band and leaves the layout's text as it is.
        if (accuracy in 0.9..1.0){
            binding.text.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
            binding.img.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
        }else if (accuracy>=0.7&&accuracy<0.9){
            binding.text.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
            binding.img.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
        }else if (accuracy>=0.5&&accuracy<0.7){
            binding.text.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
            binding.img.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
        }
        if (accuracy<0.5){
            binding.text.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
            binding.img.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
        }
        // Beats per practice round depend on the mode; unknown modes add nothing
        var addedCount = 0L
        when (practiceMode) {
            1 -> {
                addedCount = beatCount*4
            }
            2 -> {
                addedCount = beatCount*9
            }
            3 -> {
                addedCount = beatCount*16
            }
        }
        // For example, beatCount 5 in mode 2 adds 45, so an existing total of 100 for today
        // becomes 145.
        if (dailyTotals.containsKey(todayDate)){
            dailyTotals[todayDate] = dailyTotals[todayDate]!!+addedCount
        }else{
            dailyTotals[todayDate]= addedCount
        }
        // The whole map is written back, not only today's entry.
        viewModel.saveRhythmRecords(this,dailyTotals)
        GlideUtils.loadBgImg(viewData.bgImgUrl, binding.root)
        // Color.parseColor throws IllegalArgumentException if the string cannot be parsed as a
        // color.
        val themeColor = Color.parseColor(viewData.themeColor)
        binding.finishText.setTextColor(themeColor)
        binding.finish.setStrokeColor(themeColor)
        binding.again.setBackgroundColor(themeColor)
        binding.back.setOnClickListener { finish() }
        binding.finish.setOnClickListener {
            finish()
        }
        binding.again.setOnClickListener {
            // The same data and mode go forward so the next session repeats this setup, and
            // finishing keeps this result screen off the back stack.
            val intent = Intent(this@RhythmPracticeEndActivity,RhythmPracticeActivity::class.java)
            intent.putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),viewData)
            intent.putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),practiceMode)
            startActivity(intent)
            finish()
        }
    }
}
