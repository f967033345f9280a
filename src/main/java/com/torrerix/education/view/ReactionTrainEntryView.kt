/*
 * Shows an entry card for a reaction-training exercise inside a JSON-driven host view. setDataJson
 * parses the data JSON into viewData, which must happen before initView or onViewResume, since
 * both read it. initView attaches the inflated layout, loads the card's image and background,
 * fills the statistics read from shared preferences for the exercise type, tints the start button
 * and wires it to open ReactionTrainActivity with viewData. onViewResume re-reads the same
 * statistics so values saved while the user was away appear when the card returns.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import com.google.gson.Gson
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.ReactionTrainActivity
import com.torrerix.education.data.ReactionTrainViewData
import com.torrerix.education.databinding.EducationReactionTrainEntryViewBinding

import unnamed.ImageLoader
import unnamed.SpHelper
import unnamed.StringDecoder
import unnamed.StringUtils

class ReactionTrainEntryView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : JsonBaseView(context, attr) {

    /**
     * Assigned only in setDataJson; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewData: ReactionTrainViewData
    /**
     * Inflated with no parent; it joins this view only through addView in refreshContent.
     */
    private val binding =
        EducationReactionTrainEntryViewBinding.inflate(LayoutInflater.from(context))
    override fun onViewPause() {
    }

    private fun refreshContent() {
        addView(binding.root)
        ImageLoader.with(context)
            .load(StringDecoder.decode(""))
            .into(binding.entryImg)
        GlideUtils.loadBackground(
            StringDecoder.decode(""),
            binding.entryLayout
        )
        // exeType 1 and 2 each read their own stored counters; any other value leaves the
        // statistic texts as the layout defines them.
        when (viewData.exeType) {
            1 -> {
                val bestTime =
                    SpHelper.getSp(context).getInt(StringDecoder.decode(""), 0)
                // The value is stored as text and parsed with toInt, so a non-numeric stored
                // string throws NumberFormatException here.
                val loseTimes = SpHelper.getSp(context).getString(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )?.toInt()
                val t1_50 =
                    SpHelper.getSp(context).getInt(StringDecoder.decode(""), 0)
                binding.exeTimes.text = bestTime.toString()
                binding.totalTimes.text = t1_50.toString()
                // A value of -1 leaves newTime untouched.
                if (loseTimes == -1) {

                } else {
                    // Integer division splits seconds into minutes and remainder, joined by the
                    // literal strings shown. For example, 135 gives 2 and 15. Anything below 60,
                    // such as 45, is shown as is, and so is a negative value like -75, because -75
                    // / 60 is -1.
                    if (loseTimes!! / 60 >= 1) {
                        binding.newTime.text =
                            (loseTimes / 60).toString() + "" + loseTimes % 60 + ""
                    } else {
                        binding.newTime.text = loseTimes.toString()
                    }
                }
            }
            2 -> {
                binding.entryText67.text = StringDecoder.decode("")
                binding.entryTitle.text = StringDecoder.decode("")
                val bestTime =
                    SpHelper.getSp(context).getInt(StringDecoder.decode(""), 0)
                // Read as a string with an empty default; only a non-empty value is shown, with a
                // decoded suffix appended.
                val t2_50 = SpHelper.getSp(context).getString(StringDecoder.decode(""), "")
                val t2_str =
                    SpHelper.getSp(context).getInt(StringDecoder.decode(""), 0)
                binding.exeTimes.text = bestTime.toString()
                binding.totalTimes.text = t2_str.toString()
                if (!StringUtils.isEmpty(t2_50!!)) {
                    binding.newTime.text =
                        t2_50.toString() + StringDecoder.decode("")
                }

            }
        }
        // Color.parseColor throws IllegalArgumentException when themeColor is not a colour string
        // it accepts.
        binding.startButton.setBackgroundColor(Color.parseColor(viewData.themeColor))

        // viewData is read when the click happens, so a later setDataJson changes what the
        // activity receives. Passing it as an extra requires ReactionTrainViewData to be
        // Parcelable or Serializable.
        binding.startButton.setOnClickListener {
            hostActivity.startActivity(
                Intent(hostActivity, ReactionTrainActivity::class.java).putExtra(
                    StringDecoder.decode(""),
                    viewData
                )
            )
        }
    }

    /**
     * Replaces viewData entirely. The new data reaches the screen only on the next initView or
     * onViewResume.
     */
    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson<ReactionTrainViewData>(dataJson,ReactionTrainViewData::class.java)
    }

    /**
     * Repeats the statistics part of refreshContent but not the image, background or button setup,
     * and it adds no view.
     */
    override fun onViewResume() {
        when (viewData.exeType) {
            1 ->{
                val bestTime =
                    SpHelper.getSp(context).getInt(StringDecoder.decode(""), 0)
                val loseTimes = SpHelper.getSp(context).getString(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )?.toInt()
                val t1_50 =
                    SpHelper.getSp(context).getInt(StringDecoder.decode(""), 0)
                binding.exeTimes.text = bestTime.toString()
                binding.totalTimes.text = t1_50.toString()
                if (loseTimes == -1) {

                } else {
                    if (loseTimes!! / 60 >= 1) {
                        binding.newTime.text =
                            (loseTimes / 60).toString() + "" + loseTimes % 60 + ""
                    } else {
                        binding.newTime.text = loseTimes.toString()
                    }
                }
            }
            2 -> {
                binding.entryText67.text = StringDecoder.decode("")
                binding.entryTitle.text = StringDecoder.decode("")
                val bestTime =
                    SpHelper.getSp(context).getInt(StringDecoder.decode(""), 0)
                val t2_50 = SpHelper.getSp(context).getString(StringDecoder.decode(""), "")
                val t2_str =
                    SpHelper.getSp(context).getInt(StringDecoder.decode(""), 0)
                binding.exeTimes.text = bestTime.toString()
                binding.totalTimes.text = t2_str.toString()
                if (!StringUtils.isEmpty(t2_50!!)) {
                    binding.newTime.text =
                        t2_50.toString() + StringDecoder.decode("")
                }

            }
        }
    }

    /**
     * Only the data JSON affects this card; view and list JSON are ignored.
     */
    override fun setViewJson(viewJson: String) {
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun initView() {
        refreshContent()
    }

    override fun onViewDestroy() {
    }
}

// 布局里的控件名
private val EducationReactionTrainEntryViewBinding.totalTimes get() = entryCheckinTimes
/**
 * entryTitle is another name for the entryText68 widget.
 */
private val EducationReactionTrainEntryViewBinding.entryTitle get() = entryText68
