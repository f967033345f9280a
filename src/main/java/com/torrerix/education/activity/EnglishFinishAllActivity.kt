/*
 * Shows a finish screen themed from the StepByEnglishViewData passed in the launching intent. The
 * root view gets either a top-to-bottom gradient from the data's start and end colours or an image
 * loaded through GlideUtils, and the lower button takes the theme colour. Both buttons close the
 * screen. initData runs setupContent once, which reaches the layout through currentBinding.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.StepByEnglishViewData
import com.torrerix.education.databinding.EducationActivityEnglishFinishAllBinding
import unnamed.StringUtils
import unnamed.StringsHelper

class EnglishFinishAllActivity:BaseActivity<EducationActivityEnglishFinishAllBinding>() {

    private var viewData:StepByEnglishViewData ?= null

    override fun initData() {
        setupContent()
    }


    private fun setupContent(){
        // The as? cast yields null for a missing or differently typed extra, which skips all
        // theming below, while the click listeners and the people image still get set up.
        viewData = intent.getSerializableExtra(StringsHelper.text("")) as? StepByEnglishViewData
        viewData?.let {
            //设置背景
            if(it.bgImgUrl == null || StringUtils.isEmpty(it.bgImgUrl)){
                currentBinding().root.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    Color.parseColor(it.bgColorStart?: StringsHelper.text("")),
                    Color.parseColor(it.bgColorEnd ?:StringsHelper.text(""))
                ))
            }else{
                GlideUtils.loadImage(it.bgImgUrl!!, currentBinding().root)
            }

            currentBinding().btnBack.setBackgroundColor(
                Color.parseColor(it.themeColor?: StringsHelper.text(""))
            )

        }
        currentBinding().backButton.setOnClickListener{
            finish()
        }
        currentBinding().btnBack.setOnClickListener{
            finish()
        }
        GlideUtils.loadImage(StringsHelper.text(""), currentBinding().peopleImage)
    }

    private fun currentBinding() = binding

   override fun inflateBinding(): EducationActivityEnglishFinishAllBinding {
       return EducationActivityEnglishFinishAllBinding.inflate(layoutInflater)
    }

}
