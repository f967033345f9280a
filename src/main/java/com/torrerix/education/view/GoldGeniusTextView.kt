/*
 * Shows two image buttons that open a study screen and a record screen, each passing the
 * BaseJsonViewData parsed in setDataJson. During initView it checks preferences for a saved text
 * list. If none is stored, it requests the list through a view model and saves each observed
 * result as JSON. setDataJson must run before either button is tapped, because the listeners read
 * the lateinit field.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater

import com.google.gson.Gson
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.GoldGeniusRecordActivity
import com.torrerix.education.activity.GoldGeniusTextActivity
import com.torrerix.education.data.GoldGeniusTextData
import com.torrerix.education.databinding.EducationViewGoldGeniusTextBinding
import com.torrerix.education.viewmodel.GoldGeniusTextViewModel
import com.torrerix.education.viewmodel.JsonEducationViewModel

import unnamed.ImageLoader
import unnamed.PreferencesHelper
import unnamed.StringDecoder
import unnamed.StringUtils

class GoldGeniusTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {

    private lateinit var data: BaseJsonViewData
    private val binding = EducationViewGoldGeniusTextBinding.inflate(LayoutInflater.from(context))
    override fun initView() {
        addView(binding.root)

        ImageLoader.with(context).load(StringDecoder.decode(""))
            .into(binding.history)
        ImageLoader.with(context).load(StringDecoder.decode(""))
                .into(binding.study)
        val data = PreferencesHelper.getPreferences(context).getString(StringDecoder.decode(""), "")
        // Fetch the text list only when no saved copy exists
        if (StringUtils.isBlank(data ?: "")) {
            loadData()
        }
        binding.study.setOnClickListener {
            Intent(context, GoldGeniusTextActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), this@GoldGeniusTextView.data)
            }.let(context::startActivity)
        }
        binding.history.setOnClickListener {
            Intent(context, GoldGeniusRecordActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), this@GoldGeniusTextView.data)
            }.let(context::startActivity)
        }
    }

    /**
     * The observer is registered before the request, with this view as lifecycle owner, so the
     * list is saved as soon as goldGeniusTextList emits.
     */
    private fun loadData() {
        JsonEducationViewModel().run {
            goldGeniusTextList.observe(this@GoldGeniusTextView){
                GoldGeniusTextViewModel().saveTextList(context, Gson().toJson(it))
            }
            // Requests GoldGeniusTextData with arguments 1 and 500 and delivers the result into
            // goldGeniusTextList, the same LiveData observed above.
            JsonEducationViewModel().requestSplitData(StringDecoder.decode(""), 1, 500, GoldGeniusTextData::class.java, goldGeniusTextList)
        }
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        // Overwrites any earlier data, and later taps pass the newest parsed object to the
        // activities.
        data = Gson().fromJson(dataJson, BaseJsonViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }

    fun onStart() {
    }

    override fun onViewResume() {
    }

    override fun onViewPause() {
    }
}
