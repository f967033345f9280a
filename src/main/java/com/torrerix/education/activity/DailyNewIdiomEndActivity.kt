/*
 * Final screen of the daily idiom flow. It paints the background and two end images from the
 * passed DailyNewIdiomViewData and tints the button with its theme color. On tap it relaunches
 * DailyNewIdiomActivity with the same data plus an int extra of 1, then finishes so this screen
 * does not stay on the back stack.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.graphics.Color
import com.bumptech.glide.Glide
import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.data.DailyNewIdiomViewData
import com.torrerix.education.databinding.EducationActivityDailyNewIdiomEndBinding
import com.torrerix.component.util.GlideUtils
import unnamed.Strings

class DailyNewIdiomEndActivity : BaseActivity<EducationActivityDailyNewIdiomEndBinding>() {
    override fun initData() {
        val data = intent.getSerializableExtra(Strings.get("")) as DailyNewIdiomViewData
        GlideUtils.loadInto(
            data.bgImgUrl, binding.root
        )
        Glide.with(this)
            .load(data.endImgUrl1)
            .into(binding.image)
        Glide.with(this)
            .load(data.endImgUrl2)
            .into(binding.image2)
        // Color.parseColor throws IllegalArgumentException if themeColor is not a parseable color
        // string, so the click listener below would never be set.
        binding.button.setBackgroundColor(Color.parseColor(data.themeColor))
        binding.button.setOnClickListener {
            val nextIntent = Intent(this, DailyNewIdiomActivity::class.java)
            nextIntent.putExtra(Strings.get(""), data)
            nextIntent.putExtra(Strings.get(""), 1)
            startActivity(nextIntent)
            finish()
        }
    }

    override fun inflateBinding(): EducationActivityDailyNewIdiomEndBinding {
        return EducationActivityDailyNewIdiomEndBinding.inflate(layoutInflater)
    }
}
