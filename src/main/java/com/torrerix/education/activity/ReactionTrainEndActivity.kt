/*
 * Shows the results screen after a reaction-training run and keeps the related counters in shared
 * preferences. The companion start method packs the run's numbers, a ReactionTrainViewData and a
 * JSON saying list into Intent extras. initData then calls loadExtras and applyTheme, and
 * loadExtras branches on viewData.exeType. Types 1 and 2 show a score, keep the lowest stored
 * score as the best, and update exercise and daily-streak counters. Type 4 shows the saying-test
 * results and a next button that reopens SayingTestActivity with the same list. setCountdownText
 * renders the streak line in the theme colour, so viewData must be assigned before it runs.
 */
package com.torrerix.education.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.ReactionTrainScoreData
import com.torrerix.education.data.ReactionTrainViewData
import com.torrerix.education.data.SayingData
import com.torrerix.education.databinding.EducationReactionTrainEndViewBinding
import com.torrerix.education.viewmodel.SayingTestViewmodel
import com.branevan.game.utils.util.DateTimeUtil

import unnamed.BackgroundHelper
import unnamed.ImageLoader
import unnamed.SpHelper
import unnamed.StringTable

/**
 * Views are reached through the EducationReactionTrainEndViewBinding that inflateBinding supplies.
 */
class ReactionTrainEndActivity : BaseActivity<EducationReactionTrainEndViewBinding>() {

    companion object {

        /**
         * The extras written here are the ones the exeType 4 branch reads back. Types 1 and 2 read
         * a ReactionTrainScoreData extra that this method does not put.
         */
        fun start(context: Context, reactTime: Double, handSpeed: Double, wrongTimes: Int, maxReactTime: Double, position: Int, list: List<SayingData>, data: ReactionTrainViewData) {
            val intent = Intent(context, ReactionTrainEndActivity::class.java)
            intent.putExtra(StringTable.get(""), reactTime)
            intent.putExtra(StringTable.get(""), handSpeed)
            intent.putExtra(StringTable.get(""), wrongTimes)
            intent.putExtra(StringTable.get(""), maxReactTime)
            intent.putExtra(StringTable.get(""), data)
            intent.putExtra(StringTable.get(""), position)
            // The list is sent as a JSON string rather than a typed extra. Branch 4 decodes it
            // with a TypeToken and passes the same string on unchanged.
            val jsonStr = Gson().toJson(list)
            intent.putExtra(StringTable.get(""), jsonStr)
            context.startActivity(intent)
        }
    }

    /**
     * This is lateinit, so loadExtras must assign it before applyTheme or setCountdownText read
     * themeColor. Otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var viewData: ReactionTrainViewData

    /**
     * The order matters: applyTheme parses viewData.themeColor, which loadExtras sets first.
     */
    override fun initData() {
        loadExtras()
        applyTheme()
    }

    /**
     * For exeType 4, the activities above SayingTestActivity are finished, and SayingTestActivity
     * is finished too. Then the normal back handling finishes this screen.
     */
    override fun onBackPressed() {
        if (viewData.exeType == 4){
            ActivityUtils.finishToActivity(SayingTestActivity::class.java, true)
        }
        super.onBackPressed()
    }

