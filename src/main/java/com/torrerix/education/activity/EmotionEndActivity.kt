/*
 * Result screen of the emotion test. It reads a score and a tip type from the intent, picks one of
 * three result bands by score, shows that band's image and tip text, and records the band through
 * EmotionTestViewModel.saveEmotion. The BaseJsonViewData extra supplies only the theme color for
 * the divider line and result text.
 */
package com.torrerix.education.activity

import android.graphics.Color
import com.bumptech.glide.Glide
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.education.databinding.EducationActivityEmotionEndBinding
import com.torrerix.education.viewmodel.EmotionTestViewModel
import unnamed.Strings

class EmotionEndActivity : BaseActivity<EducationActivityEmotionEndBinding>() {
    private val tips = listOf(
        Strings.get(""), Strings.get(""), Strings.get(""),
    )

    override fun initData() {
        val data =
            intent.getSerializableExtra(Strings.get("")) as BaseJsonViewData
        // Both ints default to 0 when absent, so a missing score falls into the lowest band and a
        // missing tip type selects tip 0.
        val score = intent.getIntExtra(Strings.get(""),0)
        val tipType = intent.getIntExtra(Strings.get(""),0)
        // The branches are checked in order, so the bands are score >= 50, 35 to 49, and below 35.
        // For example, a score of 40 fails the first test, passes the second and saves level 1.
        when {
            score >= 50 -> {
                Glide.with(this)
                    .load(Strings.get(""))
                    .into(binding.image)
                // Each band saves a distinct level (2, 1 or 0) through a fresh view model
                // instance, and the save happens before the tip is chosen, whatever tipType holds.
                EmotionTestViewModel().saveEmotion(this,2)
                // Only tip types 0 through 4 are matched. Any other value leaves tipText as the
                // layout set it, while the image and the saved level still change.
                when (tipType) {
                    0 -> {
                        binding.tipText.text = Strings.get("")
                    }
                    1 -> {
                        binding.tipText.text = Strings.get("")
                    }
                    2 -> {
                        binding.tipText.text = Strings.get("")
                    }
                    3 -> {
                        binding.tipText.text = Strings.get("")
                    }
                    4 -> {
                        binding.tipText.text = Strings.get("")
                    }
                }
            }
            score >= 35 -> {
                Glide.with(this)
                    .load(Strings.get(""))
                    .into(binding.image)
                EmotionTestViewModel().saveEmotion(this,1)
                when (tipType) {
                    0 -> {
                        binding.tipText.text = Strings.get("")
                    }
                    1 -> {
                        binding.tipText.text = Strings.get("")
                    }
                    2 -> {
                        binding.tipText.text = Strings.get("")
                    }
                    3 -> {
                        binding.tipText.text = Strings.get("")
                    }
                    4 -> {
                        binding.tipText.text = Strings.get("")
                    }
                }
            }
            else -> {
                Glide.with(this)
                    .load(Strings.get(""))
                    .into(binding.image)
                EmotionTestViewModel().saveEmotion(this,0)
                when (tipType) {
                    0 -> {
                        binding.tipText.text = Strings.get("")
                    }
                    1 -> {
                        binding.tipText.text = Strings.get("")
                    }
                    2 -> {
                        binding.tipText.text = Strings.get("")
                    }
                    3 -> {
                        binding.tipText.text = Strings.get("")
                    }
                    4 -> {
                        binding.tipText.text = Strings.get("")
                    }
                }
            }
        }
        binding.backButton.setOnClickListener {
            finish()
        }

        // The theme color is applied after the band is chosen and saved. parseColor throws
        // IllegalArgumentException for an unparseable themeColor, which ends initData before the
        // back button listener is used and before the colors are set.
        val themeColor = Color.parseColor(data.themeColor)
        binding.line1.setBackgroundColor(themeColor)
        binding.resultText.setTextColor(themeColor)
    }

    override fun inflateBinding(): EducationActivityEmotionEndBinding {
        return EducationActivityEmotionEndBinding.inflate(layoutInflater)
    }
}
