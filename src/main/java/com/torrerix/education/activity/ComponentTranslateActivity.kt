/*
 * Shows a translation exercise screen styled from the StepByEnglishViewData in the launching
 * intent. The view model loads questions first and is then asked to show a sentence for that data.
 * The check button hands the trimmed input text to the view model. The next button moves to the
 * next sentence, clears the input and asks the view model to show it. Time between onResume and
 * onPause is added, in minutes, to a total kept in preferences.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.StepByEnglishViewData
import com.torrerix.education.databinding.EducationActivityTranslateBinding
import com.torrerix.education.viewmodel.TranslateViewModel
import unnamed.DateHelper
import unnamed.PrefsHelper
import unnamed.StringDecoder

class ComponentTranslateActivity:BaseActivity<EducationActivityTranslateBinding>() {
    private val viewModel by lazy { TranslateViewModel() }
    private var viewData: StepByEnglishViewData? = null
    private var startTime = System.currentTimeMillis()

    override fun inflateBinding(): EducationActivityTranslateBinding {
        return EducationActivityTranslateBinding.inflate(layoutInflater)
    }

    override fun initData() {
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        viewModel.loadQuestions(this)
        // Without a usable StepByEnglishViewData extra, no styling is applied, no sentence is
        // shown and the next button stays unwired.
        intent.getSerializableExtra(StringDecoder.decode(""))?.let {
            val viewData = it as? StepByEnglishViewData
            this.viewData = viewData
            if (viewData != null) {
                if (!viewData.bgImgUrl.isNullOrBlank()) {
                    // The non-null assertion holds because of the blank check above.
                    GlideUtils.loadImage(viewData.bgImgUrl!!, binding.root)
                } else {
                    // Color.parseColor throws IllegalArgumentException if a colour string cannot
                    // be parsed.
                    val backGroundLayer = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(
                            Color.parseColor(viewData?.bgColorStart ?: StringDecoder.decode("")),
                            Color.parseColor(viewData?.bgColorEnd ?: StringDecoder.decode(""))
                        )
                    )
                    binding.root.background = backGroundLayer
                }
                binding.checkButton.setBackgroundColor(Color.parseColor(viewData?.themeColor ?: StringDecoder.decode("")))
                binding.nextButton.setBackgroundColor(Color.parseColor(viewData?.themeColor ?: StringDecoder.decode("")))
                // Called once here for the first sentence and again after each next click.
                viewModel.showSentenceOrFinish(this, viewData)
                binding.nextButton.setOnClickListener {
                    // The index is moved before the input is cleared and the view is refreshed, so
                    // the refresh reads the new position.
                    viewModel.nextSentence()
                    // Clearing the input keeps the previous answer from appearing under the new
                    // sentence.
                    binding.translateInput.editText.setText("")
                    viewModel.showSentenceOrFinish(this@ComponentTranslateActivity, viewData)
                }
            }
        }

        GlideUtils.loadImage(StringDecoder.decode(""), binding.peopleImage)

        binding.checkButton.setOnClickListener {
            // Surrounding whitespace is trimmed before the text is compared.
            viewModel.checkAnswer(this@ComponentTranslateActivity, binding.translateInput.editText.text.trim().toString())
        }

        binding.translateBackButton.setOnClickListener {
            finish()
        }
    }

    private fun saveStudyTime() {
        val endTime = System.currentTimeMillis()
        val minuteGap = DateHelper.timeGap(startTime, endTime).minute
        // The total is read with a default of 0 and written back with this span's minutes added.
        val oldSumMinutes = PrefsHelper.prefs(this).getInt(StringDecoder.decode(""), 0)
        PrefsHelper.prefs(this).putInt(StringDecoder.decode(""), oldSumMinutes + minuteGap.toInt())
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the startTime reset in onResume, so each foreground span is added once.
        saveStudyTime()
    }
}
