/*
 * Shows a tappable card built from a JSON data string. setDataJson parses the string with Gson
 * into GeometricToolkitViewData, and initView then loads three images, sets the card color and
 * installs a click handler from that data. The binding is inflated lazily and attached in the
 * constructor. setDataJson must run before initView, because binding reads the parsed data.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import com.google.gson.Gson
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.GeometricToolkitActivity
import com.torrerix.education.data.GeometricToolkitViewData
import com.torrerix.education.databinding.EducationViewGeometricToolkitBinding

import unnamed.o00oO8oou3007bjcy

class GeometricToolkitView : JsonBaseView {

    /**
     * Set only by setDataJson. bindViews reads it, so calling initView first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewData: GeometricToolkitViewData

    private val binding: EducationViewGeometricToolkitBinding by lazy {
        EducationViewGeometricToolkitBinding.inflate(LayoutInflater.from(context))
    }

    constructor(context: Context) : this(context, null)

    /**
     * Reading binding.root here forces the lazy inflation, so the layout is attached from
     * construction onward.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
    }

    override fun initView() {
        bindViews()
    }

    override fun onViewPause() {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        // Each call replaces the previous data but does not refresh any view, so initView must run
        // afterward for new values to appear.
        viewData = Gson().fromJson(dataJson, GeometricToolkitViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun onViewResume() {
    }

    override fun onViewDestroy() {
    }

    private fun bindViews() {
        binding.geometricMain.setOnClickListener {
            // viewData is read when the card is clicked, so the extra carries whatever setDataJson
            // parsed most recently.
            val intent = Intent(context, GeometricToolkitActivity::class.java)
            intent.putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), viewData)
            context.startActivity(intent)
        }

        GlideUtils.loadImage(
            context,
            binding.geometricTitle,
            viewData.mainTitleUrl
        )

        GlideUtils.loadImage(
            context,
            binding.geometricIcon,
            viewData.mainIconUrl
        )

        GlideUtils.loadImage(
            context,
            binding.geometricMainBg,
            viewData.mainUrl
        )

        // parseColor throws IllegalArgumentException if mainBgColor is not a parseable color
        // string.
        binding.geometricMain.setCardBackgroundColor(
            Color.parseColor(viewData.mainBgColor)
        )

    }

}
