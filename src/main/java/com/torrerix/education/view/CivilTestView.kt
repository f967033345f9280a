/*
 * A card view configured by JSON that shows correct, unfinished and incorrect counts for three
 * question lists, and opens CivilActivity when any of its three layouts is tapped. setDataJson
 * parses the configuration into data. initView then wires the click handlers, fills the counts and
 * applies backgrounds and card images. Backgrounds and images are read from data once, inside
 * initView, so setDataJson has to come first for them to appear. Click handlers serialize data at
 * click time, and the counts are rebuilt on every CivilEvents emission.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.CivilActivity
import com.torrerix.education.data.CivilTestData
import com.torrerix.education.databinding.EducationViewCivilBinding
import com.torrerix.education.viewmodel.CivilTestViewmodel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.CivilEvents
import unnamed.ImageLoader
import unnamed.StringDecoder

class CivilTestView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    JsonBaseView(context, attributeSet) {

    /**
     * Inflated without a parent and attached in the init block; the property is declared above
     * init, so it already exists when addView runs.
     */
    val binding = EducationViewCivilBinding.inflate(LayoutInflater.from(context))

    /**
     * Holds defaults until setDataJson replaces the whole object; the new JSON is never merged
     * into the old values.
     */
    var data = CivilTestData()

    /**
     * Supplies the three question lists that updateCounts reads again on each refresh.
     */
    private val viewmodel = CivilTestViewmodel()

    /**
     * All three listeners do the same thing: serialize the current data, start CivilActivity with
     * two extras, then report the click for tracking after the activity is started.
     */
    private fun bindClickListeners() {
        binding.civilLayout.setOnClickListener { view ->
            val json = Gson().toJson(data)
            val intentCivilActivity = Intent(context, CivilActivity::class.java)
            intentCivilActivity.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            intentCivilActivity.putExtra(StringDecoder.decode(""), json)
            context.startActivity(intentCivilActivity)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.rightLayout.setOnClickListener { view ->
            val json = Gson().toJson(data)
            val intentCivilActivity = Intent(context, CivilActivity::class.java)
            intentCivilActivity.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            intentCivilActivity.putExtra(StringDecoder.decode(""), json)
            context.startActivity(intentCivilActivity)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.rightLayoutBo.setOnClickListener { view ->
            val json = Gson().toJson(data)
            val intentCivilActivity = Intent(context, CivilActivity::class.java)
            intentCivilActivity.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            intentCivilActivity.putExtra(StringDecoder.decode(""), json)
            context.startActivity(intentCivilActivity)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
            // Uses this view as the observer owner; each emission recounts all three lists.
            CivilEvents.dataChanged().observe(this) {
                updateCounts()
            }
    }

    /**
     * An image URL takes priority over colors, and the gradient is used only when both colors are
     * non-blank; otherwise the layouts keep their existing background. The three layouts share one
     * GradientDrawable instance.
     */
    private fun bindBackgroundAndCards() {
        if (!data.bgImgUrl.isNullOrBlank()) {
            GlideUtils.loadBackground(data.bgImgUrl, binding.civilLayout)
            GlideUtils.loadBackground(data.bgImgUrl, binding.rightLayout)
            GlideUtils.loadBackground(data.bgImgUrl, binding.rightLayoutBo)
        } else if (!data.bgColorStart.isNullOrBlank() && !data.bgColorEnd.isNullOrBlank()) {
            // Color.parseColor throws IllegalArgumentException on a string it can't parse, for
            // example "#12".
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor(data.bgColorStart),
                    Color.parseColor(data.bgColorEnd)
                )
            )
            binding.civilLayout.background = gradient
            binding.rightLayout.background = gradient
            binding.rightLayoutBo.background = gradient
        }

        // Each card is loaded on its own, so a blank URL leaves only that ImageView unchanged. The
        // application context is used here rather than the view's context.
        if (!data.card1Url.isNullOrBlank()) {
            ImageLoader.with(context.applicationContext)
                .load(data.card1Url)
                .into(binding.cardIv)
        }
        if (!data.card2Url.isNullOrBlank()) {
            ImageLoader.with(context.applicationContext)
                .load(data.card2Url)
                .into(binding.cardIvPolitics)
        }

        if (!data.card3Url.isNullOrBlank()) {
            ImageLoader.with(context.applicationContext)
                .load(data.card3Url)
                .into(binding.cardIvNumber)
        }
    }

    init {
        addView(binding.root)
    }

    /**
     * Counts are computed immediately here, and after that on each CivilEvents emission registered
     * in bindClickListeners.
     */
    override fun initView() {
        bindClickListeners()
        updateCounts()
        bindBackgroundAndCards()
    }

    override fun setDataJson(dataJson: String) {
        // Blank input is ignored and the previous data is kept.
        if (dataJson.isBlank()) return
        data = Gson().fromJson(dataJson, CivilTestData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {}

    override fun setViewJson(viewJson: String) {}

    override fun onViewDestroy() {}

    // A selectPosition of -1 marks an unanswered question.
    private fun updateCounts() {
        // All nine labels are reset first, so an empty list shows the reset text instead of counts
        // left over from an earlier refresh.
        val questions = viewmodel.loadCivilQuestions(context)
        val questionsList = viewmodel.loadCivilQuestionList(context)
        val questionnumber = viewmodel.loadNumberQuestions(context)
        binding.correctTv.text = StringDecoder.decode("")
        binding.unFinishTv.text = StringDecoder.decode("")
        binding.incorrectTv.text = StringDecoder.decode("")
        binding.correctTvPolitics.text = StringDecoder.decode("")
        binding.unFinishTvPolitics.text = StringDecoder.decode("")
        binding.incorrectTvPolitics.text = StringDecoder.decode("")
        binding.correctTvNumber.text = StringDecoder.decode("")
        binding.unFinishTvNumber.text = StringDecoder.decode("")
        binding.incorrectTvNumber.text = StringDecoder.decode("")

        if (questions.isNotEmpty()) {
            // Example: selectPosition [-1, 2, 0] with isCorrect [true, true, false] gives correct
            // 1, unfinished 1, incorrect 1. The unanswered question counts only as unfinished,
            // even though its isCorrect is true. An answered question whose isCorrect is null
            // falls into no count, so the three numbers can add up to less than the list size.
            val correctCount = questions.count { it.isCorrect == true && it.selectPosition != -1 }
            val unFinishCount = questions.count { it.selectPosition == -1 }
            val incorrectCount = questions.count { it.isCorrect == false && it.selectPosition != -1 }
            binding.correctTv.text = correctCount.toString()
            binding.unFinishTv.text = unFinishCount.toString()
            binding.incorrectTv.text = incorrectCount.toString()
        }
        if (questionsList.isNotEmpty()) {
            // Uses the same counting rules as the first list, applied to the second list and its
            // Politics labels.
            val correctCount = questionsList.count { it.isCorrect == true && it.selectPosition != -1 }
            val unFinishCount = questionsList.count { it.selectPosition == -1 }
            val incorrectCount =
                questionsList.count { it.isCorrect == false && it.selectPosition != -1 }

            binding.correctTvPolitics.text = correctCount.toString()
            binding.unFinishTvPolitics.text = unFinishCount.toString()
            binding.incorrectTvPolitics.text = incorrectCount.toString()
        }
        if (questionnumber.isNotEmpty()) {
            // Uses the same counting rules again for the third list and its Number labels.
            val correctCount = questionnumber.count { it.isCorrect == true && it.selectPosition != -1 }
            val unFinishCount = questionnumber.count { it.selectPosition == -1 }
            val incorrectCount =
                questionnumber.count { it.isCorrect == false && it.selectPosition != -1 }

            binding.correctTvNumber.text = correctCount.toString()
            binding.unFinishTvNumber.text = unFinishCount.toString()
            binding.incorrectTvNumber.text = incorrectCount.toString()
        }
    }
}
