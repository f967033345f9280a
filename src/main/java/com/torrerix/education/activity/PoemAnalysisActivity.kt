/*
 * Shows one poem's title, author, text and analysis over a background image, all taken from the
 * launching intent in initData. bindPoem fills the views and makes both the back icon and the
 * title close the screen, each click also reported to the analytics helper. The private extension
 * properties at the end give the binding's generated view fields the names bindPoem uses.
 */
package com.torrerix.education.activity

import android.view.View
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.PoemsDataItem
import com.torrerix.education.databinding.EducationActivityPoemAnalysisBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.StringHelper

class PoemAnalysisActivity : BaseActivity<EducationActivityPoemAnalysisBinding>() {

    private var poem: PoemsDataItem? = null
    private var imageUrl = ""

    override fun initData() {
        // The cast requires a PoemsDataItem extra; the image URL extra is optional.
        poem = intent.getSerializableExtra(StringHelper.decode("")) as PoemsDataItem
        imageUrl = intent.getStringExtra(StringHelper.decode("")) ?: ""
        bindPoem()
    }

    private fun bindPoem() = binding.run {
        // Views and click listeners are set only when a poem is present, so without one neither
        // control closes the screen.
        poem?.let {
            GlideUtils.loadBackground(imageUrl, root)
            poemTitleText.text = it.title
            authorText.text = it.author
            poemContentText.text = it.content
            analysisContentText.text = it.analysis

            backImage.setOnClickListener { onCloseClick(it) }
            titleText.setOnClickListener { onTitleClick(it) }
        }
    }

    override fun inflateBinding(): EducationActivityPoemAnalysisBinding =
        EducationActivityPoemAnalysisBinding.inflate(layoutInflater)

    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Behaves exactly like onCloseClick: tapping the title also finishes the activity.
     */
    @SensorsDataInstrumented
    private fun onTitleClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

// binding 中的视图名是缩写
private val EducationActivityPoemAnalysisBinding.poemTitleText get() = poemTitle
private val EducationActivityPoemAnalysisBinding.authorText get() = poemAuthor
private val EducationActivityPoemAnalysisBinding.poemContentText get() = poemContent
private val EducationActivityPoemAnalysisBinding.analysisContentText get() = tvAnalysisContent
private val EducationActivityPoemAnalysisBinding.backImage get() = ivBack
private val EducationActivityPoemAnalysisBinding.titleText get() = tvTitle
