/*
 * Shows an end screen whose content depends on an integer result code in the intent, over the
 * background from the AIIdiomViewData extra. Codes 3, 2 and 1 each load a different image, and 3
 * and 1 also change the texts. Close just finishes; next reopens AIIdiomActivity with the same
 * view data and finishes this screen.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.view.View
import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.data.AIIdiomViewData
import com.torrerix.education.databinding.EducationActivityAiIdiomEndBinding
import com.torrerix.component.util.GlideUtils
import unnamed.ImageLoader
import unnamed.StringTable

class AIIdiomEndActivity : BaseActivity<EducationActivityAiIdiomEndBinding>() {

    override fun initData() {
        val viewData = intent.getSerializableExtra(StringTable.get("")) as AIIdiomViewData

        val bgImageUrl = viewData.bgImgUrl

        GlideUtils.loadBackground(bgImageUrl, binding.root)

        // The -1 default for a missing extra matches no branch, leaving the layout as inflated,
        // with only the background loaded.
        when (intent.getIntExtra(StringTable.get(""), -1)) {
            // Code 3 is the one AIIdiomActivity sends when the typed idiom is not in its list.
            3 -> {
                ImageLoader.with(this)
                    .load(StringTable.get(""))
                    .into(binding.image)
                binding.titleText.text = StringTable.get("")
                binding.bodyText.text = StringTable.get("")
            }
            2 -> {
                ImageLoader.with(this)
                    .load(StringTable.get(""))
                    .into(binding.image)
            }
            1 -> {
                ImageLoader.with(this)
                    .load(StringTable.get(""))
                    .into(binding.image)
                // Read from a second extra with the same -1 default, so a missing value is shown
                // as "-1".
                val chainLength = intent.getIntExtra(StringTable.get(""), -1)
                // INVISIBLE rather than GONE keeps the space of the hidden texts, so the
                // surrounding layout does not shift.
                binding.titleText.visibility = View.INVISIBLE
                binding.bodyText.visibility = View.INVISIBLE
                binding.subText.visibility = View.VISIBLE
                binding.indexText.text = "$chainLength"
                binding.indexText.visibility = View.VISIBLE
                binding.label.visibility = View.VISIBLE
            }
        }

        binding.closeButton.setOnClickListener {
            finish()
        }
        binding.nextButton.setOnClickListener {
            val intent = Intent(this@AIIdiomEndActivity, AIIdiomActivity::class.java)
            // Passing the same view data back keeps the images and background of the next round
            // unchanged.
            intent.putExtra(StringTable.get(""), viewData)
            startActivity(intent)
            finish()
        }
    }

    override fun inflateBinding(): EducationActivityAiIdiomEndBinding {
        return EducationActivityAiIdiomEndBinding.inflate(layoutInflater)
    }

}

// 布局里的控件名
private val EducationActivityAiIdiomEndBinding.image get() = img
/**
 * These getters only alias generated binding fields, so renaming a view id in the layout means
 * changing just the right-hand side here.
 */
private val EducationActivityAiIdiomEndBinding.titleText get() = title
private val EducationActivityAiIdiomEndBinding.bodyText get() = text
private val EducationActivityAiIdiomEndBinding.subText get() = text1
private val EducationActivityAiIdiomEndBinding.indexText get() = index
private val EducationActivityAiIdiomEndBinding.label get() = aaa
private val EducationActivityAiIdiomEndBinding.closeButton get() = back
private val EducationActivityAiIdiomEndBinding.nextButton get() = next
