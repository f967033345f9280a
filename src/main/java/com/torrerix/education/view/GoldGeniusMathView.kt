/*
 * Shows fourteen numbered buttons over a loaded image and unlocks them in order from a count kept
 * in preferences. setDataJson must run before onViewResume, because resuming reads the theme
 * colour from the parsed data. Each resume re-reads the count, which defaults to 1, recolours
 * every button and attaches launch listeners to the unlocked ones. It then resets the tap guard,
 * so a tap opens GoldGeniusMathActivity once with the button's 1-based position and the data.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import com.google.gson.Gson
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.view.JsonBaseView
import com.torrerix.component.view.RoundTextView
import com.torrerix.education.activity.GoldGeniusMathActivity
import com.torrerix.education.databinding.EducationViewGoldGeniusMathBinding

import unnamed.ImageLoader
import unnamed.PreferencesHelper
import unnamed.StringDecoder

class GoldGeniusMathView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {

    private val binding = EducationViewGoldGeniusMathBinding.inflate(LayoutInflater.from(context))
    private lateinit var data: BaseJsonViewData
    /**
     * List order matters: index i stands for position i + 1, so num1 is sent as 1 and num14 as 14.
     */
    private var buttons = listOf<RoundTextView>(
        binding.num1,
        binding.num2,
        binding.num3,
        binding.num4,
        binding.num5,
        binding.num6,
        binding.num7,
        binding.num8,
        binding.num9,
        binding.num10,
        binding.num11,
        binding.num12,
        binding.num13,
        binding.num14,
    )
    private var pageCount = 0
    /**
     * Cleared by the first accepted tap and set back to true only at the end of onViewResume, when
     * the user returns.
     */
    private var clickEnabled = true

    override fun initView() {
        addView(binding.root)
        ImageLoader.with(context).load(StringDecoder.decode("")).into(binding.img)
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        // The field is lateinit, so an onViewResume before this call throws when it reads
        // themeColor.
        data = Gson().fromJson(dataJson, BaseJsonViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }

    fun onStart() {
    }

    override fun onViewPause() {
    }

    override fun onViewResume() {
        // For example, a stored 3 themes and enables buttons 0 to 2, and buttons 3 to 13 stay grey
        // and do nothing new.
        pageCount = PreferencesHelper.getPreferences(context).getInt(StringDecoder.decode(""), 1)
        // Buttons below the saved count take the theme colour, the rest a fixed one
        buttons.indices.forEach {
            if (it < pageCount) {
                buttons[it].setBackgroundColor(Color.parseColor(data.themeColor))
            } else {
                buttons[it].setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            }
        }
        // Only the first pageCount buttons open the activity
        (0 until pageCount).forEach {
            buttons[it].setOnClickListener { view ->
                // Ignore further taps until the view resumes again
                if (!clickEnabled) {
                    return@setOnClickListener
                }

                clickEnabled = false
                Intent(context, GoldGeniusMathActivity::class.java).apply {
                    // Converts the zero-based index to a position: the third button sends 3.
                    putExtra(StringDecoder.decode(""), it + 1)
                    putExtra(StringDecoder.decode(""), data)
                }.let(context::startActivity)
            }
        }
        clickEnabled = true
    }

}
