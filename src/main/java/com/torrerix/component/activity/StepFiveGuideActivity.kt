/*
 * Shows one page of a step-by-step guide. initData reads a step name and a StepFiveGuideViewData
 * from the launching intent and loads the data's background image onto the root view. It then
 * looks the step name up in stepIndexMap and uses the resulting index to choose the title and
 * body. Step 3 hides the subtitle and shows an embedded WebView instead; every other step shows
 * the subtitle and hides the WebView. initData reads binding, so the binding built by
 * inflateBinding must exist before it runs.
 */
package com.torrerix.component.activity

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebViewClient
import com.torrerix.component.data.StepFiveGuideViewData
import com.torrerix.component.databinding.ActivityStepFiveGuideBinding
import com.torrerix.component.util.GlideUtils
import unnamed.StringDecoder

class StepFiveGuideActivity: BaseActivity<ActivityStepFiveGuideBinding>() {

    // Maps the step name passed in the intent to its step index
    val stepIndexMap = hashMapOf<String, Int>(
        StringDecoder.decode("") to 1,
        StringDecoder.decode("") to 2,
        StringDecoder.decode("") to 3,
        StringDecoder.decode("") to 4,
        StringDecoder.decode("") to 5,
        StringDecoder.decode("") to 6,
        StringDecoder.decode("") to 7,
        StringDecoder.decode("") to 8,
        StringDecoder.decode("") to 9,
        StringDecoder.decode("") to 10,
        StringDecoder.decode("") to 11,
        StringDecoder.decode("") to 12,
        StringDecoder.decode("") to 13,
        StringDecoder.decode("") to 14,
        StringDecoder.decode("") to 15,
        StringDecoder.decode("") to 16,
        StringDecoder.decode("") to 17,
    )
    /**
     * Fills the screen from the intent extras in three stages: background image, then visibility,
     * then text.
     */
    override fun initData() {
        val subtitle = intent.getStringExtra(StringDecoder.decode(""))
        // The launcher must supply this extra. If it is missing or of another type, the cast
        // throws and initData fails.
        val data = intent.getSerializableExtra(StringDecoder.decode("")) as StepFiveGuideViewData

        GlideUtils.loadImage(data.bgImgUrl, binding.root)
        // The index is null when subtitle is null or not a key. For example, a name mapped to 3
        // gives index 3 and takes the WebView path below.
        val index = stepIndexMap[subtitle]
        // Visibility is set before the when, so any index, including null, leaves exactly one of
        // subtitle and webview visible. A null index falls to the else branch and shows the
        // subtitle.
        if (index == 3) {
            binding.subtitle.visibility = View.GONE
            binding.webview.visibility = View.VISIBLE
        } else {
            binding.subtitle.visibility = View.VISIBLE
            binding.webview.visibility = View.GONE
        }
        // The when has no else branch. For a null or unmapped index, title and subtitle keep
        // whatever text the layout gives them.
        when (index) {
            1 -> {
                binding.title.text = StringDecoder.decode("")
                binding.subtitle.text = StringDecoder.decode("")
            }
            2 -> {
                binding.title.text = StringDecoder.decode("")
                binding.subtitle.text = StringDecoder.decode("")
            }
            3 -> {
                // This step shows a web page instead of the subtitle
                binding.title.text = StringDecoder.decode("")
                // Without a WebViewClient, the WebView would hand link clicks to another app. With
                // a plain one, pages open inside this view.
                binding.webview.webViewClient = WebViewClient()
                binding.webview.loadUrl(StringDecoder.decode(""))
            }
            4 -> {
                binding.title.text = StringDecoder.decode("")
                binding.subtitle.text = StringDecoder.decode("")
            }
            5 -> {
                binding.title.text = StringDecoder.decode("")
                binding.subtitle.text = StringDecoder.decode("")
            }
            6 -> {
                binding.title.text = StringDecoder.decode("")
                binding.subtitle.text = StringDecoder.decode("")
            }
            7 -> {
                binding.title.text = StringDecoder.decode("")
                binding.subtitle.text = StringDecoder.decode("")
            }
            8 -> {
                binding.title.text = StringDecoder.decode("")
                binding.subtitle.text = StringDecoder.decode("")
            }
            9 -> {
                binding.title.text = StringDecoder.decode("")
                binding.subtitle.text = StringDecoder.decode("")
            }
            10 -> {
                binding.title.text = StringDecoder.decode("")
                binding.subtitle.text = StringDecoder.decode("")
            }
            11 -> {
                binding.title.text = StringDecoder.decode("")
                binding.subtitle.text = StringDecoder.decode("")
            }
            12 -> {
                binding.title.text = StringDecoder.decode("")
                binding.subtitle.text = StringDecoder.decode("")
            }
            13 -> {
                binding.title.text = StringDecoder.decode("")
                binding.subtitle.text = StringDecoder.decode("")
            }
            14 -> {
                binding.title.text = StringDecoder.decode("")
                binding.subtitle.text = StringDecoder.decode("")
            }
            15 -> {
                binding.title.text = StringDecoder.decode("")
                binding.subtitle.text = StringDecoder.decode("")
            }
            16 -> {
                binding.title.text = StringDecoder.decode("")
                binding.subtitle.text = StringDecoder.decode("")
            }
            17 -> {
                binding.title.text = StringDecoder.decode("")
                binding.subtitle.text = StringDecoder.decode("")
            }
        }
    }

    /**
     * Inflates the layout with no parent view, producing the binding whose views initData fills.
     */
    override fun inflateBinding() = ActivityStepFiveGuideBinding.inflate(LayoutInflater.from(this))
}