    private fun loadExtras() {
        // The cast throws if the extra is missing or holds another type. Every later step depends
        // on this value.
        viewData = intent.getSerializableExtra(StringTable.get("")) as ReactionTrainViewData

        ImageLoader.load(this)
            .load(StringTable.get(""))
            .into(binding.endImg)

        // This default back action is replaced in branch 4, which sets its own listener.
        binding.backButton.setOnClickListener {
            finish()
        }


        // Types other than 1, 2 and 4 leave only the image, back button and theme applied.
        when(viewData.exeType){
            1 -> {
                // This local name shadows the activity field inside the branch. viewData here is
                // the score data, not the theme data.
                val viewData: ReactionTrainScoreData = intent.getSerializableExtra(StringTable.get("")) as ReactionTrainScoreData

                val reactTime = String.format(StringTable.get(""), viewData.reactTime)
                val handSpeed = String.format(StringTable.get(""), viewData.handSpeed)
                val mistakeTime = "${viewData.wrongTimes}"
                // The score text is converted to Int. A null score skips the first display block.
                val score: Int? = viewData.score?.toInt()

                if (score != null) {
                    // A score of 60 or more is shown as quotient and remainder by 60 joined
                    // together. For example, 75 gives "1" and "15", which shows as "115". Scores
                    // under 60 show as they are.
                    if (score / 60 >= 1){
                        binding.endScore.text = "${score/60}${score%60}"
                    }
                    else binding.endScore.text = "$score"
                }

                binding.trainEndText75.text = reactTime
                binding.trainEndText76.text = handSpeed
                binding.trainEndText77.text = "$mistakeTime${StringTable.get("")}"

                binding.endScore.text = "$score"

                // A stored -1 counts as no previous best. Any other value is compared so that the
                // lower score is kept and saved. For example, stored 45 and new 38 shows 38 and
                // saves it, while stored 30 and new 38 shows 30.
                val oldScore: Int? = SpHelper.prefs(this).getString(StringTable.get(""), StringTable.get(""))?.toInt()
                if (oldScore != -1) {
                    if (oldScore!! > score!!) {
                        if (score / 60 >= 1){
                            binding.trainEndText78.text = "${score/60}${score%60}"
                        }
                        else binding.trainEndText78.text = "$score"

                        SpHelper.prefs(this).putString(StringTable.get(""), "$score")
                    } else if (oldScore / 60 >= 1){
                        binding.trainEndText78.text = "${oldScore/60}${oldScore%60}"
                    }
                    else binding.trainEndText78.text = "$oldScore"
                } else {
                    if (score!! / 60 >= 1){
                        binding.trainEndText78.text = "${score/60}${score%60}"
                    }
                    else binding.trainEndText78.text = "$score"

                    SpHelper.prefs(this).putString(StringTable.get(""), "$score")
                }

                // The current score is written under a key from StringTable whatever the outcome
                // of the best-score comparison above.
                SpHelper.prefs(this).putString(StringTable.get(""), "$score")

                // This is a running count of finished exercises. It is raised by one per visit and
                // read again below to gate the extra counter.
                var exerciseTimes = SpHelper.prefs(this).getInt(StringTable.get(""), 0)
                exerciseTimes += 1
                SpHelper.prefs(this).putInt(StringTable.get(""), exerciseTimes)

                // Daily streak: restart at 1 when the last record is not from today
                var lastCountTime = SpHelper.prefs(this).getLong(StringTable.get(""), System.currentTimeMillis())
                var countTimes = SpHelper.prefs(this).getInt(StringTable.get(""), 0)
                // The streak is left unchanged only when that exact sentinel is stored. With no
                // stored time, the default is now, so isToday holds and the count goes up.
                if (lastCountTime != -10000000000L) {
                    if (!DateTimeUtil.isToday(lastCountTime)) {
                        SpHelper.prefs(this).putInt(StringTable.get(""), 1)
                        countTimes = 1

                        setCountdownText(countTimes)
                        SpHelper.prefs(this).putBoolean(StringTable.get(""), true)

                    } else {
                        // A second run on the same day continues the streak. For example, a stored
                        // 2 becomes 3, and setCountdownText(3) shows 3 done and 1 left.
                        countTimes += 1

                        setCountdownText(countTimes)
                        SpHelper.prefs(this).putInt(StringTable.get(""), countTimes)

                        // Once four or more exercises are recorded, this counter rises by one and
                        // its flag is cleared. The flag is only set true again by the not-today
                        // path, so the counter rises at most once per streak reset.
                        if (exerciseTimes >= 4){
                            if (SpHelper.prefs(this).getBoolean(StringTable.get(""), true)){
                                var sub = SpHelper.prefs(this).getInt(StringTable.get(""),0)
                                sub += 1
                                SpHelper.prefs(this).putInt(StringTable.get(""), sub)
                                SpHelper.prefs(this).putBoolean(StringTable.get(""), false)
                            }
                        }
                    }
                }

                // The time is saved after the streak logic, so the next visit compares against
                // this run.
                SpHelper.prefs(this).putLong(StringTable.get(""), System.currentTimeMillis())
            }
            2 -> {
                // This mirrors branch 1, but the score stays a String and is compared as a Double.
                // A unit suffix from StringTable is appended to it.
                val viewData: ReactionTrainScoreData = intent.getSerializableExtra(StringTable.get("")) as ReactionTrainScoreData

                val reactTime = String.format(StringTable.get(""), viewData.reactTime)
                val handSpeed = String.format(StringTable.get(""), viewData.handSpeed)
                val mistakeTime = "${viewData.wrongTimes}"
                val score: String? = viewData.score

                binding.trainEndText75.text = reactTime
                binding.trainEndText76.text = handSpeed
                binding.trainEndText77.text = "$mistakeTime${StringTable.get("")}"

                binding.endScore.text = "$score${StringTable.get("")}"
                binding.endTitle.text = StringTable.get("")

                val oldScore: String = SpHelper.prefs(this).getString(StringTable.get(""), StringTable.get(""))!!
                if (oldScore.toDouble() != -1.0) {
                    if (oldScore.toDouble() > score!!.toDouble()) {
                        binding.trainEndText78.text = "$score${StringTable.get("")}"
                        SpHelper.prefs(this).putString(StringTable.get(""), "$score")
                    } else {
                        binding.trainEndText78.text = "$oldScore${StringTable.get("")}"
                    }
                } else {
                    binding.trainEndText78.text = "$score${StringTable.get("")}"
                    SpHelper.prefs(this).putString(StringTable.get(""), "$score")
                }

                SpHelper.prefs(this).putString(StringTable.get(""), "$score")

                // The exercise count, streak, extra counter and timestamp follow the same steps as
                // in branch 1.
                var exerciseTimes = SpHelper.prefs(this).getInt(StringTable.get(""), 0)
                exerciseTimes += 1
                SpHelper.prefs(this).putInt(StringTable.get(""), exerciseTimes)

                // Daily streak: restart at 1 when the last record is not from today
                var lastCountTime = SpHelper.prefs(this).getLong(StringTable.get(""), System.currentTimeMillis())
                var countTimes = SpHelper.prefs(this).getInt(StringTable.get(""), 0)
                if (lastCountTime != -10000000000L) {
                    if (!DateTimeUtil.isToday(lastCountTime)) {
                        SpHelper.prefs(this).putInt(StringTable.get(""), 1)
                        countTimes = 1

                        setCountdownText(countTimes)
                        SpHelper.prefs(this).putBoolean(StringTable.get(""), true)

                    } else {
                        countTimes += 1

                        setCountdownText(countTimes)
                        SpHelper.prefs(this).putInt(StringTable.get(""), countTimes)

                        if (exerciseTimes >= 4){
                            if (SpHelper.prefs(this).getBoolean(StringTable.get(""), true)){
                                var sub = SpHelper.prefs(this).getInt(StringTable.get(""),0)
                                sub += 1
                                SpHelper.prefs(this).putInt(StringTable.get(""), sub)
                                SpHelper.prefs(this).putBoolean(StringTable.get(""), false)
                            }
                        }
                    }
                }

                SpHelper.prefs(this).putLong(StringTable.get(""), System.currentTimeMillis())
            }
            // This branch uses the extras written by start() rather than a ReactionTrainScoreData.
            4 ->{
                val exerciseNumber =  intent.getIntExtra(StringTable.get(""), 0)
                val sayingListStr = intent.getStringExtra(StringTable.get("")) ?: ""
                // The JSON is decoded back to a list of SayingData for the size check on the next
                // button.
                val sayingList = Gson().fromJson<Any>(sayingListStr, object : TypeToken<List<SayingData>>(){}.type) as List<SayingData>

                val reactTime = intent.getDoubleExtra(StringTable.get(""), 0.0)
                val handSpeed = intent.getDoubleExtra(StringTable.get(""), 0.0)
                val mistakeTime = intent.getIntExtra(StringTable.get(""), 0)
                val score = intent.getDoubleExtra(StringTable.get(""), 0.0)

                // Back from here also unwinds to SayingTestActivity and finishes it, matching
                // onBackPressed for this type.
                binding.backButton.setOnClickListener {
                    ActivityUtils.finishToActivity(SayingTestActivity::class.java, true)
                }
                binding.endScore.visibility = View.GONE

                binding.nextButton.visibility = View.VISIBLE
                // The daily count for this path comes from SayingTestViewmodel and not from this
                // file's preference logic.
                var countTimes = SayingTestViewmodel().incrementDailyCount(this)
                setCountdownText(countTimes)
                binding.nextButton.setOnClickListener {
                    // exerciseNumber is used as an index into the list. For example, with 5
                    // sayings, 5 or more shows a toast and stops. An empty list stops every press,
                    // since size - 1 is -1.
                    if (exerciseNumber > sayingList.size -1){
                        Toast.makeText(this, StringTable.get(""), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    // The old SayingTestActivity and everything above it are closed first, so the
                    // new one starts with a clean stack.
                    ActivityUtils.finishToActivity(SayingTestActivity::class.java, true)

                    val intent = Intent(this, SayingTestActivity::class.java)

                    // Only the background and theme fields are copied from the activity's
                    // viewData. this.viewData means the field, not the local with the same name.
                    val viewData = BaseJsonViewData()
                    viewData.bgImgUrl = this.viewData.bgImgUrl
                    viewData.bgColorStart = this.viewData.bgColorStart
                    viewData.bgColorEnd = this.viewData.bgColorEnd
                    viewData.themeColor = this.viewData.themeColor
                    intent.putExtra(StringTable.get(""), viewData)
                    intent.putExtra(StringTable.get(""), sayingListStr)
                    intent.putExtra(StringTable.get(""), exerciseNumber)

                    startActivity(intent)
                }

                binding.endTitle.text = StringTable.get("")
                binding.endScore.text = ""

                binding.trainEndText74.text = StringTable.get("")
                // The reaction time, hand speed and score values are formatted with a pattern from
                // StringTable. A suffix is then appended to each.
                binding.trainEndText75.text = "${String.format(StringTable.get(""), reactTime)}${StringTable.get("")}"
                binding.trainEndText76.text = "${String.format(StringTable.get(""), handSpeed)}${StringTable.get("")}"
                binding.trainEndText77.text = "$mistakeTime"
                binding.trainEndText78.text = "${String.format(StringTable.get(""), score)}${StringTable.get("")}"
            }
        }
    }

    /**
     * The text is built from three StringTable pieces with two numbers between them. Each number
     * gets a ForegroundColorSpan in the theme colour.
     */
    private fun setCountdownText(countTimes: Int) {
        // Four or more shows fixed text with no counts. Below that, the remaining count is 4 minus
        // countTimes, so 1 gives 1 done and 3 left.
        if (countTimes >= 4){
            binding.trainEndText70.text = StringTable.get("")
            return
        }

        val sb = SpannableStringBuilder()

        sb.append(StringTable.get(""))

        val numberString = SpannableString("$countTimes")
        // parseColor throws IllegalArgumentException if themeColor is not a colour string it can
        // read.
        val numberColor = Color.parseColor(viewData.themeColor)
        numberString.setSpan(ForegroundColorSpan(numberColor), 0, "$countTimes".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(numberString)

        sb.append(StringTable.get(""))

        val leftCountTime = (4 - countTimes)
        val leftCountTimeString = SpannableString("$leftCountTime")
        leftCountTimeString.setSpan(ForegroundColorSpan(numberColor), 0, "$leftCountTime".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(leftCountTimeString)

        sb.append(StringTable.get(""))

        binding.trainEndText70.text = sb
    }

    /**
     * The background is drawn twice in sequence: first an image is loaded into endLayout through
     * GlideUtils, then BackgroundHelper is applied to the root from viewData. The next button
     * takes the theme colour.
     */
    private fun applyTheme() {
        GlideUtils.loadBackground(StringTable.get(""), binding.endLayout)

        BackgroundHelper.applyBackground(viewData, binding.root)
        val color = Color.parseColor(viewData.themeColor)
        binding.nextButton.setBackgroundColor(color)
    }

    /**
     * BaseActivity uses this binding to reach every view used above.
     */
    override fun inflateBinding(): EducationReactionTrainEndViewBinding {
        return EducationReactionTrainEndViewBinding.inflate(LayoutInflater.from(this))
    }
}
