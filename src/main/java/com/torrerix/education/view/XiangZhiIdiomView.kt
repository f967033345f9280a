/*
 * Shows an idiom-practice card. setDataJson must run before initView, since the theme and click
 * code read the lateinit viewData it fills. initView attaches the layout, fills two tips from
 * ProgressStore, wires the go button and applies colors. Each resume rereads the stored level. A
 * click either opens XiangZhiIdiomActivity at the next level or, at the top level, offers a reset
 * to level zero.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import com.torrerix.component.dialog.OneButtonDialog
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.XiangZhiIdiomActivity
import com.torrerix.education.data.XiangZhiIdiomViewData
import com.torrerix.education.databinding.EducationViewXiangZhiIdiomBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.ButtonDialogData
import unnamed.ImageLoader
import unnamed.ListCopier
import unnamed.ProgressStore
import unnamed.StringDecoder

class XiangZhiIdiomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    /**
     * Inflated without a parent; initView attaches its root to this view.
     */
    private val binding = EducationViewXiangZhiIdiomBinding.inflate(LayoutInflater.from(context))
    private lateinit var viewData: XiangZhiIdiomViewData
    /**
     * The stored level is shared by handleClick, updateProgress and the reset callback through
     * this one instance.
     */
    private val progressStore = ProgressStore()

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(dataJson, XiangZhiIdiomViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }

    /**
     * Refreshing on every resume keeps the labels and image in step with the stored level.
     */
    override fun onViewResume() {
        updateProgress()
    }

    override fun onViewDestroy() {

    }

    override fun onViewPause() {
    }

    override fun initView() {
        addView(binding.root)
        bindTips()
        initClick()
        applyThemeColors()
    }

    private fun applyThemeColors() {
        ImageLoader.with(context).load(viewData.img1Url).into(binding.img1)
        ImageLoader.with(context).load(viewData.img2Url).into(binding.img2)
        binding.level.strokeColor = Color.parseColor(viewData.themeColor)
        binding.level2.setTextColor(Color.parseColor(viewData.themeColor))
        binding.container.setBackgroundColor(Color.parseColor(viewData.themeColor))
    }

    private fun bindTips() {
        // Only the first two tips are shown, and tips[1] expects the store to supply at least two.
        val tips = ListCopier.copy(progressStore.tips()).take(2)
        binding.title1.text = tips[0].idiom
        binding.content1.text = tips[0].exp
        binding.title2.text = tips[1].idiom
        binding.content2.text = tips[1].exp
    }

    private fun initClick() {
        binding.go.setOnClickListener { handleClick(this, it) }
    }

    private fun handleClick(view: XiangZhiIdiomView, v: View?) {
        val level = view.progressStore.getLevel(view.context)
        // Below the top level, the activity opens at the level after the stored one, e.g. stored 2
        // opens level 3.
        if (level != ProgressStore.MAX_LEVEL) {
            view.context.startActivity(Intent(view.context, XiangZhiIdiomActivity::class.java).also {
                it.putExtra(StringDecoder.decode(""), view.viewData)
                it.putExtra(StringDecoder.decode(""), level + 1)
            })
        } else {
            // Last level reached: the dialog resets the progress to the first level
            OneButtonDialog(
                context,
                ButtonDialogData(
                    themeColor = viewData.themeColor,
                    title = StringDecoder.decode(""),
                    content = StringDecoder.decode("")
                )
            ) { view.progressStore.setLevel(view.context, 0);updateProgress() }.show()
        }
        // Click tracking runs on both branches, after the activity starts or the dialog shows.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun updateProgress() {
        val level = progressStore.getLevel(context)
        // level shows the stored count, while level2 shows the next level number (stored 4 reads
        // 5) or a fixed text once MAX_LEVEL is reached.
        binding.level.text = StringDecoder.decode("") + level + StringDecoder.decode("")
        binding.level2.text =
            if (level == ProgressStore.MAX_LEVEL) StringDecoder.decode("") else "" + (level + 1) + ""
        // The image is picked by index, so imageUrls() must have an entry for every level from 0
        // to MAX_LEVEL.
        ImageLoader.with(context).load(progressStore.imageUrls()[level]).into(binding.img3)
    }
}
