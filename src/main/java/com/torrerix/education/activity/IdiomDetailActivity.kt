/*
 * Shows one four-character idiom passed in the launching intent as JSON. Each of the first four
 * characters goes into its own included tile, which also gets a loaded picture. The explanation,
 * example and source fill scrollable text views. initData fills the views first and then styles
 * the root view. It parses an intent extra as background settings and prefers an image URL over a
 * two-colour gradient. No fields are kept; each step reads the intent again.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.ACommonData
import com.torrerix.component.data.IdiomStoreData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.databinding.EducationActivityIdiomDetailBinding
import com.torrerix.education.databinding.EducationIncludeIdiomBinding
import unnamed.ImageLoader
import unnamed.StringTable

class IdiomDetailActivity : BaseActivity<EducationActivityIdiomDetailBinding>() {
    override fun initData() {
        populateViews()
        applyBackground()
    }

    override fun inflateBinding(): EducationActivityIdiomDetailBinding {
        return EducationActivityIdiomDetailBinding.inflate(LayoutInflater.from(this))
    }

    private fun populateViews() {
        binding.idiomBack.setOnClickListener {
            finish()
        }
        // With ScrollingMovementMethod, these text views scroll their own text when the layout
        // limits their height, so long text is not cut off.
        binding.idiomExplain.setMovementMethod(ScrollingMovementMethod.getInstance())
        binding.idiomFrom.setMovementMethod(ScrollingMovementMethod.getInstance())
        binding.idiomExample.setMovementMethod(ScrollingMovementMethod.getInstance())
        // A missing extra becomes a blank string, so the check below skips all filling and the
        // layout's defaults stay in place.
        val json = intent.getStringExtra(StringTable.get("")) ?: ""
        if (!json.isBlank()) {
            val data = Gson().fromJson<IdiomStoreData>(json, IdiomStoreData::class.java)
            // The name is read at indexes 0 to 3, so it needs at least four characters. A
            // three-character name throws at get(3), and any characters after the fourth are not
            // shown.
            binding.idiom1Include.character.text = data.name.get(0).toString()
            binding.idiom2Include.character.text = data.name.get(1).toString()
            binding.idiom3Include.character.text = data.name.get(2).toString()
            binding.idiom4Include.character.text = data.name.get(3).toString()

            ImageLoader.with(applicationContext)
                .load(StringTable.get(""))
                .into(binding.idiom1Include.pic)
            ImageLoader.with(applicationContext)
                .load(StringTable.get(""))
                .into(binding.idiom2Include.pic)
            ImageLoader.with(applicationContext)
                .load(StringTable.get(""))
                .into(binding.idiom3Include.pic)
            ImageLoader.with(applicationContext)
                .load(StringTable.get(""))
                .into(binding.idiom4Include.pic)

            binding.idiomExplain.text = data.explain
            binding.idiomExample.text = data.example
            binding.idiomFrom.text = data.from
        }
    }

    private fun applyBackground() {
        val json = intent.getStringExtra(StringTable.get("")) ?: ""
        if (!json.isBlank()) {
            val data = Gson().fromJson<ACommonData>(json, ACommonData::class.java)
            // A non-blank image URL wins, and the gradient is only tried when the URL is null or
            // blank.
            if (data.bgImgUrl != null && !data.bgImgUrl!!.isBlank()) {
                GlideUtils.loadBackground(data.bgImgUrl ?: "", binding.root)
            } else if (data.bgColorStart != null && !data.bgColorStart!!.isBlank() && data.bgColorEnd != null && !data.bgColorEnd!!.isBlank()) {
                val gradient = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        Color.parseColor(data.bgColorStart),
                        Color.parseColor(data.bgColorEnd)
                    )
                )
                // If neither the URL nor both colours are set, the root keeps its layout
                // background.
                binding.root.background = gradient
            }
        }
    }
}

// 布局里的控件名
private val EducationIncludeIdiomBinding.character get() = idiomTv
/**
 * pic is the idiomBg view, which is the target of each tile's image load above.
 */
private val EducationIncludeIdiomBinding.pic get() = idiomBg
