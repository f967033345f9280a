/*
 * Shows a cloze exercise screen using the StepByEnglishViewData passed in the launching intent.
 * That data sets the background and button colours, and the view model builds the answer options
 * inside the options container. The check button asks the view model to check the answer: a
 * correct answer locks every option view, and a wrong one shows a short toast. The next button
 * advances the view model's index and reloads the question. Time between onResume and onPause is
 * added, in minutes, to a running total kept in preferences.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.view.children
import com.blankj.utilcode.util.ToastUtils
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.StepByEnglishViewData
import com.torrerix.education.databinding.EducationActivityClozeQuestionBinding
import com.torrerix.education.viewmodel.ClozaQuestionViewModel
import unnamed.DateHelper
import unnamed.PrefsHelper
import unnamed.StringDecoder

class ComponentClozeQuestionActivity:BaseActivity<EducationActivityClozeQuestionBinding>() {
    private val viewModel by lazy { ClozaQuestionViewModel() }
    private var viewData: StepByEnglishViewData? = null
    /**
     * Reset in onResume, so each measured span starts when the screen returns to the foreground
     * rather than when it was created.
     */
    private var startTime = System.currentTimeMillis()

    override fun inflateBinding(): EducationActivityClozeQuestionBinding {
        return EducationActivityClozeQuestionBinding.inflate(layoutInflater)
    }

    override fun initData() {
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        viewModel.loadModels(this)

        // If the extra is missing or is not a StepByEnglishViewData, no styling is applied, no
        // question is loaded and the next button stays unwired, while check and back still work.
        intent.getSerializableExtra(StringDecoder.decode(""))?.let {
            val viewData = it as? StepByEnglishViewData
            this.viewData = viewData
            if (viewData != null) {
                if (!viewData.bgImgUrl.isNullOrBlank()){
                    // The non-null assertion holds because of the blank check just above.
                    GlideUtils.loadImage(viewData.bgImgUrl!!, binding.root)
                }else{
                    // With no image, a top-to-bottom gradient from the start colour to the end
                    // colour is used; Color.parseColor throws IllegalArgumentException for a
                    // string it cannot parse.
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
                // The first question is shown before the next button is wired, so the screen opens
                // on a question.
                viewModel.loadQuestion(this, binding.optionsContainer, viewData)
                binding.nextButton.setOnClickListener {
                    // The index is advanced before loading, so loadQuestion renders the following
                    // question into the same container.
                    viewModel.advanceIndex()
                    viewModel.loadQuestion(this, binding.optionsContainer, viewData)
                }
            }
        }

        GlideUtils.loadImage(StringDecoder.decode(""), binding.peopleImage)

        binding.checkButton.setOnClickListener {
            val result = viewModel.checkAnswer(this@ComponentClozeQuestionActivity)
            if (result) {
                // Making each option unclickable after a correct check stops the answer from being
                // changed.
                binding.optionsContainer.children.forEach { it.isClickable = false }
            } else {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }

        binding.clozeBackImage.setOnClickListener {
            finish()
        }
    }

    private fun saveStudyTime() {
        val endTime = System.currentTimeMillis()
        // Only the minute value from timeGap is added, converted to Int.
        val minuteGap = DateHelper.timeGap(startTime, endTime).minute
        // The stored total is read with a default of 0, so the first save starts from zero.
        val oldSumMinutes = PrefsHelper.prefs(this).getInt(StringDecoder.decode(""), 0)
        PrefsHelper.prefs(this).putInt(StringDecoder.decode(""), oldSumMinutes + minuteGap.toInt())
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // Saving on every pause, paired with the reset in onResume, counts each foreground span
        // once.
        saveStudyTime()
    }
}
